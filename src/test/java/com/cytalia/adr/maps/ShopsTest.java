/*
 * Runs the shopping list on a Robolectric host from home: it checks each airport's results,
 * switches airport and back, filters through the search screen's query and its terminal and area
 * toggles, then opens one result. Each step taps or types, then polls the visible texts until WAIT
 * runs out and asserts the boolean that waitFor returns.
 */
package com.cytalia.adr.maps;

import android.support.v7.widget.SearchView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment;
import com.cytalia.adr.presentation.ui.fragments.EatDrinkShoppingSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier gives lists the height to lay out more rows at once, so their texts
 * are among the visible ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopsTest {

    /** The shops of each airport, a name shared by two stores, then a search, by terminal and area, opening a shop. */
    @Test
    public void browseShopsPerAirportAndSearchOneOpensIt() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Shopping");
        assertTrue(TestApp.screen(host) instanceof EatAndDrinkFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("6 results in alphabetical order",
                "Duty Free Roma", "Farmacia T3", "Moda Roma", "More shops", "Tech Point")), WAIT));
        // The shop's name stands for two stores, so tapping it must show both locations.
        Ui.tapText(host, "Moda Roma");
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("T3 E - after security", "T1 B - after security")), WAIT));

        TestApp.tap(host, R.id.map_search_txt_ciampino);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("2 results in alphabetical order",
                "Duty Free Ciampino", "Edicola Appia")), WAIT));
        // Tech Point is only in the first airport's list, so its absence shows that the list was
        // replaced rather than extended.
        assertFalse(host.visibleTexts().contains("Tech Point"));

        TestApp.tap(host, R.id.map_search_txt_fiumicino);
        assertTrue(TestApp.waitForText(host, "6 results in alphabetical order"));
        TestApp.tap(host, R.id.rl_container);
        assertTrue(TestApp.screen(host) instanceof EatDrinkShoppingSearchFragment);
        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("tech", false);
        assertTrue(TestApp.waitForText(host, "Tech Point"));
        assertFalse(host.visibleTexts().contains("Duty Free Roma"));
        // An area chosen after a terminal's landside sends no side.
        TestApp.tap(host, R.id.map_search_txt_t3);
        // With T3 picked and no area, the query matches nothing; picking area D then brings the
        // shop back.
        assertTrue(TestApp.waitForText(host, "No results found."));
        TestApp.tap(host, R.id.map_search_txt_d);
        assertTrue(TestApp.waitForText(host, "Tech Point"));
        Ui.tapText(host, "Tech Point");
        assertTrue(TestApp.screen(host) instanceof CommercialItemDetailsFragment);
        // The details show the same terminal and area that the filters used to find the shop.
        assertTrue(TestApp.waitForText(host, "T3 D - after security"));
    }
}
