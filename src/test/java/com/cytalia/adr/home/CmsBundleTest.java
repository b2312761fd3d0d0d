package com.cytalia.adr.home;

import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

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
        File files = host.front.getFilesDir();
        assertTrue(new File(files, "resources/lng/android/EN.xml").isFile());
        assertTrue(new File(files, "resources/img/android/drawable-mdpi/flag_uk.png").isFile());
        Stand.tile(host, "Frequently asked questions");
        assertTrue(TestApp.waitForText(host, "Questions and answers"));
        assertFalse(host.visibleTexts().contains("FAQ"));

        // Asked with lastUpdate, the stand-in sends nothing (its content is older); the full bundle has entries.
        final AppHost later = AppHost.launch();
        assertTrue(later.waitFor(() -> later.front instanceof MainActivity, TestApp.WAIT));
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(files, "rsrcUpdatePackage.zip")))) {
            assertNull(zip.getNextEntry());
        }
    }
}
