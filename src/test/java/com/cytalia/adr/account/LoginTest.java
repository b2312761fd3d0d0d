/*
 * Robolectric tests that drive the login screen as a user would. Each test builds its own AppHost
 * at home, reaches the login either from the drawer's label or from a menu entry that requires a
 * login, types through Account and presses the login row. Login and recovery answers come back
 * later, so their results are polled with host.waitFor or waitForText, while the form's own checks
 * are read right after the press. Outcomes are read from the fragment in front, the drawer label
 * and the default SharedPreferences keys login_user_id and user_profile.
 */
package com.cytalia.adr.account;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RobolectricTestRunner runs the app's views on the JVM, so findViewById, performClick and
 * SharedPreferences work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The drawer's login name opens the login; the stand-in's user is logged in and the drawer leads to the profile. */
    @Test
    public void logInFromDrawerStoresUserAndProfile() throws Exception {
        AppHost host = TestApp.startAtHome();
        // While logged out, the drawer's textView_login label opens the login screen.
        TestApp.tap(host, R.id.textView_login);
        Account.type(host, R.id.edit_username, "mario.rossi@example.com");
        Account.type(host, R.id.edit_password, "Password1");
        // Account.press settles the host after the click, but the login answer still arrives
        // later, hence the wait below.
        Account.press(host, R.id.rl_login);
        // Both conditions are polled together, so the home screen alone does not pass while the
        // label still shows the logged-out text.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof MainFragment
                && "My profile".equals(((MainActivity) host.front).textView_login.getText().toString()), TestApp.WAIT));
        // login_user_id holds the account's id as a string; after a logout or a failed login it
        // holds "-1".
        assertEquals("20001", Account.pref(host, "login_user_id"));
        // user_profile is stored as JSON text, so a substring match on the quoted key and value is
        // enough.
        assertTrue(Account.pref(host, "user_profile").contains("\"lastName\":\"Rossi\""));
    }

    /** A screen that needs a login opens it with its notice, and after the login returns to that screen. */
    @Test
    public void screenThatNeedsLoginComesBackAfterIt() throws Exception {
        AppHost host = TestApp.startAtHome();
        // tapText scrolls the menu's RecyclerView until the row appears, then clicks its nearest
        // ancestor that has a click listener.
        Account.tapText(host, R.id.menu_items_list, "Buy airport services");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof LoginFragment, TestApp.WAIT));
        // isShown is true only when the view and every ancestor are visible, so these two lines
        // check the redirected layout, not just the flags.
        assertTrue(host.front.findViewById(R.id.mandatory_login).isShown());
        assertTrue(!host.front.findViewById(R.id.login_fragment_layout_whether).isShown());
        Account.type(host, R.id.edit_username, "giulia.bianchi@example.com");
        Account.type(host, R.id.edit_password, "Secret22");
        Account.press(host, R.id.rl_login);
        // After the login the app goes on to the screen that asked for it, not to home.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof PaymentFragment, TestApp.WAIT));
        assertEquals("20002", Account.pref(host, "login_user_id"));
    }

    /** A password reset for a known email shows the stand-in's answer; an unknown one its refusal in place. */
    @Test
    public void recoverPasswordFromLoginScreen() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.tap(host, R.id.textView_login);
        Account.type(host, R.id.edit_username, "giulia.bianchi@example.com");
        // Recovery uses the address already in the username field; the first confirm answers the
        // prompt, the second closes the result.
        Account.press(host, R.id.recover_pwd_text);
        Account.confirm(host);
        assertTrue(Account.waitForDialog(host,
                "An email with the instructions to reset the password has been sent to giulia.bianchi@example.com"));
        Account.confirm(host);

        // The same field is overwritten, so the second request carries an unknown address.
        Account.type(host, R.id.edit_username, "nobody@example.com");
        Account.press(host, R.id.recover_pwd_text);
        Account.confirm(host);
        // This refusal is looked for among visible texts, not dialog texts.
        assertTrue(TestApp.waitForText(host, "No account is registered with nobody@example.com"));
    }

    /** The login's checks: empty fields, a malformed email and a wrong password each show their message and log no one in. */
    @Test
    public void loginChecksShowTheirMessages() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.tap(host, R.id.textView_login);
        Account.type(host, R.id.edit_username, "mario.rossi@example.com");
        // Only the email is filled, so the empty password trips the first check; the message is
        // read at once, with no wait.
        Account.press(host, R.id.rl_login);
        assertEquals("Enter email and password.", Account.text(host, R.id.error_text));

        // Fields keep earlier values, so both are retyped; the address without a domain fails the
        // format check.
        Account.type(host, R.id.edit_username, "mario.rossi");
        Account.type(host, R.id.edit_password, "Password1");
        Account.press(host, R.id.rl_login);
        assertEquals("Enter a valid email address.", Account.text(host, R.id.error_text));

        Account.type(host, R.id.edit_username, "mario.rossi@example.com");
        Account.type(host, R.id.edit_password, "Password2");
        Account.press(host, R.id.rl_login);
        assertTrue(TestApp.waitForText(host, "Wrong email or password."));
        assertEquals("-1", Account.pref(host, "login_user_id"));
        assertTrue(TestApp.screen(host) instanceof LoginFragment);
    }
}
