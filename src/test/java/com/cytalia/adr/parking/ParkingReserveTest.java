/*
 * Reserves parking as a logged-in user, from the search form through the car park's booking form
 * to the confirmation. One test applies a discount code and a membership card, pays at the car
 * park, and checks that an emptied first name blocks the reservation until it is filled in again.
 * The other gives a code on the search form, which leads to a different booking form, changes the
 * phone number and checks what the backend recorded. Both test edits through the form's dialog,
 * with Parking.answerDialog.
 */
package com.cytalia.adr.parking;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingTelepassFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingConfirmationFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingResrvationPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ParkingStandIn;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParkingReserveTest {

    @Test
    public void reserveAndPayAtTheCarParkShowsTheConfirmationWithItsQrCode() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        Parking.open(host);
        // Ticking each checkbox reveals its text field, so the field is filled only after the tap.
        TestApp.tap(host, R.id.chk_cod_sconto);
        ((EditText) host.front.findViewById(R.id.edit_cod_sconto)).setText("ROMA10");
        TestApp.tap(host, R.id.chk_tessera_aci);
        ((EditText) host.front.findViewById(R.id.edit_tessera_aci)).setText("ACI1234567");
        // A stay from tomorrow at 10:00 for two days.
        Parking.stay(host, 1, 2);
        assertTrue(TestApp.waitForText(host, "10% off with the code ROMA10"));
        Parking.tapCarPark(host, "Lunga Sosta");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingResrvationPaymentFragment, TestApp.WAIT));
        // Two days at 15.00; at the car park 10% off, online 30%, 10% more with the code and 5% with the ACI card.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("€ 22,50", "€ 16,50")));
        TestApp.tap(host, R.id.rbPayInParking);
        TestApp.tap(host, R.id.btnDoReservation);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingBookingInParkingFragment, TestApp.WAIT));
        // The booking form is filled in from the logged-in account's profile.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Mario", "Rossi", "mario.rossi@example.com", "AB123CD")));

        // A name emptied through its Edit dialog stops the reservation.
        TestApp.tap(host, R.id.btnUpdateInParkingFirstName);
        // An empty string is typed into the dialog's field and confirmed, which clears the name;
        // passing null would confirm without typing.
        Parking.answerDialog(host, "");
        TestApp.tap(host, R.id.btnReserveInParking);
        // The check runs on tapping, with no request, so there is no wait here.
        assertTrue(host.visibleTexts().contains("Enter your first name."));
        assertTrue(TestApp.screen(host) instanceof ParkingBookingInParkingFragment);

        TestApp.tap(host, R.id.btnUpdateInParkingFirstName);
        Parking.answerDialog(host, "Mario");
        TestApp.tap(host, R.id.btnReserveInParking);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingConfirmationFragment, TestApp.WAIT));
        // The confirmed amount is the car-park quote, not the online one.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Thank you, your reservation is confirmed.", "€ 22,50")));
        ImageView qr = (ImageView) host.front.findViewById(R.id.imgConfermationQrcode);
        assertTrue(qr.isShown());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void reserveWithTelepassSendsThePhoneTypedAndShowsNoQrCode() throws Exception {
        final AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        Parking.open(host);
        // On the search form this checkbox reveals the code field that the next line fills.
        TestApp.tap(host, R.id.checkBox);
        ((EditText) host.front.findViewById(R.id.edit_telepass_Code)).setText("TP998877");
        Parking.stay(host, 3, 1);
        assertTrue(TestApp.waitForText(host, "Lunga Sosta"));
        // With a Telepass code the list shows the car park rate: 15.00 less 10%.
        assertTrue(host.visibleTexts().contains("13,50€ "));
        Parking.tapCarPark(host, "Lunga Sosta");
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingBookingTelepassFragment, TestApp.WAIT));
        // The phone number shown comes from the profile, and the code is the one typed on the
        // search form.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Mario", "TP998877", "+39 333 1234567")));

        TestApp.tap(host, R.id.btnUpdateInParkingTelefono);
        Parking.answerDialog(host, "+39 06 555 0101");
        TestApp.tap(host, R.id.parking_booking_confirmation_button);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof ParkingConfirmationFragment, TestApp.WAIT));
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Thank you, your Telepass reservation is confirmed.", "€ 13,50")));
        // This confirmation hides the QR image that the pay-at-car-park confirmation shows.
        assertFalse(host.front.findViewById(R.id.imgConfermationQrcode).isShown());
        // The backend must have recorded the phone typed in the dialog, not the one from the
        // profile.
        assertEquals("+39 06 555 0101", ParkingStandIn.lastReservation(AppHost.backend()).get("phone").getAsString());
        assertEquals("TP998877", ParkingStandIn.lastReservation(AppHost.backend()).get("telepass").getAsString());
    }
}
