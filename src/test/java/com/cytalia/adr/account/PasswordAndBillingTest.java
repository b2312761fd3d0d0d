/*
 * Tests the profile's change-password screen and billing form. profileOf is the shared start: it
 * logs in and opens the profile from the drawer label. Tests that change stored data work on a
 * user made by Account.newUser, while those that only hit the checks reuse a seeded account whose
 * data they leave unchanged. The billing form is filled only after its spinners and stored billing
 * data have arrived, because their arrival fills the form.
 */
package com.cytalia.adr.account;

import android.widget.Spinner;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.presentation.ui.fragments.BillingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordAndBillingTest {

    /**
     * Returns a host on ProfileDetailsFragment; the assertion makes a failed login fail here
     * rather than at a later lookup.
     */
    private static AppHost profileOf(String email, String password) throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, email, password);
        TestApp.tap(host, R.id.textView_login);
        assertTrue(TestApp.screen(host) instanceof ProfileDetailsFragment);
        return host;
    }

    /** The password changed from the profile is the one the next login needs. */
    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        // A fresh user, since this test changes its password for good.
        String email = Account.newUser("Paolo", "Old12345");
        AppHost host = profileOf(email, "Old12345");
        Account.press(host, R.id.b_profile_change_password);
        Account.type(host, R.id.edit_old_password, "Old12345");
        Account.type(host, R.id.edit_new_pwd, "New12345");
        Account.type(host, R.id.edit_confirm_new_pwd, "New12345");
        Account.press(host, R.id.confirm_btn);
        assertTrue(Account.waitForDialog(host, "Your password has been changed."));
        Account.confirm(host);
        // Back leaves the change-password screen for the profile, where the logout button is.
        host.front.onBackPressed();
        host.settle();
        Account.press(host, R.id.button_logout);
        // The test ends by logging in with the new password; no assertion follows in this method.
        TestApp.logIn(host, email, "New12345");
    }

    /** The change's checks: a confirmation that differs, then a wrong current password. */
    @Test
    public void mismatchAndWrongCurrentPasswordAreRefused() throws Exception {
        // Both attempts are refused, so the seeded account keeps its password.
        AppHost host = profileOf("giulia.bianchi@example.com", "Secret22");
        Account.press(host, R.id.b_profile_change_password);
        Account.type(host, R.id.edit_old_password, "Secret22");
        Account.type(host, R.id.edit_new_pwd, "Other123");
        Account.type(host, R.id.edit_confirm_new_pwd, "Other124");
        Account.press(host, R.id.confirm_btn);
        // The mismatch is caught at the click, so dialog texts are read without waiting.
        assertTrue(TestApp.dialogTexts().contains("The passwords do not match."));
        Account.confirm(host);

        // The new-password field still holds "Other123", so retyping the confirmation makes them
        // match and only the current password is wrong.
        Account.type(host, R.id.edit_old_password, "Secret21");
        Account.type(host, R.id.edit_confirm_new_pwd, "Other123");
        Account.press(host, R.id.confirm_btn);
        assertTrue(TestApp.waitForText(host, "The current password is not correct."));
    }

    /**
     * Looks only inside the fragment in front; findViewById's generic return lets the result be
     * assigned to Spinner.
     */
    private static Spinner spinner(AppHost host, int id) {
        return TestApp.screen(host).getView().findViewById(id);
    }

    /** Billing data typed in for a user who had none are saved and shown when the form opens again. */
    @Test
    public void billingDataAreSavedAndShownAgain() throws Exception {
        // A new user starts with no billing data, so saving and reloading them can be checked.
        String email = Account.newUser("Sara", "Sara1234");
        AppHost host = profileOf(email, "Sara1234");
        Account.press(host, R.id.b_profile_add_billing);
        // The stored billing data fill the form when they arrive, so the user types after that.
        assertTrue(host.waitFor(() -> spinner(host, R.id.s_billing_country).getCount() > 1
                && ((BillingModel) ReflectionHelpers.getField(TestApp.screen(host), "billingModel")).invc != null, TestApp.WAIT));
        Account.type(host, R.id.et_billing_info_first_name, "Sara");
        Account.type(host, R.id.et_billing_info_last_name, "Test");
        Account.type(host, R.id.et_billing_info_email_address, email);
        Account.type(host, R.id.et_billing_info_phone, "+39 06 1234567");
        Account.type(host, R.id.et_billing_info_tax_code, "TSTSRA91D42H501Z");
        Account.type(host, R.id.et_billing_info_city, "Viterbo");
        Account.type(host, R.id.et_billing_info_address, "Via Cassia 5");
        Account.type(host, R.id.et_billing_info_zip_code, "01100");
        // Items are matched by their label; the loop does not stop, so the last item with that
        // label is the one left selected.
        Spinner country = spinner(host, R.id.s_billing_country);
        for (int i = 0; i < country.getCount(); i++) {
            if (country.getItemAtPosition(i).toString().equals("Italia")) {
                country.setSelection(i);
            }
        }
        // The district list fills only after the country is chosen, so the test waits until it
        // holds more than three entries.
        assertTrue(host.waitFor(() -> spinner(host, R.id.s_billing_district).getCount() > 3, TestApp.WAIT));
        Spinner district = spinner(host, R.id.s_billing_district);
        for (int i = 0; i < district.getCount(); i++) {
            if (district.getItemAtPosition(i).toString().equals("Viterbo")) {
                district.setSelection(i);
            }
        }
        // Typed last: the form's first spinner callback, which comes with its layout, resets the birthdate.
        Account.type(host, R.id.et_billing_info_birthdate, "02/04/1991");
        // Settling lets callbacks queued by the two selections run before the confirm reads the
        // form.
        host.settle();
        Account.press(host, R.id.b_billing_info_confirm);
        assertTrue(Account.waitForDialog(host, "Done."));
        Account.confirm(host);
        assertTrue(TestApp.screen(host) instanceof ProfileDetailsFragment);

        // Reopening loads the saved data anew, so the address is polled until it shows.
        Account.press(host, R.id.b_profile_add_billing);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof BillingInfoFragment
                && "Via Cassia 5".equals(Account.text(host, R.id.et_billing_info_address)), TestApp.WAIT));
        // The spinner's selection is restored on its own, hence a separate wait; String.valueOf
        // turns a missing selection into "null" instead of throwing.
        assertTrue(host.waitFor(() -> "Viterbo".equals(String.valueOf(spinner(host, R.id.s_billing_district).getSelectedItem())), TestApp.WAIT));
        assertEquals("TSTSRA91D42H501Z", Account.text(host, R.id.et_billing_info_tax_code));
    }

    /** The billing form's check: a user without billing data who confirms the empty form is told what is missing. */
    @Test
    public void emptyBillingFormIsRefused() throws Exception {
        AppHost host = profileOf("giulia.bianchi@example.com", "Secret22");
        Account.press(host, R.id.b_profile_add_billing);
        assertTrue(host.waitFor(() -> spinner(host, R.id.s_billing_country).getCount() > 1, TestApp.WAIT));
        // A condition that is never true makes waitFor just let 500 ms pass; its result is
        // ignored.
        host.waitFor(() -> false, 500);
        Account.press(host, R.id.b_billing_info_confirm);
        // The empty-form check happens at the click, so dialog texts are read at once.
        assertTrue(TestApp.dialogTexts().contains("Some required fields are empty."));
    }
}
