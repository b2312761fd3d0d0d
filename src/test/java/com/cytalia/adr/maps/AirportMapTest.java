package com.cytalia.adr.maps;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.AirportCIAFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AirportMapTest {

    /** The FCO map's POIs by zoom, filter and floor; a marker's popup; its name opens the shop. */
    @Test
    public void mapShowsPoisByFilterZoomAndFloorAndPopupOpensTheShop() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Airport map");
        assertTrue(TestApp.screen(host) instanceof AirportMapFragment);
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        // The overview: the FCO places that show from its zoom level or farther out.
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 20, WAIT));

        TestApp.tap(host, R.id.icon_map_filter);
        Ui.tapText(host, TestApp.dialog().getWindow().getDecorView(), "Eat and drink");
        // The first answer left floor "0", which an overview doesn't restrict to: all four restaurants.
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 4, WAIT));
        TestApp.tap(host, R.id.icon_map_filter);
        Ui.tapText(host, TestApp.dialog().getWindow().getDecorView(), "Shopping");
        // Moda Roma twice, Libreria del Viaggio, Duty Free Roma.
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 4, WAIT));
        map.moveCameraByGesture(new CameraPosition(map.getCameraPosition().target, 15.5f, 0, 0));
        // The indoor band starts on floor 1, filter kept: Moda Roma twice, Duty Free Roma.
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 3, WAIT));
        TestApp.tap(host, R.id.floor_0);
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 2, WAIT));
        TestApp.tap(host, R.id.floor_1);
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 3, WAIT));
        // The next level in adds Tech Point.
        map.moveCameraByGesture(new CameraPosition(map.getCameraPosition().target, 16.5f, 0, 0));
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 4, WAIT));

        map.clickMarker(Ui.markerAt(map, 41.7975, 12.255));
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(java.util.Arrays.asList("Moda Roma", "Fashion", "T3", "Navigate")), WAIT));
        TestApp.tap(host, R.id.poi_name_txt);
        assertTrue(TestApp.screen(host) instanceof CommercialItemDetailsFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("T3 E - after security"), WAIT));
    }

    /** "Change airport" opens the Ciampino plans, one per floor. */
    @Test
    public void changeAirportShowsTheCiampinoPlanOfEachFloor() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Airport map");
        TestApp.tap(host, R.id.rlChooseAirport);
        assertTrue(TestApp.screen(host) instanceof AirportCIAFragment);
        assertTrue(TestApp.waitForText(host, "file:///android_asset/Overview Generale_CIAMPINO.svg"));
        TestApp.tap(host, R.id.icon_map_floor);
        TestApp.tap(host, R.id.floor_0);
        assertTrue(TestApp.waitForText(host, "file:///android_asset/Terminal_CIAMPINO.svg"));
    }
}
