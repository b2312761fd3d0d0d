/*
 * Robolectric tests that start the app at home and follow two side paths. The first opens the side
 * menu's privacy entry, which must show the terms screen with both headings, and its Accept button
 * must lead back to the main screen. The second taps the home Lottery tile, which must open the
 * contest page built for this device. Each check polls with waitFor for up to TestApp.WAIT, so
 * screens that load asynchronously still pass.
 */
package com.cytalia.adr.account;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.LotteryFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TermsAndLotteryTest {

    /** The side menu's privacy item lists the stand-in's terms; Accept goes back. */
    @Test
    public void privacyItemShowsTermsAndAcceptGoesBack() throws Exception {
        AppHost host = TestApp.startAtHome();
        Account.tapText(host, R.id.menu_items_list, "Privacy information");
        // The screen type and both headings must all hold in the same poll, so a terms screen that
        // is still loading does not pass early.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof TermsAndConditionsFragment
                && host.visibleTexts().contains("<b>Terms of use</b>") && host.visibleTexts().contains("<b>Privacy notice</b>"), TestApp.WAIT));
        Account.press(host, R.id.layout_accept_btn);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof MainFragment, TestApp.WAIT));
    }

    /** The home tile opens the contest page for this device. */
    @Test
    public void lotteryTileOpensContestPageForThisDevice() throws Exception {
        AppHost host = TestApp.startAtHome();
        assertTrue(TestApp.waitForText(host, "Lottery"));
        Account.tapText(host, R.id.fragment_container, "Lottery");
        // The id is read from the same preference the page address is built from, so the expected
        // address ends with this run's device id rather than a fixed value.
        String device = Account.pref(host, "deviceUserId");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof LotteryFragment
                && host.visibleTexts().contains("https://contest.example/concorsoadr/index.php?appid=" + device), TestApp.WAIT));
    }
}
