package com.cytalia.adr;

import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAcceptsTermsThenLaterRunsOpenHome() throws Exception {
        final AppHost host = AppHost.launch();
        assertTrue(host.front instanceof TermsAndConditionsActivity);
        assertTrue(TestApp.waitForText(host, "<b>Terms of use</b>"));

        TestApp.tap(host, R.id.layout_accept_btn);
        assertTrue(host.waitFor(() -> host.front instanceof MainActivity
                && host.visibleTexts().contains("19 | FCO | Clear sky")
                && host.visibleTexts().contains("Airport map")
                && host.visibleTexts().contains("Summer destinations"), TestApp.WAIT));

        AppHost later = AppHost.launch();
        assertTrue(later.front instanceof MainActivity);
    }
}
