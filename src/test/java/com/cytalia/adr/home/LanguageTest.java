/*
 * Switches the app language with the side menu's flag and back again, checking both the restart
 * and the texts shown. Choosing Italian must store IT as the device's locale at the test backend
 * and replace the old MainActivity, left finishing, with a new one in the it locale. It must also
 * save IT under the language preference and show the translated resources. Choosing English must
 * bring the English strings back.
 */
package com.cytalia.adr.home;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The flag offers the languages; a choice re-registers push and restarts in that language, both
 * in the texts the code sets (the side menu's login name) and in those a layout names by tag (home's
 * scan label); EN brings English back.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void italianReRegistersPushAndRestartsInItalianThenEnglishComesBack() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Stand.openDrawer(host);
        TestApp.tap(host, R.id.imageView_language);
        // Each of the four language buttons must be visible once the flag is tapped.
        for (int id : new int[]{R.id.button_english_lang, R.id.button_italian_lan, R.id.button_russian_lang, R.id.button_chinese_lang}) {
            assertEquals(View.VISIBLE, host.front.findViewById(id).getVisibility());
        }

        // Kept to prove a restart: after the choice the front activity must be a new one, and this
        // one must be finishing.
        final Activity before = host.front;
        TestApp.tap(host, R.id.button_italian_lan);
        assertTrue(host.waitFor(() -> "IT".equals(Stand.atStandIn("locale")), TestApp.WAIT));
        assertTrue(host.front instanceof MainActivity);
        assertNotSame(before, host.front);
        assertTrue(before.isFinishing());
        // The resource configuration holds the lowercase language and the preference the uppercase
        // code.
        assertEquals("it", host.front.getResources().getConfiguration().locale.getLanguage());
        assertEquals("IT", PreferenceManager.getDefaultSharedPreferences(host.front).getString("language", ""));
        // shows compares against the resource for the active locale. The two assertNotEquals below
        // then rule out English text that merely matches.
        assertTrue(host.waitFor(() -> shows(host, R.id.textView_login, R.string.login_name) && shows(host, R.id.txtFlightSearch, R.string.scan), TestApp.WAIT));
        assertNotEquals("Log in", text(host, R.id.textView_login));
        assertNotEquals("Scan", text(host, R.id.txtFlightSearch));

        Stand.openDrawer(host);
        TestApp.tap(host, R.id.imageView_language);
        TestApp.tap(host, R.id.button_english_lang);
        // txtFlightSearch may be missing while home is rebuilt, and the && order keeps text from
        // being read on a null view.
        assertTrue(host.waitFor(() -> "EN".equals(Stand.atStandIn("locale")) && host.front.findViewById(R.id.txtFlightSearch) != null
                && "Log in".equals(text(host, R.id.textView_login)) && "Scan".equals(text(host, R.id.txtFlightSearch)), TestApp.WAIT));
    }

    /**
     * Fails on a missing view, so callers check for null first where the screen may still be
     * rebuilding.
     */
    private static String text(AppHost host, int id) {
        return ((TextView) host.front.findViewById(id)).getText().toString();
    }

    /** The view shows the app's own resource for the locale in force. */
    private static boolean shows(AppHost host, int id, int string) {
        // The null check lets waitFor keep polling across the restart, before the new activity
        // holds the view.
        return host.front.findViewById(id) != null && host.front.getResources().getString(string).equals(text(host, id));
    }
}
