/*
 * Exercises the user's own area: saving a promotion and liking a shop from their detail screens,
 * finding them under My promotions and My bookmarks, deleting the bookmark, and the empty and
 * failing answers. Saves go through the screens or, in savePromotion, straight to the backend's
 * userLikesCRUD call under the deviceUserId kept in the default shared preferences. The last test
 * adds an entry to the backend's promos map by reflection and takes it out again in a finally
 * block.
 */
package com.cytalia.adr.maps;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.FavoritesMainFragment;
import com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAreaTest {

    /** A saved promotion and a liked shop show in the user's area; a removed bookmark goes. */
    @Test
    public void savedPromotionAndLikedShopShowAndABookmarkIsRemoved() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Shopping");
        TestApp.tap(host, R.id.rl_promo);
        assertTrue(TestApp.waitForText(host, "Three books for two"));
        Ui.tapText(host, "Three books for two");
        assertTrue(TestApp.waitForText(host, "Save"));
        // The like button counts its one-second gap between taps on the device clock from start,
        // so the tap waits until that clock passes 1000 ms.
        assertTrue(host.waitFor(() -> SystemClock.elapsedRealtime() > 1000, WAIT));
        TestApp.tap(host, R.id.promotion_details_button_like);
        assertTrue(TestApp.waitForText(host, "Remove"));
        Ui.tapText(host, "Libreria del Viaggio");
        assertTrue(TestApp.waitForText(host, "T1 - before security"));
        TestApp.tap(host, R.id.commercial_details_button_like);
        // The shop's like count reads 1 once the like is taken.
        assertTrue(TestApp.waitForText(host, "1"));

        Ui.tapMenu(host, "My promotions");
        assertTrue(TestApp.screen(host) instanceof MyAreaPromotionsFragment);
        // The area screens show the title with each word capitalised, unlike the text in the
        // shopping list.
        assertTrue(TestApp.waitForText(host, "Three Books For Two"));
        Ui.tapText(host, "Three Books For Two");
        assertTrue(TestApp.screen(host) instanceof PromotionDetailsFragment);
        assertTrue(TestApp.waitForText(host, "Remove"));

        Ui.tapMenu(host, "My bookmarks");
        assertTrue(TestApp.screen(host) instanceof FavoritesMainFragment);
        assertTrue(TestApp.waitForText(host, "Libreria Del Viaggio"));
        View row = Ui.findText(host.front.getWindow().getDecorView(), "Libreria Del Viaggio");
        while (row.findViewById(R.id.delete_layout) == null) row = (View) row.getParent();
        row.findViewById(R.id.delete_layout).performClick();
        host.settle();
        assertTrue(host.waitFor(() -> !host.visibleTexts().contains("Libreria Del Viaggio"), WAIT));
        // The row leaving the screen isn't enough: the backend's places object is read by
        // reflection and its likedIds for SHOP under this device are polled until empty.
        final Object places = ReflectionHelpers.getField(AppHost.backend(), "places");
        final String device = PreferenceManager.getDefaultSharedPreferences(host.front).getString("deviceUserId", "");
        assertTrue(host.waitFor(() -> ((java.util.List<?>) ReflectionHelpers.callInstanceMethod(places, "likedIds",
                ClassParameter.from(String.class, "SHOP"), ClassParameter.from(String.class, device))).isEmpty(), WAIT));

        // The stand-in no longer holds the like: the bookmarks come back without it.
        Ui.tapMenu(host, "My promotions");
        // Leaving for another menu entry and coming back makes the bookmarks screen load again.
        Ui.tapMenu(host, "My bookmarks");
        assertTrue(TestApp.waitForText(host, "Shopping"));
        // The result is ignored: the wait only gives the list up to 1500 ms to show the shop
        // again, and the next line then requires it absent.
        host.waitFor(() -> host.visibleTexts().contains("Libreria Del Viaggio"), 1500);
        assertTrue(!host.visibleTexts().contains("Libreria Del Viaggio"));
    }

    /** Saves a promotion for this device at the stand-in. */
    private static void savePromotion(AppHost host, int id, String airport) throws Exception {
        // Posts a JSON body built with String.format: the device id, the PROMO entity type, the
        // numeric id unquoted and the airport code.
        TestApp.callStandIn("POST", "userLikesCRUD", String.format("{\"userId\": \"%s\", \"entityType\": \"PROMO\", \"entityId\": %d, \"airportCode\": \"%s\"}",
                PreferenceManager.getDefaultSharedPreferences(host.front).getString("deviceUserId", ""), id, airport));
    }

    /** A user with nothing saved is told there is no data, not shown a blank list. */
    @Test
    public void nothingSavedShowsNoData() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapMenu(host, "My promotions");
        assertTrue(TestApp.screen(host) instanceof MyAreaPromotionsFragment);
        assertTrue(TestApp.waitForText(host, "No data available."));
        Ui.tapMenu(host, "My bookmarks");
        assertTrue(TestApp.screen(host) instanceof FavoritesMainFragment);
        assertTrue(TestApp.waitForText(host, "No data available."));

        // A promotion saved at CIA, which answers after FCO, takes the message's place.
        savePromotion(host, 311, "CIA");
        // Opening My promotions again after the save makes it fetch anew, so the saved promotion
        // takes the message's place.
        Ui.tapMenu(host, "My promotions");
        assertTrue(TestApp.waitForText(host, "Duty Free: 10% Off Perfumes"));
        assertTrue(!host.visibleTexts().contains("No data available."));
    }

    /** With the FCO answer broken, the error shows and the promotion saved at CIA still comes. */
    @Test
    public void aFailedFcoAnswerStillShowsTheCiaSavedPromotion() throws Exception {
        final AppHost host = TestApp.startAtHome();
        final Map<Integer, JsonObject> promos = ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.backend(), "places"), "promos");
        // The put holds the backend object's monitor, so it doesn't interleave with code that
        // synchronizes on that same object.
        synchronized (AppHost.backend()) {
            // Promotion 399 at FCO carries text in its "ord" field, and is what breaks the FCO
            // answer in this test.
            promos.put(399, new JsonParser().parse("{\"id\": 399, \"airport\": \"FCO\", \"ord\": \"broken\", \"tit\": \"Broken\"}").getAsJsonObject());
        }
        try {
            savePromotion(host, 399, "FCO");
            savePromotion(host, 311, "CIA");
            Ui.tapMenu(host, "My promotions");
            // The FCO failure shows the error view, and the CIA promotion still arrives beside it.
            assertTrue(host.waitFor(() -> host.front.findViewById(R.id.map_search_server_error).isShown(), WAIT));
            assertTrue(TestApp.waitForText(host, "Duty Free: 10% Off Perfumes"));
        } finally {
            // Entry 399 is removed even when an assertion fails, so the backend's promos map
            // doesn't keep it after this test.
            synchronized (AppHost.backend()) {
                promos.remove(399);
            }
        }
    }
}
