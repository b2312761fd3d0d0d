// The host's part of running the app under Robolectric, on this machine: it starts the backend
// stand-in on 127.0.0.1 and points the app at it, launches the app from its launcher activity,
// opens the activities and runs the services that the app starts, and reads what the screen in
// front shows. It is not the app's code, and taps nothing by itself.
package host;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytalia.adr.presentation.resourcing.FileMngr;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    private static BackendServer backend;

    /** The activity in front. */
    public Activity front;

    /** Starts the stand-in once per class loader and points BuildConfig's settings at it. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("adr.baseUrl", backend.url());
            System.setProperty("adr.paymentBase", backend.httpsUrl());
            System.setProperty("adr.cmsBase", backend.url());
        }
        return backend;
    }

    /** Launches the app as the launcher icon does, in a new process: its resource singletons start empty. */
    public static AppHost launch() throws IOException {
        backend();
        for (String field : new String[]{"instance", "strMap", "imgMap"}) {
            ReflectionHelpers.setStaticField(RsrcMngr.class, field, null);
        }
        ReflectionHelpers.setStaticField(FileMngr.class, "instance", null);
        AppHost host = new AppHost();
        host.front = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        host.settle();
        return host;
    }

    /** Runs what is posted to the main thread and opens what the app started, until all is still. */
    public void settle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        boolean moved = true;
        while (moved) {
            shadowOf(Looper.getMainLooper()).idle();
            moved = false;
            Intent intent;
            while ((intent = app.getNextStartedService()) != null) {
                runService(intent);
                moved = true;
            }
            if ((intent = app.getNextStartedActivity()) != null) {
                open(intent);
                moved = true;
            }
        }
    }

    /** Settles until the condition holds, giving the stand-in's answers time to arrive. */
    public boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The device's clock moves on as real time does, so delayed posts run too.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            return; // An implicit intent (share, dial): the device's other apps take it.
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An activity of another app (a browser, the dialler): the device shows it, not this host.
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        try {
            Class<?> type = Class.forName(component.getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            } else {
                Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            // Not this app's service.
        }
    }

    /** The texts that the screen in front shows. */
    public List<String> visibleTexts() {
        return texts(front.getWindow().getDecorView());
    }

    /** The texts that a view and what it holds show. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            ShadowWebView.LoadData data = shadowOf((WebView) view).getLastLoadData();
            if (page != null) {
                texts.add(page.data);
            } else if (data != null) {
                texts.add(data.data);
            } else if (shadowOf((WebView) view).getLastLoadedUrl() != null) {
                texts.add(shadowOf((WebView) view).getLastLoadedUrl());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
