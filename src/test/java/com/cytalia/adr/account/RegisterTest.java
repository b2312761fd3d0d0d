/*
 * Tests the registration form, reached by pressing login_btn on the login screen. fill types every
 * field with fixed values, only the two email fields varying, and the two passwords always match.
 * One test registers a unique address, checks that Back keeps the success screen and logs in with
 * the new account. The other hits the form's own email-mismatch check, then the backend's refusal
 * of an address already registered.
 */
package com.cytalia.adr.account;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.RegistrationSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Password and confirmation are always equal here, so only the email checks can fail.
     */
    private static void fill(AppHost host, String email, String confirmEmail) {
        Account.type(host, R.id.edit_first_name, "Anna");
        Account.type(host, R.id.edit_last_name, "Verdi");
        Account.type(host, R.id.edit_email, email);
        Account.type(host, R.id.edit_confirm_email, confirmEmail);
        Account.type(host, R.id.edit_password, "Anna1234");
        Account.type(host, R.id.edit_confirm_password, "Anna1234");
    }

    /** Register from the login screen; the success screen keeps Back and its button leads to a login that works. */
    @Test
    public void registerThenLogInFromSuccessScreen() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.tap(host, R.id.textView_login);
        Account.press(host, R.id.login_btn);
        // System.nanoTime makes the address unique on each run, so the backend never sees it as
        // taken.
        String email = "anna.verdi." + System.nanoTime() + "@example.com";
        fill(host, email, email);
        Account.press(host, R.id.register_btn);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof RegistrationSuccessFragment
                && host.visibleTexts().contains(email), TestApp.WAIT));
        // Back is pressed and settled on the success screen, which must stay in front afterwards.
        host.front.onBackPressed();
        host.settle();
        assertTrue(TestApp.screen(host) instanceof RegistrationSuccessFragment);

        Account.press(host, R.id.registration_success_login_btn);
        assertTrue(TestApp.screen(host) instanceof LoginFragment);
        Account.type(host, R.id.edit_username, email);
        Account.type(host, R.id.edit_password, "Anna1234");
        Account.press(host, R.id.rl_login);
        // pref returns null until a profile is stored, so it is checked before contains is called.
        assertTrue(host.waitFor(() -> Account.pref(host, "user_profile") != null
                && Account.pref(host, "user_profile").contains("\"firstName\":\"Anna\""), TestApp.WAIT));
    }

    /** The form's checks and the stand-in's refusal: different emails, then an email already registered. */
    @Test
    public void mismatchedEmailsAndTakenEmailAreRefused() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.tap(host, R.id.textView_login);
        Account.press(host, R.id.login_btn);
        fill(host, "anna@example.com", "anna2@example.com");
        Account.press(host, R.id.register_btn);
        // The mismatch is caught before any request, so the dialog text is read without waiting.
        assertTrue(TestApp.dialogTexts().contains("The email addresses do not match."));
        Account.confirm(host);

        // Matching fields of an existing account pass the form's checks, so the refusal comes from
        // the backend, hence waitForDialog.
        fill(host, "mario.rossi@example.com", "mario.rossi@example.com");
        Account.press(host, R.id.register_btn);
        assertTrue(Account.waitForDialog(host, "A user with this email already exists"));
    }
}
