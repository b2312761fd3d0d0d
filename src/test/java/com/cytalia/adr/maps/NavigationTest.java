package com.cytalia.adr.maps;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragmentPath;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.NavigationFragment;
import com.google.android.gms.maps.GoogleMap;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NavigationTest {

    /** A gate's "Navigate", a picked start, the route preview, travel mode, then the path floor by floor, a stop, travel mode again. */
    @Test
    public void pickAStartPreviewTheRouteAndFollowItFloorByFloor() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Airport map");
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 20, WAIT));
        map.clickMarker(Ui.markerAt(map, 41.7968, 12.2558));
        assertTrue(TestApp.waitForText(host, "Gate E21"));
        // Only shops and restaurants open details from the popup's name.
        TestApp.tap(host, R.id.poi_name_txt);
        assertTrue(TestApp.screen(host) instanceof AirportMapFragment);
        TestApp.tap(host, R.id.poi_navigate_to_button);
        assertTrue(TestApp.screen(host) instanceof MapSearchFragment);

        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("Caff", false);
        assertTrue(TestApp.waitForText(host, "Caffè Tevere"));
        Ui.tapText(host, "Caffè Tevere");
        assertTrue(TestApp.screen(host) instanceof NavigationFragment);
        final GoogleMap preview = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("(506 m)"), WAIT));
        // The slider shows the promotion of a shop that the route passes.
        assertTrue(TestApp.waitForText(host, "Moda Roma: 20% off"));
        assertTrue(host.visibleTexts().contains("7 minutes"));
        assertTrue(host.visibleTexts().contains("The route passes through security control."));
        assertTrue(!preview.getPolylines().isEmpty());

        TestApp.tap(host, R.id.switch_disabili);
        // The accessible route walks slower over the same 506 m.
        assertTrue(TestApp.waitForText(host, "11 minutes"));

        TestApp.tap(host, R.id.lblMapPreviewStart);
        assertTrue(TestApp.screen(host) instanceof AirportMapFragmentPath);
        assertTrue(TestApp.waitForText(host, "Estimated : 1 minutes, distance 33m"));
        TestApp.tap(host, R.id.floor_1);
        assertTrue(TestApp.waitForText(host, "Estimated : 9 minutes, distance 425m"));

        final GoogleMap path = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> !path.getPolylines().isEmpty() && !path.getMarkers().isEmpty(), WAIT));
        path.clickMarker(Ui.markerAt(path, 41.797, 12.2553));
        assertTrue(TestApp.waitForText(host, "Pizzeria Trastevere"));
        TestApp.tap(host, R.id.poi_add_to_path_button);
        assertTrue(TestApp.screen(host) instanceof NavigationFragment);
        // The route now passes the added stop.
        assertTrue(TestApp.waitForText(host, "(562 m)"));
        // Changing the travel mode keeps the stop, and the slider holds only this answer's one promotion.
        TestApp.tap(host, R.id.switch_disabili);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("12 minutes", "(562 m)")), WAIT));
        assertEquals(1, ((ViewPager) host.front.findViewById(R.id.pagerRecommendationSlider)).getAdapter().getCount());
    }

    /** An hour after the route shows, a countdown opens the path map; a rotation during the countdown leaves only the new screen's countdown. */
    @Test
    public void anHourOnTheCountdownOpensThePathMapAfterARotation() throws Exception {
        final AppHost host = countdownAnHourAfterTheRoute();
        TestApp.rotate(host);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof AirportMapFragmentPath, WAIT));
    }

    /** The countdown that opens the path map an hour after the route shows ends while the app is in the background; back in front, the path map is open. */
    @Test
    public void theHourCountdownEndingInTheBackgroundOpensThePathMap() throws Exception {
        final AppHost host = countdownAnHourAfterTheRoute();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(host.front);
        device.callActivityOnStop(host.front);
        device.callActivityOnSaveInstanceState(host.front, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        device.callActivityOnRestart(host.front);
        device.callActivityOnStart(host.front);
        device.callActivityOnResume(host.front);
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof AirportMapFragmentPath, WAIT));
    }

    /** From a fresh start, the route from gate E21 to Caffè Tevere, shown for an hour: the countdown is up. */
    private static AppHost countdownAnHourAfterTheRoute() throws Exception {
        final AppHost host = TestApp.startAtHome();
        showRoute(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(host.waitFor(() -> TestApp.dialog() != null && TestApp.dialog().findViewById(R.id.arc_progress) != null, WAIT));
        return host;
    }

    /** From home, the route from gate E21 to Caffè Tevere. */
    private static void showRoute(final AppHost host) throws Exception {
        Ui.tapText(host, "Airport map");
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 20, WAIT));
        map.clickMarker(Ui.markerAt(map, 41.7968, 12.2558));
        assertTrue(TestApp.waitForText(host, "Gate E21"));
        TestApp.tap(host, R.id.poi_navigate_to_button);
        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("Caff", false);
        assertTrue(TestApp.waitForText(host, "Caffè Tevere"));
        Ui.tapText(host, "Caffè Tevere");
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("(506 m)"), WAIT));
    }
}
