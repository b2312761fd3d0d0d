/*
 * Tests that leaving an account, by logging out or by deleting the profile, turns the drawer label
 * back to "Log in" and login_user_id to "-1". TestApp.logIn sets up the session, and the drawer
 * label, while logged in, opens the profile where both buttons sit.
 */
package com.cytalia.adr.account;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutAndDeleteTest {

    /** Logging out from the profile forgets the user; the drawer's name leads to the login again. */
    @Test
    public void logOutFromProfile() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        TestApp.tap(host, R.id.textView_login);
        // The logout is checked without waiting, so it must take effect within the click and
        // settle.
        Account.press(host, R.id.button_logout);
        assertEquals("Log in", ((MainActivity) host.front).textView_login.getText().toString());
        assertEquals("-1", Account.pref(host, "login_user_id"));
        TestApp.tap(host, R.id.textView_login);
        assertTrue(TestApp.screen(host) instanceof LoginFragment);
    }

    /** A deleted account is logged out and can no longer log in. */
    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        // A fresh user is deleted, leaving the seeded accounts for the other tests.
        String email = Account.newUser("Luca", "Luca1234");
        AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, email, "Luca1234");
        TestApp.tap(host, R.id.textView_login);
        Account.press(host, R.id.button_delete_profile);
        // The delete confirmation is the app's own dialog, so its delete_user_btn is clicked
        // directly instead of through Account.confirm.
        TestApp.dialog().findViewById(R.id.delete_user_btn).performClick();
        // Deletion goes through the backend, so the pref and the label are polled together.
        assertTrue(host.waitFor(() -> "-1".equals(Account.pref(host, "login_user_id"))
                && "Log in".equals(((MainActivity) host.front).textView_login.getText().toString()), TestApp.WAIT));

        TestApp.tap(host, R.id.textView_login);
        Account.type(host, R.id.edit_username, email);
        Account.type(host, R.id.edit_password, "Luca1234");
        Account.press(host, R.id.rl_login);
        assertTrue(TestApp.waitForText(host, "Wrong email or password."));
    }
}
