/*
 * Opens a shop's details from its marker on the airport map, through openModaRoma, and checks the
 * mini map, the like toggle and its count, the contact actions, the promotion link, the path
 * confirmation and the return to the full map; a second test checks a like the backend refuses.
 * Started activities are read from Robolectric's application shadow, one per action, in the order
 * they were started.
 */
package com.cytalia.adr.maps;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopDetailsTest {

    /** A shop's details, its place on the mini map, like and unlike, contacts, its promotion, the path and the map. */
    @Test
    public void detailsLikeUnlikeContactsPromotionPathAndMap() throws Exception {
        final AppHost host = openModaRoma();
        // The mini map marks the chain's other store.
        final GoogleMap mini = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> mini.getMarkers().size() == 1, WAIT));
        // LatLng equality compares the coordinates exactly, and this spot differs from the airport
        // map marker that opened the shop.
        assertEquals(new LatLng(41.8025, 12.2457), mini.getMarkers().get(0).getPosition());

        TestApp.tap(host, R.id.commercial_details_button_like);
        // Each tap flips the label and the count, from 0 to 1 and then back to 0.
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Unlike", "1")), WAIT));
        TestApp.tap(host, R.id.commercial_details_button_like);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Like", "0")), WAIT));

        Application app = RuntimeEnvironment.getApplication();
        android.view.View screen = host.front.getWindow().getDecorView();
        Ui.press(screen, "modaroma@shops.example");
        // The mail action starts a chooser, so the mail intent itself is taken from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("modaroma@shops.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Ui.press(screen, "www.modaroma.example");
        // The shown web address has no scheme; the started intent's data carries it with http
        // added.
        assertEquals("http://www.modaroma.example", shadowOf(app).getNextStartedActivity().getDataString());
        // The permission is granted before the call's confirmation, so the call step runs with it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        TestApp.tap(host, R.id.layout_info_telephone);
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the call intent is started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("tel:+39 06 6595 0001", shadowOf(app).getNextStartedActivity().getDataString());

        Ui.tapText(host, "20% off the new collection with the coupon.");
        assertTrue(TestApp.screen(host) instanceof PromotionDetailsFragment);
        assertTrue(TestApp.waitForText(host, "20% off the new collection with the coupon."));
        // The promotion has a coupon, so its coupon label shows and the no-coupon text doesn't.
        assertTrue(host.visibleTexts().contains("Coupon") && !host.visibleTexts().contains("No coupon available"));
        host.front.onBackPressed();
        // Back returns to the shop's details, recognised by the promotion's text.
        assertTrue(TestApp.waitForText(host, "20% off the new collection with the coupon."));

        TestApp.tap(host, R.id.go_to_path_btn);
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(TestApp.screen(host) instanceof MapSearchFragment);
        host.front.onBackPressed();
        assertTrue(TestApp.waitForText(host, "20% off the new collection with the coupon."));
        // The map is looked up again rather than reusing mini, as the details screen has come back
        // from the back stack.
        final GoogleMap again = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> again.getMarkers().size() == 1, WAIT));
        // A tap on the map at the marker's spot opens the full airport map on the shop.
        again.clickMap(new LatLng(41.8025, 12.2457));
        host.settle();
        assertTrue(TestApp.screen(host) instanceof AirportMapFragment);
        assertTrue(TestApp.waitForText(host, "Moda Roma"));
    }

    /** A like that the stand-in refuses (no device user) leaves the count as it was. */
    @Test
    public void aRefusedLikeLeavesTheCount() throws Exception {
        final AppHost host = openModaRoma();
        // commit writes synchronously, so the next like goes out without a device user.
        PreferenceManager.getDefaultSharedPreferences(host.front).edit().remove("deviceUserId").commit();
        final String tag = CommercialItemDetailsFragment.class.getName();
        // The log count is taken before the tap so only entries from this like are counted.
        final int errors = ShadowLog.getLogsForTag(tag).size();
        TestApp.tap(host, R.id.commercial_details_button_like);
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("Unlike"), WAIT));
        // The refusal reaches the screen's error path, which logs it.
        assertTrue(host.waitFor(() -> ShadowLog.getLogsForTag(tag).size() > errors, WAIT));
        // The label flipped at once, yet the count keeps 0.
        assertTrue(host.visibleTexts().contains("0"));
    }

    private static AppHost openModaRoma() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Airport map");
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        // Waiting for the 20 overview markers before clicking makes sure the shop's marker has
        // been placed.
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 20, WAIT));
        map.clickMarker(Ui.markerAt(map, 41.7975, 12.255));
        assertTrue(TestApp.waitForText(host, "Moda Roma"));
        TestApp.tap(host, R.id.poi_name_txt);
        assertTrue(TestApp.screen(host) instanceof CommercialItemDetailsFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Moda Roma", "Like", "0",
                "20% off the new collection with the coupon.")), WAIT));
        return host;
    }
}
