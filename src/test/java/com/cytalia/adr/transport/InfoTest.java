package com.cytalia.adr.transport;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void explore() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "News archive");
        host.waitFor(() -> false, 2500);
        System.out.println("EX news " + host.visibleTexts());
        Ui.tapText(host, "Summer flight timetable");
        System.out.println("EX item " + host.visibleTexts());
        host.front.findViewById(R.id.news_details_item_share_button).performClick();
        System.out.println("EX share " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        host.front.onBackPressed(); host.settle();
        host.front.onBackPressed(); host.settle();
        Ui.sideMenu(host, "Assistance");
        host.waitFor(() -> false, 2500);
        System.out.println("EX assist " + host.visibleTexts());
        Ui.tapText(host, "Lost and damaged baggage");
        host.waitFor(() -> false, 1000);
        System.out.println("EX assist2 " + host.visibleTexts());
        host.front.onBackPressed(); host.settle();
        Ui.sideMenu(host, "Frequently asked questions");
        host.waitFor(() -> false, 2500);
        System.out.println("EX faq " + host.visibleTexts());
    }
}
