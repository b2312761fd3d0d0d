/*
 * Tests the news archive, one news item with its link and share intents, a news push opening that
 * item, and the assistance and FAQ pages. Each test starts the app at home and moves through the
 * side menu with the Ui helpers. Two tests swap the data served under a TransportSeed key for
 * broken data before the page loads, then put the returned old value back in finally so later
 * tests see normal data. One test runs on a short screen so that FAQ rows are scrolled and their
 * views reused.
 */
package com.cytalia.adr.transport;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.notifications.fcm.MyFcmListenerService;
import com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.TransportSeed;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list, news item and its push, assistance and FAQ. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void newsArchiveListsTheNewsAndAnItemOpensItsLinkAndShares() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "News archive");
        // Waiting for the last title means the list is loaded; the indexOf checks then fix the
        // order as gates, summer timetable, parking.
        assertTrue(Ui.waitFor(host, "Parking: book online and save"));
        List<String> shown = host.visibleTexts();
        assertTrue(shown.indexOf("New gates in area E") < shown.indexOf("Summer flight timetable"));
        assertTrue(shown.indexOf("Summer flight timetable") < shown.indexOf("Parking: book online and save"));
        assertTrue(shown.contains("The summer timetable brings 20 new destinations."));

        Ui.tapText(host, "New gates in area E");
        assertTrue(TestApp.screen(host) instanceof NewsItemDetailsFragment);
        assertTrue(Ui.waitFor(host, "News details", "New gates in area E", "Gates E31-E44 are open again after the works.", "Read more"));
        // clickOutward gives the intent handed to another app; the link intent must carry the
        // item's address.
        Intent link = Ui.clickOutward(host.front.findViewById(R.id.news_details_item_url));
        assertEquals("https://news.example/gates", link.getDataString());
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual ACTION_SEND intent.
        Intent share = Ui.clickOutward(host.front.findViewById(R.id.news_details_item_share_button));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Airport Guide: New gates in area E", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start and end are fixed, the title then a line break and a line break then the
        // body, so any text between them is allowed.
        assertTrue(text, text.startsWith("New gates in area E\n") && text.endsWith("\nGates E31-E44 are open again after the works."));
    }

    @Test
    public void aNewsPushOpensItsItemFromTheNotification() throws Exception {
        AppHost host = TestApp.startAtHome();
        // The map has the form of a push payload: "message" names its kind, and "custom" holds
        // JSON with the news item under value.news, keyed id, lltt and lladsc.
        Map<String, String> data = new HashMap<>();
        data.put("message", "newsNotification");
        data.put("custom", "{\"value\":{\"news\":{\"id\":\"103\",\"lltt\":\"Parking: book online and save\","
                + "\"lladsc\":\"<p>Booking online saves up to 30% on the parking tariff.</p>\"}}}");
        // The service is built through Robolectric and handed the message directly, so no real
        // push delivery is involved.
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The last notification posted is taken because earlier ones may already be there.
        Notification push = posted.get(posted.size() - 1);
        assertEquals("Parking: book online and save", shadowOf(push).getContentTitle().toString());

        // Sending the content intent acts as tapping the notification; settle lets the app handle
        // the activity it starts.
        push.contentIntent.send();
        host.settle();
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof NewsItemDetailsFragment, TestApp.WAIT));
        // Ui.waitFor matches by contains, so the body is found whether or not the paragraph tags
        // are still in the shown text.
        assertTrue(Ui.waitFor(host, "Parking: book online and save", "Booking online saves up to 30% on the parking tariff."));
    }

    @Test
    public void aFailedNewsAnswerShowsTheErrorView() throws Exception {
        AppHost host = TestApp.startAtHome();
        // put returns the news it replaces, which is kept for the finally; "25:70" is no time of
        // day, and the test expects that answer to end in the error view.
        JsonElement news = TransportSeed.put("news", "[{\"id\": \"201\", \"time\": \"25:70\", \"lltt\": \"Broken\"}]");
        try {
            Ui.sideMenu(host, "News archive");
            assertTrue(host.waitFor(() -> host.front.findViewById(R.id.map_search_server_error).isShown(), TestApp.WAIT));
            assertTrue(Ui.shows(host, "The server could not be reached."));
        } finally {
            TransportSeed.put("news", news);
        }
    }

    @Test
    public void assistanceOpensAnItemAndFaqShowsTheQuestionsOfTheAirport() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Assistance");
        // Item titles appear first, and no item's details are shown until a tap.
        assertTrue(Ui.waitFor(host, "Assistance for passengers with reduced mobility", "Lost and damaged baggage"));
        assertFalse(Ui.shows(host, "next to the entrance"));
        assertFalse(host.front.findViewById(R.id.assistance_item_details).isShown());
        Ui.tapText(host, "Lost and damaged baggage");
        // The expected text keeps "&amp;" as it stands.
        assertTrue(Ui.waitFor(host, "Report lost or damaged baggage at the Lost &amp; Found desk"));

        Ui.sideMenu(host, "Frequently asked questions");
        assertTrue(Ui.waitFor(host, "How do I get to Rome by train?", "Which terminal do I leave from?", "Can I smoke in the airport?"));
        // A Ciampino question must not be listed, so only this airport's FAQs are shown, and no
        // answer text is shown before a row is opened.
        assertFalse(Ui.shows(host, "How do I get to Rome from Ciampino?"));
        assertFalse(Ui.shows(host, "Leonardo Express"));
        // Position 1 is the second row, counting from zero; only after it is opened do its answer
        // and link appear.
        expand(host, 1);
        assertTrue(Ui.waitFor(host, "The Leonardo Express reaches Roma Termini in 32 minutes.", "Timetable"));
    }

    @Test
    public void aFailedAssistanceAnswerShowsTheErrorViewWithoutTheSpinner() throws Exception {
        AppHost host = TestApp.startAtHome();
        JsonElement assistance = TransportSeed.put("assistance", "[{\"id\": \"AS9\", \"airport\": \"FCO\", \"lltt\": \"Broken\", \"acat\": \"none\"}]");
        try {
            Ui.sideMenu(host, "Assistance");
            assertTrue(host.waitFor(() -> host.front.findViewById(R.id.assistance_server_error).isShown(), TestApp.WAIT));
            assertFalse(host.front.findViewById(R.id.assistance_bar).isShown());
        } finally {
            TransportSeed.put("assistance", assistance);
        }
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void faqRowsScrolledIntoViewShowOnlyTheirOwnLinks() throws Exception {
        // The h240dp qualifier makes the screen short, so the list scrolls and reuses row views,
        // and the rows checked below include reused ones.
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Frequently asked questions");
        assertTrue(Ui.waitFor(host, "How do I get to Rome by train?"));
        final ListView faqs = host.front.findViewById(R.id.faqs_list);
        // The list moves 20 px at a time with a settle after each step, so it lays out new rows,
        // and stops when it can go no further down.
        while (faqs.canScrollList(1)) {
            faqs.scrollListBy(20);
            host.settle();
        }
        // A first visible position above 1 means the row at position 1, which has a link, is off
        // screen, so a view it left behind could show up on another row.
        assertTrue(faqs.getFirstVisiblePosition() > 1);
        for (int i = 0; i < faqs.getChildCount(); i++) {
            // Child i of the ListView is at adapter position first visible + i; for example, with
            // first visible 3, child 2 is position 5.
            int position = faqs.getFirstVisiblePosition() + i;
            LinearLayout links = faqs.getChildAt(i).findViewById(R.id.desc_link);
            List<String> shown = new ArrayList<>();
            for (int j = 0; j < links.getChildCount(); j++) shown.add(((TextView) links.getChildAt(j)).getText().toString());
            // Only positions 1 and 4 have links; every other row must show none, so a link left on
            // a reused view fails.
            List<String> expected = position == 1 ? Arrays.asList("Timetable")
                    : position == 4 ? Arrays.asList("Lost property office") : new ArrayList<String>();
            // The message adds 1 so that FAQs are counted from one.
            assertEquals("links of FAQ " + (position + 1), expected, shown);
        }
    }

    /** Taps the FAQ row at this position, as the list's item click does. */
    private static void expand(AppHost host, int position) {
        // The child index is position − first visible; for example, first visible 0 and position 1
        // give child 1. The row must be on screen, because getChildAt gives null for an index out
        // of range.
        ListView faqs = host.front.findViewById(R.id.faqs_list);
        faqs.performItemClick(faqs.getChildAt(position - faqs.getFirstVisiblePosition()), position, position);
        host.settle();
    }
}
