// The start command: runs the app under Robolectric as a device would (see AppHost) and prints
// what the screen in front shows. The device's storage (the app's preferences and files) is kept in
// target/device between runs, so the first run is a fresh install and later runs are not;
// -Dtap=id1,id2 taps those views, as the user would, one after the other.
package host;

import android.view.View;

import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final long SETTLE_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        File device = new File(System.getProperty("adr.device", "target/device"));
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(device, data);

        AppHost host = AppHost.launch();
        host.waitFor(() -> !(host.front instanceof SplashScreenActivity), 30000);
        show(host);
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            int id = host.front.getResources().getIdentifier(tap, "id", host.front.getPackageName());
            View view = host.front.findViewById(id);
            System.out.println("== tap " + tap + (view == null ? ": not on this screen" : ""));
            if (view != null) {
                view.performClick();
                show(host);
            }
        }
        copy(data, device);
    }

    private static void show(AppHost host) throws InterruptedException {
        host.waitFor(() -> false, SETTLE_MILLIS);
        System.out.println("== " + host.front.getClass().getSimpleName());
        for (String text : host.visibleTexts()) {
            System.out.println("   " + text);
        }
    }

    /** Copies a folder's tree (the app's preferences and files) onto another. */
    private static void copy(File from, File to) throws IOException {
        if (!from.isDirectory()) {
            return;
        }
        try (Stream<Path> walk = Files.walk(from.toPath())) {
            for (Path path : (Iterable<Path>) walk::iterator) {
                Path target = to.toPath().resolve(from.toPath().relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
