package com.cytalia.adr.home;

import android.support.v7.app.AppCompatActivity;

import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.resourcing.FileMngr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import host.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The CMS bundle: fetched and unpacked on a fresh install, its texts in place of the defaults; later runs ask only for changes. */
@RunWith(RobolectricTestRunner.class)
public class CmsBundleTest {

    @Test
    public void freshInstallUnpacksTheBundleAndLaterRunsAskForWhatChangedSince() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // The app's files dir as its FileMngr took it (the first test of this JVM's, when tests share one).
        File files = new File(FileMngr.getInstance((AppCompatActivity) host.front).getAppPrivateStoragePath());
        assertTrue(new File(files, "resources/lng/android/EN.xml").isFile());
        assertTrue(new File(files, "resources/img/android/drawable-mdpi/flag_uk.png").isFile());
        Stand.tile(host, "Frequently asked questions");
        assertTrue(TestApp.waitForText(host, "Questions and answers"));
        assertFalse(host.visibleTexts().contains("FAQ"));

        // Asked with lastUpdate, the stand-in sends nothing (its content is older); the full bundle has entries.
        AppHost.launch();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(files, "rsrcUpdatePackage.zip")))) {
            assertNull(zip.getNextEntry());
        }
    }
}
