/*
 * Builds one shared OkHttp client for dependency injection and hands it to Retrofit and Picasso,
 * so every API call and image download passes through the same network interceptor. The
 * interceptor chooses headers per request: basic-auth credentials from the secure preferences for
 * backend paths listed in PROTECTED_SERVICES, device and location headers from the default
 * preferences for path-service URLs, and only a JSON content type for everything else. After the
 * call it clears the stored login on 401, passes a fixed set of status codes through, and returns
 * null for the rest. When the PINNING build flag is set, the client also carries a pinner with
 * four pins for one host, and a failed peer check shows a blocking dialog.
 */
package com.cytalia.adr.domain.module;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.BuildConfig;
import com.cytalia.adr.R;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.SecureSharedPreferencesUtils;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Credentials;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    /**
     * The interceptor casts this to Application and to ADRApp, so the object passed to the
     * constructor must be the ADRApp instance; any other Context fails with a ClassCastException
     * on the first request.
     */
    Context context;

    public ApiModule(Context context) {
        this.context = context;
    }

    /**
     * Any exception raised while building, including one from getCertificates, is caught and
     * turned into a null client.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        try {

            // A network interceptor runs once per request that actually goes on the wire,
            // including each redirect hop, so headers are set again on every hop and the TLS
            // handshake has already happened by the time proceed returns.
            okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new Interceptor() {

                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            boolean isProtected = false;
                            Request original = chain.request();

                            // Holds USR and PWD. This is a separate store from the default
                            // preferences that providesSharedPreferences returns, which hold the
                            // device and login values used below.
                            SharedPreferences prefs = SecureSharedPreferencesUtils.getInstanceForApplication((Application) context);

                            // A URL is protected when it is on the backend's host and its path
                            // contains any PROTECTED_SERVICES entry; the first match ends the
                            // search. Other hosts never get the credentials.
                            boolean onBackend = original.url().host().equals(HttpUrl.parse(BuildConfig.BASE_URL).host());
                            // For example, if an entry is "/orders", then "/v1/orders/5" on the
                            // BASE_URL host is protected, while the same path on any other host is
                            // not.
                            for (int i = 0; i < Constants.PROTECTED_SERVICES.length; i++) {
                                if (onBackend && original.url().encodedPath().contains(Constants.PROTECTED_SERVICES[i])) {
                                    isProtected = true;
                                    break;
                                }
                            }

                            if (isProtected) {

                                String username = prefs.getString("USR", "");
                                String passw = prefs.getString("PWD", "");
                                Request request = null;
                                // Request customization: add request headers
                                if (!username.isEmpty() && !passw.isEmpty()) {
                                    // Produces "Basic " followed by the Base64 of
                                    // "username:password".
                                    String authToken = Credentials.basic(username, passw);

                                    Request.Builder requestBuilder = original.newBuilder()
                                            .header("Content-Type", "application/json")
                                            .header("Authorization", authToken);
                                    request = requestBuilder.build();
                                } else {
                                    Request.Builder requestBuilder = original.newBuilder()
                                            .header("Content-Type", "application/json");
                                    request = requestBuilder.build();
                                }

                                original = request;

                            } else {

                                Request request = null;
                                // Request customization: add request headers
                                if (original.url().toString().contains("/services/path-service/")) {

                                    // When a deviceUserId is stored, the three flight headers are
                                    // sent as well. Otherwise only deviceUser (empty), locale
                                    // (defaulting to "EN") and GEOLOC are sent. Each header value
                                    // is read again through providesSharedPreferences, which
                                    // always returns the same default preferences file.
                                    if (!providesSharedPreferences((Application) context).getString("deviceUserId", "").equalsIgnoreCase("")) {
                                        request = original.newBuilder()
                                                .header("Content-Type", "application/json")
                                                .header("deviceUser", providesSharedPreferences((Application) context).getString("deviceUserId", ""))
                                                .header("locale", providesSharedPreferences((Application) context).getString("language", "EN"))
                                                .header(Constants.GEOLOC, providesSharedPreferences((Application) context).getString(Constants.GEOLOC, ""))
                                                .header(Constants.FLIGHT_TYPES, providesSharedPreferences((Application) context).getString(Constants.FLIGHT_TYPES, ""))
                                                .header(Constants.FLIGHT_AIRPORTS, providesSharedPreferences((Application) context).getString(Constants.FLIGHT_AIRPORTS, ""))
                                                .header(Constants.FLIGHT_LOCATIONS, providesSharedPreferences((Application) context).getString(Constants.FLIGHT_LOCATIONS, ""))
                                                .build();
                                    } else {
                                        request = original.newBuilder()
                                                .header("Content-Type", "application/json")
                                                .header("deviceUser", providesSharedPreferences((Application) context).getString("deviceUserId", ""))
                                                .header("locale", providesSharedPreferences((Application) context).getString("language", "EN"))
                                                .header(Constants.GEOLOC, providesSharedPreferences((Application) context).getString(Constants.GEOLOC, ""))
                                                .build();
                                    }

                                } else {
                                    request = original.newBuilder()
                                            .header("Content-Type", "application/json")
                                            .build();
                                }

                                original = request;
                            }

                            // Logs the full URL, including any query string, at debug level.
                            Log.d("API-MODULE", "CALL URL: " + original.url().toString());
                            Response response = null;
                            try {
                                // When the pinner rejects the server's certificate chain, proceed
                                // throws SSLPeerUnverifiedException. Other IOExceptions are not
                                // caught here and propagate to the caller.
                                response = chain.proceed(original);
                                Log.d("API-MODULE", "RESPONSE: " + response.toString());
                            } catch (SSLPeerUnverifiedException et) {
                                et.printStackTrace();

                                // The dialog is posted to the UI thread of ADRApp's current
                                // activity because this code runs on an OkHttp thread. It cannot
                                // be cancelled, and its only button ends the process with
                                // System.exit(0).
                                if (BuildConfig.PINNING) {
                                    Log.d("API-MODULE", "CHECK PINNING FAILED!! " + et.getMessage());
                                    ((ADRApp) context).getCurrentActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(((ADRApp) context).getCurrentActivity(), R.style.AlertDialogTheme)
                                                    .setTitle(context.getString(R.string.error))
                                                    .setMessage(context.getString(R.string.error_check_pinnging))
                                                    .setCancelable(false)
                                                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            System.exit(0);
                                                        }
                                                    })
                                                    .show();
                                        }
                                    });

                                }
                                // Reached on any peer-verification failure, whether or not PINNING
                                // is set.
                                return null;
                            }

                            // Unauthorised: clear the stored login and credentials
                            if (response.code() == 401) {

                                // A 401 marks the user as logged out in the default preferences
                                // (login_user_id "-1", email cleared, TAG "logout") and removes
                                // the credentials from the secure store. The next protected
                                // request then goes without Authorization, and the 401 response is
                                // still returned to the caller.
                                providesSharedPreferences((Application) context).edit().putString("login_user_id", "-1").apply();
                                providesSharedPreferences((Application) context).edit().putString("login_user_email", "").apply();
                                providesSharedPreferences((Application) context).edit().putString("TAG", "logout").apply();

                                prefs.edit().remove("USR").apply();
                                prefs.edit().remove("PWD").apply();

                            } else if (response.code() == 200 ||
                                    response.code() == 201 ||
                                    response.code() == 204 ||
                                    response.code() == 403 ||
                                    response.code() == 404) {
                                // continue with request chain

                            } else {
                                // Any other status, for example 302 or 500, has its body closed
                                // here and the caller receives null instead of a response.
                                response.close();
                                return null;
                            }


                            return response;
                        }
                    });


            // Without the flag no pinner is set, so only the platform's normal certificate
            // validation applies.
            if (BuildConfig.PINNING) {
                httpClient.certificatePinner(getCertificates());
                Log.d("API-MODULE", "CHECK PINNING ENABLE");
            } else {
                Log.d("API-MODULE", "CHECK PINNING DISABLE");
            }

            return httpClient.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Provides
    @Singleton
    Retrofit provideCall(OkHttpClient okHttpClient) {

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit asks converter factories in the order they were added, so
        // StringConverterFactory gets the first chance at each type before Gson does.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    Picasso providePicasso(OkHttpClient okHttpClient) {

        // Because Picasso shares the injected client, image requests also pass through the
        // interceptor and the pinner. A non-protected, non-path-service image URL just gets the
        // JSON Content-Type header, and any status outside the passed-through set leaves Picasso
        // with a null response.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient)
                )
                .loggingEnabled(true)
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Log.e("API-MODULE", "PICASSO  Failed to load image:" + uri);
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        // The interceptor calls this method directly, not through injection, and receives the same
        // default preferences file each time.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Collects one "sha256/" plus Base64 pin string for each certificate in the handshake's peer
     * chain, and logs them one per line. On a response that is not successful the list stays empty
     * and only the heading is logged. String.join needs API 26 or higher, so older devices use
     * TextUtils.join instead.
     */
    private void fingerprintsSha256FromHostname(String hostname, Response response) throws IOException {

        ArrayList<String> arrayList = new ArrayList<String>();

        if (response.isSuccessful()) {
            Handshake handshake = response.handshake();
            List<Certificate> certificates = handshake.peerCertificates();

            for (int i = 0; i < certificates.size(); i++) {
                Certificate certificate = certificates.get(i);
                String shaHash = CertificatePinner.pin(certificate);
                arrayList.add(shaHash);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("CERTIFICATE", "Fingerprints from " + hostname + " certificates:\n " + String.join("\n", arrayList));
        } else {
            Log.d("CERTIFICATE", "Fingerprints from " + hostname + " certificates:\n " + TextUtils.join("\n", arrayList));
        }
    }

    private void getFingerprintsShaKeys() {
    }

    /**
     * Turns each int array into a pin string one char at a time, then registers all four pins for
     * the host of the fixed URL. OkHttp accepts a connection to that host if any certificate in
     * the chain matches any one of the pins, and hosts without pins are not checked.
     */
    private CertificatePinner getCertificates() throws Exception {
        URL url = new URL("https://backend.example/");

        int[] arrPinKey1 = {115, 104, 97, 50, 53, 54, 47, 75, 119, 99, 99, 87, 97, 67, 103, 114, 110, 97, 119, 54, 116, 115, 114, 114, 83, 79, 54, 49, 70, 103, 76, 97, 99, 78, 103, 71, 50, 77, 77, 76, 113, 56, 71, 69, 54, 43, 111, 80, 53, 73, 61};
        int[] arrPinKey2 = {115, 104, 97, 50, 53, 54, 47, 43, 43, 77, 66, 103, 68, 72, 53, 87, 71, 118, 76, 57, 66, 99, 110, 53, 66, 101, 51, 48, 99, 82, 99, 76, 48, 102, 53, 79, 43, 78, 121, 111, 88, 117, 87, 116, 81, 100, 88, 49, 97, 73, 61};
        int[] arrPinKey3 = {115, 104, 97, 50, 53, 54, 47, 74, 83, 77, 122, 113, 79, 79, 114, 116, 121, 79, 84, 49, 107, 109, 97, 117, 54, 122, 75, 104, 103, 84, 54, 55, 54, 104, 71, 103, 99, 122, 68, 53, 86, 77, 100, 82, 77, 121, 74, 90, 70, 65, 61};
        int[] arrPinKey4 = {115, 104, 97, 50, 53, 54, 47, 121, 113, 82, 105, 73, 52, 84, 112, 84, 103, 43, 57, 82, 110, 67, 66, 67, 109, 97, 77, 79, 113, 122, 113, 103, 65, 70, 99, 72, 69, 70, 66, 99, 52, 118, 85, 100, 81, 100, 78, 77, 79, 81, 61};

        String PIN_KEY1 = "";
        for (int code : arrPinKey1) {
            PIN_KEY1 += Character.toString((char) code);
        }

        String PIN_KEY2 = "";
        for (int code : arrPinKey2) {
            PIN_KEY2 += Character.toString((char) code);
        }

        String PIN_KEY3 = "";
        for (int code : arrPinKey3) {
            PIN_KEY3 += Character.toString((char) code);
        }

        String PIN_KEY4 = "";
        for (int code : arrPinKey4) {
            PIN_KEY4 += Character.toString((char) code);
        }

        return new CertificatePinner.Builder()
                .add(url.getHost(), PIN_KEY1)
                .add(url.getHost(), PIN_KEY2)
                .add(url.getHost(), PIN_KEY3)
                .add(url.getHost(), PIN_KEY4)
                .build();
    }

}
