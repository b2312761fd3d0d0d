package com.cytalia.adr.home;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** S6: the flag offers the languages; a choice re-registers push and restarts in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void italianReRegistersPushAndRestartsInItalian() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Stand.openDrawer(host);
        TestApp.tap(host, R.id.imageView_language);
        for (int id : new int[]{R.id.button_english_lang, R.id.button_italian_lan, R.id.button_russian_lang, R.id.button_chinese_lang}) {
            assertEquals(View.VISIBLE, host.front.findViewById(id).getVisibility());
        }

        final Activity before = host.front;
        TestApp.tap(host, R.id.button_italian_lan);
        assertTrue(host.waitFor(() -> "IT".equals(Stand.atStandIn("locale")), TestApp.WAIT));
        assertTrue(host.front instanceof MainActivity);
        assertNotSame(before, host.front);
        assertTrue(before.isFinishing());
        assertEquals("it", host.front.getResources().getConfiguration().locale.getLanguage());
        assertEquals("IT", PreferenceManager.getDefaultSharedPreferences(host.front).getString("language", ""));
    }
}
