package com.cytalia.adr.transport;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class BusTimetableTest {

    @Test
    public void explore() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Getting to the airport");
        Ui.tapText(host, "Bus");
        host.waitFor(() -> false, 2500);
        System.out.println("EX bus " + Ui.texts(host.front.findViewById(R.id.bus_table)));
        TestApp.tap(host, R.id.rl_calendar);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        System.out.println("EX date " + host.visibleTexts());
        TestApp.tap(host, R.id.rl_hours);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(12, 0);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        System.out.println("EX time " + host.visibleTexts());
        TestApp.tap(host, R.id.rl_destination);
        System.out.println("EX dest " + host.visibleTexts());
        Ui.tapText(host, "Civitavecchia");
        TestApp.tap(host, R.id.map_search_header_bottom_conferma);
        System.out.println("EX destc " + host.visibleTexts());
    }
}
