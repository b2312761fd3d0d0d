/*
 * Hosts the app's screens as fragments in one container, wrapped in a side drawer, a toolbar and a
 * notification badge. onCreate injects dependencies and binds views. It reads login, language and
 * airport settings from shared preferences, builds the drawer menu from string-array resources,
 * and opens either the main screen or the screen named by the launch intent's action and extras.
 * Presenters are created with this activity as their callback and report back through updateView,
 * which branches on the runtime type of the response. Receivers are registered in onResume and
 * onStart and removed in onPause and onStop, with boolean flags keeping each pair balanced. Back
 * navigation walks the support back stack.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.app.Dialog;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.controllers.communicator.NewsListCommunicator;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.CounterModel;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.domain.models.StoredNewsItem;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.notifications.fcm.FCMRegistrationIntentService;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.SideMenuCounterPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.AppVersionCheckPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.AppVersionRegistrationPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.InAirportPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.NewsPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PushRegistrationPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.NewsListPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.adapters.MenuItemListAdapter;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragmentPath;
import com.cytalia.adr.presentation.ui.fragments.AssistanceFragment;
import com.cytalia.adr.presentation.ui.fragments.AutoFragment;
import com.cytalia.adr.presentation.ui.fragments.AutonoleggioFragment;
import com.cytalia.adr.presentation.ui.fragments.BillingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.BookingAndPurchasesHistoryFragment;
import com.cytalia.adr.presentation.ui.fragments.BusFragment;
import com.cytalia.adr.presentation.ui.fragments.CarSharingFragment;
import com.cytalia.adr.presentation.ui.fragments.ConnectionSettingsScreenFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment;
import com.cytalia.adr.presentation.ui.fragments.FavoritesMainFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.MyTrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.NavigationFragment;
import com.cytalia.adr.presentation.ui.fragments.NccFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsLisFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingConfirmationFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingPaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.RegistrationSuccessFragment;
import com.cytalia.adr.presentation.ui.fragments.SettingsFragment;
import com.cytalia.adr.presentation.ui.fragments.TaxiFragment;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment;
import com.cytalia.adr.presentation.ui.fragments.TrainFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;
import com.cytalia.adr.presentation.utils.AdrFreeWifiUtils;
import com.cytalia.adr.presentation.utils.CircleTransform;
import com.cytalia.adr.presentation.utils.ConnectionsUtils;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.GeoWIFIBluetoothUtils;
import com.cytalia.adr.presentation.utils.HideKeyboard;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.LanguageUtils;
import com.cytalia.adr.presentation.utils.SecureSharedPreferencesUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Serves as the callback for drawer navigation, for view clicks, for presenter results, for the
 * news list and for side menu rows, so most entry points into this class arrive through the
 * overridden methods below rather than through direct calls.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        ActionBar,
        View.OnClickListener,
        MainPresenter.PresenterCallBack, NewsListCommunicator, MenuItemListAdapter.OnClickMenuItems {

    List<DialogConnettivitaFragment.connectivity> connectivities;

    /**
     * The toggle is created in onCreate with its drawer indicator disabled. The toolbar's
     * navigation icon is set to a back arrow there, and its click goes to onBackPressed instead of
     * opening the drawer.
     */
    public ActionBarDrawerToggle toggle;
    @BindView(R.id.drawer_layout) public DrawerLayout drawer;

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.back_arrow) public ImageView backArrow;
    @BindView(R.id.toolbar_icon) public ImageView toolbarIcon;
    /**
     * Shows itemsMenuList through a MenuItemListAdapter. Every rebuild of the list also creates
     * and sets a new adapter, because setSideMenuData assigns a fresh ArrayList and an existing
     * adapter would keep pointing at the old one.
     */
    @BindView(R.id.menu_items_list) RecyclerView sidemenuCategoriesRecyclerView;
    @BindView(R.id.rl_close_sidemenu) RelativeLayout rl_close_sidemenu;
    @BindView(R.id.imageView_profile) public ImageView imageView_profile;
    @BindView(R.id.fragment_title_txt) public TextView fragmentTitleTxt;

    @BindView(R.id.flight_fragment_txt_code) public TextView flightTxtCode;
    @BindView(R.id.flight_fragment_txt_code_shared) public TextView flightTxtCodeShared;

    @BindView(R.id.textView_login)
    public TextView textView_login;
    @BindView(R.id.imageView_language) ImageView imageView_language;
    @BindView(R.id.nav_view) NavigationView nav_view;

    /**
     * The four language buttons are always shown or hidden together; the field flag records
     * whether they are currently visible.
     */
    @BindView(R.id.button_italian_lan) Button button_italian_lan;
    @BindView(R.id.button_english_lang) Button button_english_lang;
    @BindView(R.id.button_russian_lang) Button button_russian_lang;
    @BindView(R.id.button_chinese_lang) Button button_chinese_lang;

    @BindArray(R.array.side_menu_buy_services_array) String[] side_menu_buy_services_array;
    @BindArray(R.array.side_menu_parking_array) String[] side_menu_parking_array;
    @BindArray(R.array.side_menu_utility_array) String[] side_menu_utility_array;
    @BindArray(R.array.side_menu_shopping_array) String[] side_menu_shopping_array;
    @BindArray(R.array.side_menu_eat_and_drink_array) String[] side_menu_eat_and_drink_array;
    @BindArray(R.array.side_menu_transport_services_array) String[] side_menu_transport_services_array;
    @BindArray(R.array.side_menu_flight_array) String[] side_menu_flight_array;
    @BindArray(R.array.side_menu_stop_over_array) String[] side_menu_stop_over_array;
    @BindArray(R.array.side_menu_in_airport_services_array) String[] side_menu_in_airport_services_array;
    /**
     * setSideMenuData reads side_my_menu_array and side_menu_array. Each entry is a string
     * resource name that is resolved to its localized text at run time.
     */
    @BindArray(R.array.side_menu_array_restyling) String[] side_menu_array;
    @BindArray(R.array.side_my_menu_array_restyling) String[] side_my_menu_array;

    Gson gson;
    /**
     * Set to true by drawer actions that leave the drawer for a screen. In onBackPressed, when the
     * top fragment is one of a fixed set of those screens, back pops it, reopens the drawer and
     * clears this flag.
     */
    Boolean open_drawer_on_back = false;

    private Unbinder unbinder;

    /**
     * While true, onResume leaves the drawer as it is instead of closing it. onCreate and onResume
     * both reset it to false, so it affects one resume at most.
     */
    public static boolean isJustLogin = false;
    public static boolean isMapDetailsDisplayed = true;
    /**
     * Becomes true when a user profile response arrives in updateView and false in
     * myAreaCloseIconSelected.
     */
    public boolean myAreaFlag = false;
    /**
     * Read in onStart: when set, when a connection exists and when AdrFreeWifiUtils accepts the
     * wifi, the settings alert is shown and the flag is cleared, so that alert appears once per
     * process.
     */
    private static boolean ADR_WIFI_POPUP;
    private static boolean REGISTER_ON_MIDDLEWARE = false;
    /**
     * Set by each language button handler and cleared in onDestroy.
     */
    private static boolean CHANGE_LANGUAGE = false;
    /**
     * The four social login flags are refreshed from the isLoggedTo methods at the end of the
     * class, which return false. Every "no social login" test therefore holds, and the
     * shared-preferences profile path decides the header.
     */
    private static boolean FACEBOOK_LOGIN = false;
    private static boolean LINKEDIN_LOGIN = false;
    private static boolean TWITTER_LOGIN = false;
    private static boolean VK_LOGIN = false;

    private static String fbUserId;
    private static String liUserId;
    private static String twUserId;
    private static String vkUserId;
    /**
     * True while the update-required dialog is up. It stops onStart from starting another version
     * check, and it is cleared when that dialog is dismissed or when onPause dismisses it.
     */
    private static boolean APPVERSION_ALERT = false;
    @Inject public Retrofit retrofit;
    @Inject SharedPreferences sharedPreferences;
    /**
     * Holds the USR and PWD entries, which are removed whenever the user is treated as a guest.
     */
    private SharedPreferences securePreferences;
    @Inject Picasso picasso;
    MenuItemListAdapter adapter; //SIDE MENU LIST DESIGN
    /**
     * Each map has a "text" key with the localized label and an "isMyArea" key: "1" for the
     * personal rows, listed first, and "0" for the general rows. The six personal keys named by
     * the MY_ constants also carry a "count".
     */
    List<HashMap<String, String>> itemsMenuList;
    /**
     * The status bar color as a decimal int string. It is written to preferences under
     * Constants.STATUS_COLOR unless it equals one fixed excluded value.
     */
    String statusColorName = "";
    private Controller.SocialLogin sl;
    /**
     * Kept in a field because SharedPreferences holds its change listeners weakly, and a listener
     * with no other reference could be collected. It is registered in onResume and unregistered in
     * onPause.
     */
    SharedPreferences.OnSharedPreferenceChangeListener listener;
    boolean flag = false;
    String language = "";
    /**
     * Reassigned on every new request. onDestroy calls onDestroy only on the presenter held last.
     */
    MainPresenter mainPresenter;
    Dialog alertDialog;
    /**
     * Resource names looked up in side_my_menu_array by setSideMenuData to decide which per-user
     * counter to attach to each row.
     */
    private static final String MY_FLIGHT  = "my_favouirte_flights";
    private static final String MY_PROMO  = "my_promo";
    private static final String MY_SHOP  = "myArea_bookmarks_text";
    private static final String MY_PARKING ="btn_text_my_parking";
    private static final String MY_SERVICES  = "side_menu_in_airport";
    private static final String MY_ARCHIVE_NEWS  = "archive_news";
    /**
     * Guards the registration of the two registration receivers and the preference listener, so
     * that onResume and onPause each act once per cycle.
     */
    boolean isRegistered = false;
    /**
     * Mirrors whether mReceiver is registered. onStart and onResume both call
     * registerConnectivityListener, and this flag keeps the second call from registering again.
     */
    boolean mReceiverEnabled = false;
    BroadcastReceiver mReceiver;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private BroadcastReceiver mRegistrationBroadcastReceiver2;
    /**
     * Per-user counts shown in the personal drawer rows. setSideMenuCounters resets them to zero
     * and fills them from the server counters.
     */
    private int myCountFlights;
    private int myCountShop;
    private int myCountPromo;
    private int myCountParking;
    private int myCountServices;
    private int myNumNews;
    IntentFilter connectivityBroadcastIintentFilter;
    /**
     * Shared by the connectivity dialog and the update dialog, so at most one of them is shown.
     * Each dialog sets it when shown and clears it when dismissed.
     */
    boolean connection_error_shown = false;
    boolean login;
    GetLiferayUserModel userProfile;
    /**
     * The badge TextView inside the notify action view. It is assigned in onCreateOptionsMenu, so
     * it is null until the options menu has been created.
     */
    TextView numOfNotifications;
    /**
     * Total unread count shown on the badge and on the launcher icon. setSideMenuCounters resets
     * it to zero and sums the server counters into it.
     */
    int badgeCounter = 0;
    /**
     * Per-category counts computed by contatoreNotifiche. showNotify uses them to choose between
     * the chooser dialog and a single screen.
     */
    int newsCounterDialog = 0,voliCounterDialog = 0,baggageCounterDialog = 0;
    private Boolean isFirstRun;
    /**
     * False until the first counter pass in setSideMenuCounters marks every fetched news item as
     * read. After that it is stored as true and news counts add to the badge.
     */
    private Boolean isResetNews;

    /**
     * The stored news items, kept only for the current language. Counter math compares the
     * server's news ids against this list.
     */
    List<StoredNewsItem> newsList;
    List<String> pendingPopUps;
    /**
     * The counters returned by SideMenuCounterPresenterImpl. baggageButtonSelected and
     * notificationButtonSelected read the entries at positions 2 and 1 by index.
     */
    ArrayList<CounterModel.ResourceObject> counterModel;
    ArrayList<NewsModel.NewsItem> newsArrayList;
    InAirportModel inAirportModel;
    /**
     * Static copy of the sorted airport services, also handed to UtilitySingleton by
     * fillDataViews.
     */
    public static ArrayList<InAirportModel.AirportServices> airportServices;
    ArrayList<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets vector drawables load from resources on older platform versions.
        // onCreateOptionsMenu repeats the call before it inflates the menu.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        unbinder = ButterKnife.bind(this);
        // Publishes this activity as a process-wide context through a static field in Constants.
        Constants.appContext = this;
        connection_error_shown = false;
        ADRApp application = (ADRApp) getApplication();
        // Injection must come before any use of sharedPreferences, retrofit or picasso. Those
        // fields are null until the API component fills them, and the next statement already reads
        // sharedPreferences.
        application.getApiComponent().inject(this);

        application.setMainActivity(this);
        // When a popup flag was left set, the next queued notification popup is shown 5000 ms
        // later. onDestroy resets this flag to false.
        if(sharedPreferences.getBoolean("is_popup_showed",false)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    NotificationUtil.showNextPopup(retrofit, picasso, sharedPreferences, MainActivity.this);
                }
            }, 5000);
        }
          // The stored value defaults to true and is then written as false, so only the very first
          // launch reads true. For example, a fresh install reads true here, and every later
          // onCreate reads false.
          isFirstRun=sharedPreferences.getBoolean("isFirstRun",true);
        if(isFirstRun){
            sharedPreferences.edit().putBoolean("isFirstRun",false).commit();
        }
        // Read once here. setSideMenuCounters later stores and updates the flag.
        isResetNews=sharedPreferences.getBoolean("isResetNews",false);
        Log.e("isFirstRun", "******* isFirstRun *****  "+isFirstRun);

        newsArrayList = new ArrayList<>();
        setSupportActionBar(toolbar);

        connectivities=new ArrayList<>();
        actionBar();
        // Just a flag
        isJustLogin = false;
        // The separate back arrow image starts hidden. Its click hides it again and then follows
        // the same path as the system back key.
        backArrow.setVisibility(View.GONE);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backArrow.setVisibility(View.GONE);
                onBackPressed();
            }
        });
        securePreferences = SecureSharedPreferencesUtils.getInstanceForApplication(getApplicationContext());

        // "-1" is the sentinel for "no logged-in user". The same test is repeated in onResume and
        // whenever the drawer opens.
        String userId = sharedPreferences.getString("login_user_id", "-1");
        if (userId.equals("-1"))
            login=false;
        else
            login=true;

        FACEBOOK_LOGIN = isLoggedToFacebook(true);
        LINKEDIN_LOGIN = isLoggedToLinkedin(true);
        TWITTER_LOGIN = isLoggedToTwitter(true);
        VK_LOGIN = isLoggedToVk(true);
        // Reacts only to the "user_profile" key. It reparses the stored JSON with Gson, shows "-"
        // for a missing first or last name, and loads the picture into the round header image when
        // a URL is present.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if(key.equalsIgnoreCase("user_profile"))
                {
                    Gson gson = new Gson();
                    String userProfileString = sharedPreferences.getString("user_profile", "");
                    // Convert from Gson string rapresentation to User Object
                    userProfile = gson.fromJson(userProfileString, GetLiferayUserModel.class);
                    String name = userProfile.firstName != null ? userProfile.firstName : "-";
                    String surname = userProfile.lastName != null ? userProfile.lastName : "-";
                    textView_login.setText(name + " " + surname);
                    if(userProfile.userImage != null && !userProfile.userImage.isEmpty())
                        picasso.load(userProfile.userImage).fit().transform(new CircleTransform()).error(R.drawable.guest_photo).into(imageView_profile);
                }
            }
        };

        // TAG records which top-level screen is active. Other handlers set it to "login",
        // "notify", "logout", "airport_services_my_area" or an empty string.
        sharedPreferences.edit().putString("TAG", "main").commit();//quando si va in main settiamo come flag main
        sharedPreferences.edit().putString("FirstRunIndicator","true").commit();
        String mylanguage=sharedPreferences.getString("language","");

        // Sets the flag icon for a stored language code. An empty or unknown code falls to
        // default: EN is stored and the UK drawable is shown, so the reads of language below find
        // EN.
        switch(mylanguage) {
            case "EN":
                imageView_language.setBackground(RsrcMngr.getImg("flag_uk"));
                break;
            case "IT":
                imageView_language.setBackground(RsrcMngr.getImg("flag_it"));
                break;
            case "RU":
                imageView_language.setBackground(RsrcMngr.getImg("flag_ru"));
                break;
            case "ZH":
                imageView_language.setBackground(RsrcMngr.getImg("flag_zh"));
                break;
            default:
                sharedPreferences.edit().putString("language", "EN").commit();
                imageView_language.setBackgroundResource(R.drawable.uk);
                break;
        }

        sharedPreferences.edit().putString("TAG", "main").commit();

        // FCO is the fallback airport code for every read of DEFAULT_AIRPORT in this class except
        // the transportation menu entry, which falls back to CIA.
        final String default_airport = sharedPreferences.getString("DEFAULT_AIRPORT", "FCO");//Save basic airport
        language=sharedPreferences.getString("language","EN");
        // The services request completes later through updateView with an InAirportModel, which
        // fillDataViews sorts and turns into a rebuilt menu.
        mainPresenter = new InAirportPresenterImpl(retrofit, default_airport,language, this);//CHIAMATA GET SERVIZI AEROPORTUALI
        // Builds itemsMenuList before the adapter is created, because the adapter is given that
        // list when it is constructed.
        setSideMenuData();
        sidemenuCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MenuItemListAdapter(this, itemsMenuList,this);
        sidemenuCategoriesRecyclerView.setAdapter(adapter);

        // A re-created activity (after a rotation) gets its fragments back from the fragment
        // manager; the rest of onCreate (drawer, listeners, receivers) still runs for it.
        if (findViewById(R.id.fragment_container) != null && savedInstanceState == null) {
            // Create a new Fragment to be placed in the activity layout
            MainFragment firstFragment = MainFragment.newInstance();

            // In case this activity was started with special instructions from an
            // Intent, pass the Intent's extras to the fragment as arguments
            firstFragment.setArguments(getIntent().getExtras());

            // Add the fragment to the 'fragment_container' FrameLayout
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, firstFragment).commit();
        }



        // Handles "NotificationUtil" broadcasts while registered between onResume and onPause. It
        // shows the popup for the received notification and requests fresh counters, whose result
        // reaches updateView as an ArrayList.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("NotificationUtil")){
                    Bundle extras = intent.getExtras();
                    String notificationObject=extras.getString("notificationObject");
                    String notificationMessage=extras.getString("notificationMessage");
                    Log.d("MAIN ACTIVITY","BROADCAST RECEIVER: " + notificationMessage);
                    NotificationUtil.showPopUpNotifications(retrofit,picasso,sharedPreferences, MainActivity.this,notificationObject,notificationMessage);

                    mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId",""), sharedPreferences.getString("login_user_id", null),language, MainActivity.this);
                }
            }
        };


        // Receives the local "RegistrationSuccess" broadcast with the push token. It stores the
        // token under Constants.TOKEN and registers the device for push with the current temporary
        // language.
        mRegistrationBroadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

               if (intent.getAction().equals("RegistrationSuccess")) {
                    String token = intent.getStringExtra("token");
                    sharedPreferences.edit().putString(Constants.TOKEN, token).commit();

                        mainPresenter = new PushRegistrationPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", null), "android", new LanguageUtils(MainActivity.this).getTempLanguage(), token, MainActivity.this);
                }
            }
        };

        // A logged-in user, meaning the id is not "-1", gets the stored profile in the header,
        // loaded without the memory cache so a changed picture shows. The else branch treats the
        // user as a guest: it shows the login label, rewrites the login preferences and removes
        // the stored credentials.
        if (login && (!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN)) // logged and login event type
        {
            userProfile = new Gson().fromJson(sharedPreferences.getString("user_profile", ""), GetLiferayUserModel.class);
            if(userProfile != null) {
                String name = userProfile.firstName != null ? userProfile.firstName : "-";
                String surname = userProfile.lastName != null ? userProfile.lastName : "-";
                textView_login.setText(name + " " + surname);
                if (userProfile.userImage != null && userProfile.userImage.length() > 0)
                    picasso
                            .load(userProfile.userImage)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .transform(new CircleTransform())
                            .error(R.drawable.guest_photo)
                            .into(imageView_profile);
            }
        }
        else if ((!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN))
        {
            textView_login.setText(RsrcMngr.getStr("login_name"));
            sharedPreferences.edit().putString("login_user_id", "-1").commit();
            sharedPreferences.edit().putString("login_user_email", "").commit();
            sharedPreferences.edit().putString("TAG", "logout").commit();
            securePreferences.edit().remove("USR").apply();
            securePreferences.edit().remove("PWD").apply();
        }

        toggle = new ActionBarDrawerToggle(this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // With the indicator disabled the toggle draws no drawer icon. The drawer is opened from
        // the options menu item instead.
        toggle.setDrawerIndicatorEnabled(false);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Clicking the toolbar navigation icon behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nav_view.setNavigationItemSelectedListener(this);

//COMPUTE LAYOUT PARAMS WITH SCREEN SIZE TO SELECT PROPER WIDTH FOR DRAWER LAYOUT
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The navigation view is given the full screen width in pixels, so the open drawer covers
        // the whole screen.
        int screenWidth = dm.widthPixels;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) nav_view.getLayoutParams();
        params.width = screenWidth;
        nav_view.setLayoutParams(params);

        // getListener's callback reruns the connectivity check and the icon refresh after every
        // push or pop of the support back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());

        int newsNotificationsCounter = sharedPreferences.getInt("newsNotificationsCounter", 0);
        int flightNotificationsCounter  =  sharedPreferences.getInt("flightNotificationsCounter", 0);

        // All of these clicks are routed to onClick, which switches on the view id.
        rl_close_sidemenu.setOnClickListener(this);
        imageView_language.setOnClickListener(this);
        button_english_lang.setOnClickListener(this);
        button_italian_lan.setOnClickListener(this);
        button_russian_lang.setOnClickListener(this);
        button_chinese_lang.setOnClickListener(this);
        textView_login.setOnClickListener(this);
        imageView_profile.setOnClickListener(this);

        // A re-created activity has opened what its launch intent asked for already.
        Intent intent = savedInstanceState == null ? getIntent() : new Intent();
        // A re-created activity uses an empty Intent with no action and no extras, so neither of
        // the routing branches below runs again for it.
        String notificationMessage=intent.getStringExtra("notificationMessage");

        Log.d("MAIN ACTIVITY","MESSAGE: " + notificationMessage);
        // A notification launch carries a JSON string in the "notification" extra with a "value"
        // object. The intent action chooses which screen is built from it, and each screen is
        // added above the main screen with a back stack entry.
        if(intent.getAction()!=null && intent.getStringExtra("notification")!=null) {
            String actionNotification = intent.getStringExtra("notification");
            try {
                JSONObject notificationObject = new JSONObject(actionNotification);
                JSONObject notificationValueObject = notificationObject.getJSONObject("value");
                // A null message or any message other than hasBeenDiverted takes the first branch.
                // hasBeenDiverted reaches the final else, which opens the same flight details
                // screen.
                if (intent.getAction().equalsIgnoreCase("FLIGHT_ACTION")) {
                    if (notificationMessage == null || !notificationMessage.equalsIgnoreCase("hasBeenDiverted")) {
                        TrackedFlightItem trackedFlightItem = NotificationUtil.convertJsonToFlight(notificationValueObject.getJSONObject("flight"));
                        // The second argument is true when the flight's ad field equals "P",
                        // ignoring case; the departures search in onMenuItemClick passes the same
                        // "P".
                        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(trackedFlightItem, trackedFlightItem.ad.equalsIgnoreCase("P"));
                        flightNotificationsCounter = sharedPreferences.getInt("flightNotificationsCounter", 0);
                        // The stored flight notification count is lowered by one but never below
                        // zero. For example, 3 becomes 2, and 0 stays 0.
                        if (flightNotificationsCounter > 0) {//flight counter's decrement
                            flightNotificationsCounter = flightNotificationsCounter - 1;
                            sharedPreferences.edit().putInt("flightNotificationsCounter", flightNotificationsCounter).commit();
                        }
                        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();
                    }else if(notificationMessage != null && notificationMessage.equalsIgnoreCase("hasNotBeenDiverted")){

                    }else {
                        TrackedFlightItem trackedFlightItem = NotificationUtil.convertJsonToFlight(notificationValueObject.getJSONObject("flight"));
                        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(trackedFlightItem, trackedFlightItem.ad.equalsIgnoreCase("P"));
                        flightNotificationsCounter = sharedPreferences.getInt("flightNotificationsCounter", 0);
                        if (flightNotificationsCounter > 0) {//flight counter's decrement
                            flightNotificationsCounter = flightNotificationsCounter - 1;
                            sharedPreferences.edit().putInt("flightNotificationsCounter", flightNotificationsCounter).commit();
                        }
                        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();
                    }
                } else if (intent.getAction().equalsIgnoreCase("BAGGAGE_ACTION")) {
                    // Opens the flight details screen for the flight in the payload and lowers the
                    // same stored flight counter as FLIGHT_ACTION.
                    if (notificationMessage == null || !notificationMessage.equalsIgnoreCase("effectiveBaggageDeliverySet") || !notificationMessage.equalsIgnoreCase("estimatedBaggageDeliverySet")) {
                        TrackedFlightItem trackedFlightItem = NotificationUtil.convertJsonToFlight(notificationValueObject.getJSONObject("flight"));
                        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(trackedFlightItem, trackedFlightItem.ad.equalsIgnoreCase("P"));
                        flightNotificationsCounter = sharedPreferences.getInt("flightNotificationsCounter", 0);
                        if (flightNotificationsCounter > 0) {
                            flightNotificationsCounter = flightNotificationsCounter - 1;
                            sharedPreferences.edit().putInt("flightNotificationsCounter", flightNotificationsCounter).commit();
                        }
                        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();
                    }
                } else if (intent.getAction().equalsIgnoreCase("PARKING_ACTION")) {
                    // Rebuilds the reservation from the "parkingReservation" JSON and hands it to
                    // the details fragment as the serializable "car_parking_reservation" argument.
                    CarParkingReservationModel.CarParkingReservation carParkingReservation = NotificationUtil.convertJsonToParking(notificationValueObject.getJSONObject("parkingReservation"));
                    CarParkingReservationDetailsFragment carParkingReservationDetailsFragment = CarParkingReservationDetailsFragment.newInstance();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("car_parking_reservation", carParkingReservation);
                    carParkingReservationDetailsFragment.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, carParkingReservationDetailsFragment).commit();
                } else if (intent.getAction().equals("NEWS_ACTION")) {
                    // Unlike the other actions, this one is matched case-sensitively. The news
                    // item is fetched by id. When the response arrives, the first item is recorded
                    // as read for the current language and opened, while errors and loading states
                    // are ignored.
                    JSONObject newsItem = notificationValueObject.getJSONObject("news");// Convert to model
                    NewsPresenterImpl newsPresenterImpl = new NewsPresenterImpl(retrofit, sharedPreferences.getString("language", "EN"), newsItem.getString("id"), new MainPresenter.PresenterCallBack() {
                        @Override
                        public void updateView(Object response) {
                            NewsModel newsModel = (NewsModel) response;
                            NotificationUtil.addNewsToList(sharedPreferences, newsModel.news.get(0).id, sharedPreferences.getString("language", "EN"));
                            NewsItemDetailsFragment newsItemDetailsFragment = NewsItemDetailsFragment.newInstance(newsModel.news.get(0));
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, newsItemDetailsFragment).commit();
                        }

                        @Override
                        public void showConnectionError(Throwable t) {
                        }

                        @Override
                        public void showLoading(boolean isLoading) {

                        }
                    });
                }
            } catch (JSONException e) {
            }
            // Runs after the try block, even when the JSON failed to parse and no screen opened. A
            // later read of getIntent then finds no notification extra.
            intent.removeExtra("notification");
        }else if(intent.getAction()!=null) {
                // In-app launches carry the flight as a serializable "TRACKED_FLIGHT" extra.
                // Unlike the notification path, the stored flight counter is left unchanged.
                if (intent.getAction().equalsIgnoreCase("FLIGHT_DETAILS")) {
                    if (notificationMessage == null || !notificationMessage.equalsIgnoreCase("hasBeenDiverted")) {
                        TrackedFlightItem trackedFlightItem = (TrackedFlightItem)intent.getSerializableExtra("TRACKED_FLIGHT");
                        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(trackedFlightItem, trackedFlightItem.ad.equalsIgnoreCase("P"));
                        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();
                    }else if(notificationMessage != null && notificationMessage.equalsIgnoreCase("hasNotBeenDiverted")){

                    }else {
                        TrackedFlightItem trackedFlightItem = (TrackedFlightItem)intent.getSerializableExtra("TRACKED_FLIGHT");
                        FlightDetailsFragment fragment = FlightDetailsFragment.newInstance(trackedFlightItem, trackedFlightItem.ad.equalsIgnoreCase("P"));
                        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();

                    }
                } else if (intent.getAction().equalsIgnoreCase("PARKING_DETAILS")) {
                    CarParkingReservationModel.CarParkingReservation carParkingReservation = (CarParkingReservationModel.CarParkingReservation) intent.getSerializableExtra("PARKING_ITEM");
                    CarParkingReservationDetailsFragment carParkingReservationDetailsFragment = CarParkingReservationDetailsFragment.newInstance();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("car_parking_reservation", carParkingReservation);
                    carParkingReservationDetailsFragment.setArguments(arguments);
                    // The reservation screen is added under the tag "reservationDetailsFragment"
                    // so it can be found by tag later.
                    getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, carParkingReservationDetailsFragment, "reservationDetailsFragment").commit();
                }
        }

        sl = retrofit.create(Controller.SocialLogin.class);

        backArrow.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.back_arrow);

        // For a wifi network change that ends connected, AdrFreeWifiUtils checks the connection.
        // For every received action, the wifi icon of the top fragment is then refreshed if that
        // fragment is the airport map or the connection settings screen.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    int networkType = networkInfo.getType();
                    NetworkInfo.State networkState = networkInfo.getState();
                    if (networkType == ConnectivityManager.TYPE_WIFI && networkState.equals(NetworkInfo.State.CONNECTED) && networkInfo.isConnected()) {
                        AdrFreeWifiUtils instanceForApplication = AdrFreeWifiUtils.getInstanceForApplication();
                        instanceForApplication.checkWifiConnection(false, context);
                    }
                }
                Fragment currentFragment=getLastFragmentBackstackEntry(getSupportFragmentManager());
                boolean wifin=GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(currentFragment.getContext());
                if(currentFragment instanceof AirportMapFragment){
                    AirportMapFragment fragment = (AirportMapFragment) currentFragment;
                    if(wifin){
                        fragment.img_settings_wifi.setImageDrawable(RsrcMngr.getImg("wifi_on"));
                    }else {
                        fragment.img_settings_wifi.setImageDrawable(RsrcMngr.getImg("wifi"));
                    }

                }else if(currentFragment instanceof ConnectionSettingsScreenFragment){
                    ConnectionSettingsScreenFragment fragment = (ConnectionSettingsScreenFragment) currentFragment;
                    if(wifin){
                        fragment.wifi_button.setImageDrawable(RsrcMngr.getImg("settings_wifi"));
                    }else {
                        fragment.wifi_button.setImageDrawable(RsrcMngr.getImg("wifi_off"));
                    }
                }

            }
        };


        // Bluetooth state, wifi state, network state and location provider changes all go to
        // mReceiver. The filter is built once and reused by each registerConnectivityListener
        // call.
        connectivityBroadcastIintentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        connectivityBroadcastIintentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        connectivityBroadcastIintentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        connectivityBroadcastIintentFilter.addAction("android.location.PROVIDERS_CHANGED");

        // With a known device id and a stored version name that differs from the hard-coded one,
        // the version is registered with the server and then stored. It therefore runs once per
        // version; for example, an empty stored name triggers it.
        String prevAppVersion= sharedPreferences.getString("appVersionName", "");
        String deviceUserId = sharedPreferences.getString("deviceUserId", null);
        if (deviceUserId != null && (prevAppVersion.isEmpty() || !prevAppVersion.equals("4.7.3"))) {
                    mainPresenter = new AppVersionRegistrationPresenterImpl(retrofit, deviceUserId, "android", "4.7.3", language, MainActivity.this);
                    sharedPreferences.edit().putString("appVersionName","4.7.3").commit();
        }
        // Runs after setContentView and the view setup above, so the decor view tree passed in
        // already holds this layout's views.
        RsrcMngr.getInstance(this).loadXMLViewResources((ViewGroup) this.getWindow().getDecorView());


        // The news list result arrives in updateView as a NewsModel and is appended to
        // newsArrayList. Here the language falls back to IT, while most other reads fall back to
        // EN.
        mainPresenter = new NewsListPresenterImpl(retrofit, sharedPreferences.getString("language","IT"), this);
        drawer.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        // Stores the current status bar color while the drawer moves, before
                        // onDrawerOpened repaints the bar, unless the color is the excluded value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            statusColorName = String.valueOf(getWindow().getStatusBarColor());
                            if(!statusColorName.equalsIgnoreCase("-14141625")) {
                                sharedPreferences.edit().putString(Constants.STATUS_COLOR, statusColorName).commit();
                            }
                        }

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {

                        // On Lollipop and later the open drawer gets its own status bar color. The
                        // flag added first is what lets the window paint the status bar
                        // background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.backgroundNavigationDrawer));
                        }

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // A drawer closed by swiping takes the same path as the close control, so
                        // the badge and the drawer listener are updated either way.
                        closeSideMenu();


                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        // newState 2 is settling. Counters are requested when the drawer starts
                        // settling while it is not yet counted as open, which is the case while it
                        // is being flung open.
                        String state = String.valueOf(newState); //0 State Idle, 1 State Drag 2 State Settling
                        if (state.equalsIgnoreCase("2")) {
                            if (!drawer.isDrawerOpen(Gravity.START))
                            {
                                //Load counter Async
                                mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("login_user_id", null), language, MainActivity.this);
                            }
                        }
                    }
                });

    }

    /**
     * Shows the no-connection dialog at most once until it is handled. Its button dismisses it and
     * opens a second alert whose OK opens the system settings, and connection_error_shown is
     * cleared only when that second alert is dismissed. onPause also dismisses the first dialog
     * and clears the flag.
     */
    private void CheckInternetConnectivity()
    {
        if(!connection_error_shown)
        {
            boolean conn=ConnectionsUtils.isConnected(this);
            if(!conn){
                connection_error_shown = true;
                alertDialog = new Dialog(this);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.connection_fail_dialog);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);

                Button but2 = (Button) alertDialog.findViewById(R.id.connection_fail_diaouge_button);
                but2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogTheme);
                        builder.setMessage(RsrcMngr.getStr("connectivity_message")).setPositiveButton(RsrcMngr.getStr("ok"), dialogClickListener).setCancelable(false)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        connection_error_shown = false;
                                    }
                                }).show();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Saves the current status color before the drawer repaints the bar, then rebuilds the menu
     * data and sets a new adapter so the counts stored by setSideMenuCounters appear.
     */
    void resetSideMenu()
      {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              statusColorName = String.valueOf(getWindow().getStatusBarColor());
              if(!statusColorName.equalsIgnoreCase("-14141625")) {
                  sharedPreferences.edit().putString(Constants.STATUS_COLOR, statusColorName).commit();
              }
          }
        setSideMenuData();
        //SIDE MENU LIST DESIGN
        adapter = new MenuItemListAdapter(this, itemsMenuList,this);
        sidemenuCategoriesRecyclerView.setAdapter(adapter);

    }

    /**
     * Each language handler hides the chooser, stores its code, marks CHANGE_LANGUAGE and updates
     * the locale. Each one also re-registers for push, so the server receives the new language;
     * only this English handler does so before updating the locale.
     */
    void englishButtonClicked()
    {
        button_english_lang.setVisibility(View.INVISIBLE);
        button_italian_lan.setVisibility(View.INVISIBLE);
        button_russian_lang.setVisibility(View.INVISIBLE);
        button_chinese_lang.setVisibility(View.INVISIBLE);
        flag = false;
        imageView_language.setBackground(RsrcMngr.getImg("flag_uk"));

        sharedPreferences.edit().putString("language", "EN").commit();
        CHANGE_LANGUAGE = true;
        registerPushBroadcastReceiver();
        new LanguageUtils(MainActivity.this).updateLocale("EN",true);
    }

    void italianButtonClicked()
    {
        button_english_lang.setVisibility(View.INVISIBLE);
        button_italian_lan.setVisibility(View.INVISIBLE);
        button_russian_lang.setVisibility(View.INVISIBLE);
        button_chinese_lang.setVisibility(View.INVISIBLE);
        flag = false;
        imageView_language.setBackground(RsrcMngr.getImg("flag_it"));

        sharedPreferences.edit().putString("language", "IT").commit();
        CHANGE_LANGUAGE = true;
        new LanguageUtils(MainActivity.this).updateLocale("IT",true);

        registerPushBroadcastReceiver();
    }

    void russianButtonClicked()
    {
        button_english_lang.setVisibility(View.INVISIBLE);
        button_italian_lan.setVisibility(View.INVISIBLE);
        button_russian_lang.setVisibility(View.INVISIBLE);
        button_chinese_lang.setVisibility(View.INVISIBLE);
        flag = false;
        imageView_language.setBackground(RsrcMngr.getImg("flag_ru"));

        sharedPreferences.edit().putString("language", "RU").commit();
        CHANGE_LANGUAGE = true;
        new LanguageUtils(MainActivity.this).updateLocale("RU",true);

        registerPushBroadcastReceiver();
    }

    void chineseButtonClicked()
    {
        button_english_lang.setVisibility(View.INVISIBLE);
        button_italian_lan.setVisibility(View.INVISIBLE);
        button_russian_lang.setVisibility(View.INVISIBLE);
        button_chinese_lang.setVisibility(View.INVISIBLE);
        flag = false;
        imageView_language.setBackground(RsrcMngr.getImg("flag_zh"));

        sharedPreferences.edit().putString("language", "ZH").commit();
        CHANGE_LANGUAGE = true;
        new LanguageUtils(MainActivity.this).updateLocale("ZH",true);


        registerPushBroadcastReceiver();
    }

    /**
     * With a stored, non-empty token the device is registered for push at once. Otherwise the
     * registration service is started, and its token returns through the "RegistrationSuccess"
     * broadcast, which mRegistrationBroadcastReceiver2 handles only while registered between
     * onResume and onPause.
     */
    void registerPushBroadcastReceiver(){
        final String deviceUserId = sharedPreferences.getString("deviceUserId", null);
        String token = sharedPreferences.getString(Constants.TOKEN, null);
        if(token != null && token.length() > 0) {
            mainPresenter = new PushRegistrationPresenterImpl(retrofit, deviceUserId, "android", new LanguageUtils(this).getTempLanguage(), token, MainActivity.this);
        }else{
            Intent registrationIntent = new Intent(this, FCMRegistrationIntentService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(registrationIntent);
            }else{
                startService(registrationIntent);
            }

        }
    }






    /**
     * Acts only for a guest, meaning the stored id is "-1". It closes the drawer, sets TAG to
     * "login" and replaces the container with a login screen that can be popped by back.
     */
    void login()
    {
        if(!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN) {
            // TODO: If i was previously logged in go directly main left bar
            String userId = sharedPreferences.getString("login_user_id", "-1");
            if(userId.equals("-1")) {
                drawer.closeDrawer(Gravity.START);
                if (sharedPreferences.getString("TAG", "") == "login") {


                } else {
                    sharedPreferences.edit().putString("TAG", "login").commit();

                    LoginFragment fragmentLogin = LoginFragment.newInstance(false);
                    getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragmentLogin).commit();
                }
            }
        }
    }

    /**
     * Same login path as login(), but it also sets open_drawer_on_back. Backing out of the login
     * screen while still a guest then reopens the drawer.
     */
    void profileButtonSelected()
    {
        if(!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN)// (not Social login)
        {
            // TODO: If i was previously logged in go directly main left bar
            String userId = sharedPreferences.getString("login_user_id", "-1");
            if(userId.equals("-1")){
                drawer.closeDrawer(Gravity.START);
                open_drawer_on_back = true;

                if (sharedPreferences.getString("TAG", "") == "login") {

                } else {
                    sharedPreferences.edit().putString("TAG", "login").commit();

                    LoginFragment fragmentLogin = LoginFragment.newInstance(false);
                    getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragmentLogin).commit();
                }
            }
        }
    }

    void baggageButtonSelected()
    {
        // this will close your drawer if your user click any relativeLayout item
        drawer.closeDrawer(Gravity.START);
        // The baggage ids come from the counter entry at position 2, so a non-null counterModel
        // must have at least three entries. With no counters the fragment receives null ids.
        String[] myID=null;
        if(counterModel!=null && counterModel.get(2).resourceIds!=null){
            myID=  counterModel.get(2).resourceIds;
        }
        NotificationsBaggageFragment notifyFragmentInit = NotificationsBaggageFragment.newIstance("notifications",myID);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, notifyFragmentInit).commit();
    }

    void newsButtonClicked()
    {
        // this will close your drawer if your user click any relativeLayout item
        drawer.closeDrawer(Gravity.START);

        // fragment transaction and replace with your fragment
        NewsLisFragment newsFragment = NewsLisFragment.newInstance();
        // Replaces the container with the news list; the previous screen stays on the back stack.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, newsFragment).commit();
    }

    void notificationButtonSelected()
    {
        // this will close your drawer if your user click any relativeLayout item
        drawer.closeDrawer(Gravity.START);
        //save on your preferences when your active fragment page is changed
        if (sharedPreferences.getString("TAG", "") == "notify") {
        } else {
            sharedPreferences.edit().putString("TAG", "notify").commit();
        }

        // The flight notification ids come from the counter entry at position 1. The screen is
        // tagged "notifications", which sets it apart from the "myflights" use of the same
        // fragment class.
        String[] myID=null;
        if(counterModel!=null && counterModel.get(1).resourceIds!=null){
            myID=  counterModel.get(1).resourceIds;
        }
        MyTrackedFlightsFragment notifyFragmentInit = MyTrackedFlightsFragment.newInstance("notifications",myID);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, notifyFragmentInit,"notifications").commit();
    }

    void settingsButtonSelected()
    {
        // this will close your drawer if your user click any relativeLayout item
        drawer.closeDrawer(Gravity.START);
        // fragment transaction and replace with your fragment
        SettingsFragment settingsFragment = SettingsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, settingsFragment).commit();
    }
    void myFlightSelected()
    {
        drawer.closeDrawer(Gravity.START);
        // The same fragment class as the notification list, created with the "myflights" mode and
        // no ids.
        MyTrackedFlightsFragment newFragment = MyTrackedFlightsFragment.newInstance("myflights",null);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, newFragment,"myflights").commit();
    }

    void myAreaProfileSelected()
    {
        drawer.closeDrawer(Gravity.START);
        ProfileDetailsFragment newFragment = ProfileDetailsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, newFragment,"profileDetailsFragment").commit();
    }

    void bookMarksSelected()
    {
        drawer.closeDrawer(Gravity.START);
        FavoritesMainFragment newFragment = FavoritesMainFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, newFragment,"Favorites").commit();
    }

    void myAreaPromotionsSelected()
    {
        drawer.closeDrawer(Gravity.START);
        MyAreaPromotionsFragment newFragment = MyAreaPromotionsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, newFragment,"promotions").commit();
    }

    void languageButtonSelected(){

        // Toggles the four language buttons between visible and invisible, and flag records the
        // current state.
        if (flag == false) {
            button_english_lang.setVisibility(View.VISIBLE);
            button_italian_lan.setVisibility(View.VISIBLE);
            button_chinese_lang.setVisibility(View.VISIBLE);
            button_russian_lang.setVisibility(View.VISIBLE);
            flag = true;

        } else if (flag == true) {
            button_english_lang.setVisibility(View.INVISIBLE);
            button_italian_lan.setVisibility(View.INVISIBLE);
            button_chinese_lang.setVisibility(View.INVISIBLE);
            button_russian_lang.setVisibility(View.INVISIBLE);
            flag = false;
        }
    }

    void parkingLotsSelected(){
        drawer.closeDrawer(Gravity.START);
        // Opens the parking list, created with the argument 0.
        CarParkingFragment carParkingFragment = CarParkingFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, carParkingFragment,"carParkingFragment").commit();
    }

    /**
     * Unlike the other drawer actions, this one adds the history screen on top of the current one,
     * with an empty tag, instead of replacing it. It also sets TAG for this screen.
     */
    void airportServicesSelected(){
        drawer.closeDrawer(Gravity.START);
        sharedPreferences.edit().putString("TAG", "airport_services_my_area").commit();
        BookingAndPurchasesHistoryFragment bookingAndPurchasesHistoryFragment = BookingAndPurchasesHistoryFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, bookingAndPurchasesHistoryFragment, "").commit();
    }

    /**
     * Notifies the registered drawer listener before closing the drawer. It then shows
     * badgeCounter on the badge, or hides the badge at zero, once the options menu exists.
     */
    void closeSideMenu(){
        if(listner!=null){
            listner.drawerClosed();
        }
        drawer.closeDrawer(Gravity.START);
        if (numOfNotifications != null) {
            if (badgeCounter > 0) {
                numOfNotifications.setVisibility(View.VISIBLE);
                numOfNotifications.setText(String.valueOf(badgeCounter));
            } else {
                numOfNotifications.setVisibility(View.GONE);
            }
        }
    }
    void myAreaCloseIconSelected(){
        myAreaFlag = false;
    }

    /**
     * Stores the chosen airport and rebuilds the menu rows and adapter. ciaAirPortSelected below
     * does the same for CIA.
     */
    void fcoAirPortSelected(){
        sharedPreferences.edit().putString("DEFAULT_AIRPORT", "FCO").commit();
        setSideMenuData();
        adapter = new MenuItemListAdapter(this, itemsMenuList,this);
        sidemenuCategoriesRecyclerView.setAdapter(adapter);
    }

    void ciaAirPortSelected(){
        sharedPreferences.edit().putString("DEFAULT_AIRPORT", "CIA").commit();
        setSideMenuData();
        adapter = new MenuItemListAdapter(this, itemsMenuList,this);
        sidemenuCategoriesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        // The keyboard and the separate back arrow are hidden first, and an open end drawer is
        // closed, whichever branch below handles the key.
        HideKeyboard.hideKeyboard(this);
        backArrow.setVisibility(View.GONE);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        }

        // When a drawer action opened the current screen and that screen is in this list, back
        // pops it and reopens the drawer. The login screen counts only while the user is still a
        // guest; the profile edit screen is left to the checks below.
        if (open_drawer_on_back) {

            Fragment fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
            if (fragment instanceof ProfileUpdateFragment) {
                //TODO popup alert
            }
            else if (
                    (fragment instanceof ProfileDetailsFragment) ||
                    (fragment instanceof SettingsFragment) ||
                    (fragment instanceof MyTrackedFlightsFragment) ||
                    (fragment instanceof FlightDetailsFragment) ||
                    (fragment instanceof MyAreaPromotionsFragment) ||
                    (fragment instanceof NewsLisFragment ) ||
                    (fragment instanceof LoginFragment ) && sharedPreferences.getString("login_user_id", "-1").equals("-1") ||
                    (fragment instanceof CarParkingFragment ) ||
                    (fragment instanceof FavoritesMainFragment )
                    ) {
                super.onBackPressed();
                drawer.openDrawer(Gravity.START);
                open_drawer_on_back = false;
                return;
            }
        }

        // When the start drawer is open, back only closes it and leaves the fragments untouched.
        if (drawer.isDrawerOpen(Gravity.START)) {

            closeSideMenu();
            return;
        }
        //FERMO A MAIN PER OGNI PAGINA QUINDI POSSIAMO CAPIRE SE SI E IN MAIN O IN LOGIN
        sharedPreferences.edit().putString("TAG", "").commit();
        // numItemsBackstack counts entries of the framework FragmentManager from
        // getFragmentManager. That manager is separate from the support manager that every
        // transaction in this class uses.
        FragmentManager fragmentManager = getFragmentManager();
        int numItemsBackstack = fragmentManager.getBackStackEntryCount();
        if(numItemsBackstack > 0) {
            /* LIFERAY PROFILE UPDATE CHECK */
            Fragment fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
            // A profile edit with unsaved changes shows a leave-page alert instead of popping. The
            // billing screen below follows the same rule.
            if (fragment instanceof ProfileUpdateFragment) {
                ProfileUpdateFragment profileUpdateFragment = (ProfileUpdateFragment)fragment;
                if (profileUpdateFragment.hasUnsavedChanges()) {
                    profileUpdateFragment.showAlertViewWithNoActions(this, RsrcMngr.getStr("are_you_sure_to_leave_page"));
                }
                else
                {
                    fragmentManager.popBackStack();
                }

            }else if(fragment instanceof BillingInfoFragment) {
                BillingInfoFragment billingInfoFragment = (BillingInfoFragment) fragment;
                if(billingInfoFragment.hasUnsavedChanges()){
                    billingInfoFragment.showAlertViewWithNoActions(MainActivity.this,RsrcMngr.getStr("are_you_sure_to_leave_page"));
                }else{
                    fragmentManager.popBackStack();
                }
            }
            else
                fragmentManager.popBackStack();
        }
        else {
            /* LIFERAY PROFILE UPDATE CHECK */
            Fragment fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
            // From here on the checks use the support manager. The profile edit screen is detected
            // either as the back stack top or as the last fragment in the manager's list.
            if(fragment instanceof ProfileUpdateFragment ||
                    getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1) instanceof ProfileUpdateFragment)
            {
                ProfileUpdateFragment profileUpdateFragment = (ProfileUpdateFragment)fragment;
                if (profileUpdateFragment.hasUnsavedChanges()) {
                    profileUpdateFragment.showAlertViewWithNoActions(this, RsrcMngr.getStr("are_you_sure_to_leave_page"));
                }
                else
                {
                    super.onBackPressed();
                }

            }else if(fragment instanceof BillingInfoFragment){
                BillingInfoFragment billingInfoFragment = (BillingInfoFragment) fragment;
                if(billingInfoFragment.hasUnsavedChanges()){
                    billingInfoFragment.showAlertViewWithNoActions(MainActivity.this,RsrcMngr.getStr("are_you_sure_to_leave_page"));
                }else {
                    super.onBackPressed();
                }
            }else if(fragment instanceof RegistrationSuccessFragment){

            }else if(fragment instanceof PromotionsFragment){
                // Promotions pop every support back stack entry, returning to the root screen in
                // one step.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }else{
                if(getSupportFragmentManager().getBackStackEntryCount() > 0)
                {
                    fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
                    // From the parking confirmation and the payment screens, back restarts this
                    // activity in a cleared task instead of popping, so the user returns to a
                    // fresh main screen and not to a finished payment step.
                    if(fragment instanceof ParkingConfirmationFragment ||
                            fragment instanceof PaymentFragment || fragment instanceof ParkingPaymentFragment)
                    {
                        Intent restartIntent = new Intent(this, MainActivity.class);
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(restartIntent);
                        return;
                    }
                }
                // The pop is asynchronous, so the count read next can still include the entry
                // being popped, and index points at the fragment treated as the new top.
                getSupportFragmentManager().popBackStack();
                int index = getSupportFragmentManager().getBackStackEntryCount();
                if(index > 0) {
                    fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
                    if(fragment instanceof  MapSearchFragment){
                        open_drawer_on_back = false;
                    }

                    // Skip transport and navigation screens when going back
                    while (fragment instanceof CarSharingFragment || fragment instanceof AutoFragment || fragment instanceof TrainFragment
                            || fragment instanceof BusFragment || fragment instanceof AutonoleggioFragment || fragment instanceof TaxiFragment
                            || fragment instanceof TrainFragment || fragment instanceof BusFragment || fragment instanceof AutoFragment
                            || fragment instanceof TaxiFragment || fragment instanceof NccFragment || fragment instanceof NavigationFragment || (fragment instanceof AirportMapFragment && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase("nav"))
                            || (fragment instanceof AirportMapFragmentPath && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase("nav"))){

                        // Walks down while the top is a transport screen, the navigation screen,
                        // or a map tagged "nav". A navigation screen is popped only when the
                        // fragment below it is the map search. The loop ends because index falls
                        // each pass and getFragmentByPosition returns null below zero, and null
                        // matches no instanceof test.
                        index--;
                        Fragment previousFragment = getFragmentByPosition(getSupportFragmentManager(), index);

                        if(fragment instanceof NavigationFragment){
                            if (previousFragment instanceof MapSearchFragment) {
                                getSupportFragmentManager().popBackStack();
                            }
                        }else{
                            getSupportFragmentManager().popBackStack();
                        }

                        fragment = getFragmentByPosition(getSupportFragmentManager(), index);

                    }
                    // If the walk stops on a profile edit screen, the unsaved-changes rule applies
                    // before leaving it.
                    if (fragment instanceof ProfileUpdateFragment) {
                        ProfileUpdateFragment profileUpdateFragment = (ProfileUpdateFragment)fragment;
                        if (profileUpdateFragment.hasUnsavedChanges()) {
                            profileUpdateFragment.showAlertViewWithNoActions(this,RsrcMngr.getStr("are_you_sure_to_leave_page"));
                        }
                        else
                        {
                            super.onBackPressed();
                        }
                        return;
                    }
                }

                else {
                    // With nothing left on the support back stack, the default handler takes the
                    // key, which for this activity usually finishes it.
                    super.onBackPressed();
                }
            }
        }
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The notify item uses a custom action view: child 0 is a button whose click is forwarded
        // to onOptionsItemSelected, and child 1 is the badge text. The badge starts hidden until
        // counters arrive.
        drawerItem = menu.findItem(R.id.action_menu_notify);
        MenuItemCompat.setActionView(drawerItem, R.layout.notification_update_count_layout);
        RelativeLayout dots = (RelativeLayout)    MenuItemCompat.getActionView(drawerItem);
        Button btnServer = (Button) dots.getChildAt(0);
        btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(drawerItem);
            }
        });
        numOfNotifications = (TextView) dots.getChildAt(1);
        numOfNotifications.setVisibility(View.GONE);
        return super.onCreateOptionsMenu(menu);
    }
    MenuItem drawerItem;
    /**
     * Requests fresh counters, then works on the counterModel stored at the time. Two or more
     * non-zero categories open the chooser dialog, and exactly one opens that screen directly. For
     * example, news 2, flights 0 and baggage 1 open the dialog, while only flights 3 opens the
     * tracked flights list.
     */
    public void showNotify(){
        mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("login_user_id", null),language, MainActivity.this);
        contatoreNotifiche();
        if((newsCounterDialog>0 && voliCounterDialog >0) || (voliCounterDialog >0 && baggageCounterDialog>0) || (newsCounterDialog>0 && baggageCounterDialog>0)){
            openDialog(newsCounterDialog, voliCounterDialog, baggageCounterDialog);
            //ALERT SCREEN
        }else if(newsCounterDialog>0){
            newsButtonClicked();
        }else if (voliCounterDialog >0){

            notificationButtonSelected();
        }else if (baggageCounterDialog>0){

            baggageButtonSelected();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item acts as back, and the notify item runs showNotify. The drawer item closes
        // an open drawer, or prepares and opens a closed one.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.action_menu_drawer: // id su android menu
                if (item != null) {
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    } else {
                        //EVENT ON MENU SIDE
                        mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""), sharedPreferences.getString("login_user_id", null), language, MainActivity.this);

                        // Before the drawer opens, the login state and profile header are rebuilt
                        // as in onCreate, so a login or logout done elsewhere shows up in the
                        // drawer.
                        String userId = sharedPreferences.getString("login_user_id", "-1");
                        if (userId.equals("-1"))
                            login=false;
                        else
                            login=true;
                        FACEBOOK_LOGIN = isLoggedToFacebook(true);
                        LINKEDIN_LOGIN = isLoggedToLinkedin(true);
                        TWITTER_LOGIN = isLoggedToTwitter(true);
                        VK_LOGIN = isLoggedToVk(true);

                        if (login && (!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN))
                        {
                            gson = new Gson();
                            String userProfileString = sharedPreferences.getString("user_profile", "");
                            // Convert from Gson string rapresentation to User Object
                            userProfile = gson.fromJson(userProfileString, GetLiferayUserModel.class);
                            if(userProfile != null) {
                                String name = userProfile.firstName != null ? userProfile.firstName : "-";
                                String surname = userProfile.lastName != null ? userProfile.lastName : "-";

                                textView_login.setText(name + " " + surname);
                                if (userProfile.userImage != null && userProfile.userImage.length() > 0) {
                                    ImageLoader.LoadImageFromURL(userProfile.userImage, picasso, imageView_profile, R.drawable.yellow_cericle);
                                    picasso.load(userProfile.userImage).fit().transform(new CircleTransform()).error(R.drawable.guest_photo).into(imageView_profile);
                                }
                            }
                        }
                        else if ((!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN))
                        {
                            textView_login.setText(RsrcMngr.getStr("login_name"));
                            sharedPreferences.edit().putString("login_user_id", "-1").commit();
                            sharedPreferences.edit().putString("login_user_email", "").commit();
                            sharedPreferences.edit().putString("TAG", "logout").commit();
                            securePreferences.edit().remove("USR").apply();
                            securePreferences.edit().remove("PWD").apply();
                        }

                        // Rebuilds the menu for the stored airport, and resetSideMenu below
                        // rebuilds it once more after saving the status color.
                        if (sharedPreferences.getString("DEFAULT_AIRPORT", "FCO").equalsIgnoreCase("CIA")) //QUANDO CAMBIO LA DATA DEL PREFERENCE DEVO RICHIAMRE IL METODO CHE AGISCE SU DI ESSA
                        {
                            ciaAirPortSelected();
                        } else {
                            fcoAirPortSelected();
                        }

                        resetSideMenu();

                        //SET COLOR ACTION BAR
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The current status color is saved first, unless it is the excluded
                            // value, and then the bar takes the drawer color.
                            statusColorName = String.valueOf(getWindow().getStatusBarColor());
                            if(!statusColorName.equalsIgnoreCase("-14141625")) {
                                sharedPreferences.edit().putString(Constants.STATUS_COLOR, statusColorName).commit();
                            }
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_grey_1300));
                        }
                        //LANGUAGE MENU ALWAYS NON VISIBLE
                        button_italian_lan.setVisibility(View.INVISIBLE);
                        button_english_lang.setVisibility(View.INVISIBLE);
                        button_russian_lang.setVisibility(View.INVISIBLE);
                        button_chinese_lang.setVisibility(View.INVISIBLE);
                        flag = false;
                        HideKeyboard.hideKeyboard(this);
                        drawer.openDrawer(Gravity.START);

                    }
                }
                break;
            case R.id.action_menu_notify:
                    showNotify();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // this will close your drawer if your user click any relativeLayout item
        drawer.closeDrawer(Gravity.START);
        // Both drawers are closed for any navigation item, and returning true marks the item as
        // handled.
        drawer.closeDrawer(Gravity.END);
        return true;
    }

    @Override
    public void actionBar() {
        // The toolbar becomes the action bar with its home, up and title display turned off; the
        // title and back arrow are this layout's own views.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The drawer is closed on every resume except the one that directly follows a login, which
        // isJustLogin marks.
        if (drawer != null) {
            if (!isJustLogin)
                drawer.closeDrawer(Gravity.START);
        }

        actionBar();
        String userId = sharedPreferences.getString("login_user_id", "-1");
        if (userId.equals("-1"))
            login=false;
        else
            login=true;
        // Just a flag
        isJustLogin = false;
        FACEBOOK_LOGIN = isLoggedToFacebook(false);
        LINKEDIN_LOGIN = isLoggedToLinkedin(false);
        TWITTER_LOGIN = isLoggedToTwitter(false);
        VK_LOGIN = isLoggedToVk(false);
        // The first check runs for every screen. The second, together with a manual onResume call
        // on the top fragment, runs only when the top is not the connection settings screen, and
        // connection_error_shown keeps the dialog from appearing twice.
        CheckInternetConnectivity();
        if (getSupportFragmentManager() != null) {
            Fragment fragment = getLastFragmentBackstackEntry(getSupportFragmentManager());
            if ((fragment != null) && !(fragment instanceof ConnectionSettingsScreenFragment)) {
                {
                    CheckInternetConnectivity();
                    fragment.onResume();
                }
            }
        }

        // The notification and registration receivers and the profile listener are registered only
        // between onResume and onPause, so broadcasts sent while the activity is paused are not
        // handled here.
        if (!isRegistered) {
            this.isRegistered = true;
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("NotificationUtil"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver2, new IntentFilter("RegistrationSuccess"));
        }
        registerConnectivityListener();

        explicitlysetconnectivityicons();
    }
    /**
     * Sets the wifi icon of the top fragment from whether the device is on the airport wifi. On
     * the airport map it also shows a settings bar that opens the settings screen when the device
     * is off that wifi, and hides the bar otherwise.
     */
    public  void explicitlysetconnectivityicons(){

        Fragment currentFragment=getLastFragmentBackstackEntry(getSupportFragmentManager());
        boolean wifin=GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(currentFragment.getContext());
        if(currentFragment instanceof AirportMapFragment){
            final AirportMapFragment fragment = (AirportMapFragment) currentFragment;
            if(wifin){
                fragment.img_settings_wifi.setImageDrawable(RsrcMngr.getImg("wifi_on"));
            }else {
                fragment.img_settings_wifi.setImageDrawable(RsrcMngr.getImg("wifi"));
            }
            if(!wifin){
                fragment.settings_bar.setVisibility(View.VISIBLE);
                fragment.settings_bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.openSettingsScreenActivity();
                    }
                });
            }else{
                fragment.settings_bar.setVisibility(View.GONE);
            }


        }
        else if(currentFragment instanceof ConnectionSettingsScreenFragment){
            ConnectionSettingsScreenFragment fragment = (ConnectionSettingsScreenFragment) currentFragment;
            if(wifin){
                fragment.wifi_button.setImageDrawable(RsrcMngr.getImg("settings_wifi"));
            }else {
                fragment.wifi_button.setImageDrawable(RsrcMngr.getImg("wifi_off"));
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering inside try means an unexpected state only logs, and isRegistered is
        // cleared before the calls that could throw.
        try {


        if (isRegistered) {
            isRegistered = false;
            unregisterReceiver(mRegistrationBroadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver2);
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        }

        }catch (Exception e){
            Log.d("Registration ",e.toString());
        }
        // Dismissing a dialog that is still showing also clears both dialog flags, so the next
        // onResume or onStart can show a dialog again.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            connection_error_shown = false;
            APPVERSION_ALERT = false;
        }
        unregisterConnectivityListener();
    }


    /**
     * On each back stack change, the connection is checked and the new top fragment gets a manual
     * onResume unless it is the connection settings screen, and then its connectivity icons are
     * refreshed. When the main screen is on top the badge visibility is set last.
     */
    private android.support.v4.app.FragmentManager.OnBackStackChangedListener getListener() {
        return new android.support.v4.app.FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
                        if (supportFragmentManager != null) {

                            int index = supportFragmentManager.getBackStackEntryCount();

                            Fragment fragment = getLastFragmentBackstackEntry(supportFragmentManager);
                            if (fragment != null) {
                                if (!(fragment instanceof ConnectionSettingsScreenFragment)) {
                                    {
                                        CheckInternetConnectivity();
                                        fragment.onResume();
                                    }
                                }
                                explicitlysetconnectivityicons();
                            }

                            if (fragment != null) {
                                if (fragment instanceof MainFragment) {

                                    if (badgeCounter > 0) {
                                        numOfNotifications.setText(String.valueOf(badgeCounter));
                                        numOfNotifications.setVisibility(View.VISIBLE);
                                    } else {
                                        numOfNotifications.setVisibility(View.GONE);
                                    }
                                if(numOfNotifications!=null)numOfNotifications.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                };
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.textView_login: {
                // A header showing the guest label starts the login flow; a header showing a
                // user's name opens the profile and marks the drawer for reopening on back.
                if (textView_login.getText().toString().equals(RsrcMngr.getStr("login_name"))) {
                    login();
                } else {
                    open_drawer_on_back = true;
                    myAreaProfileSelected();
                }
            }
            break;
            case R.id.imageView_profile:
                profileButtonSelected();
                break;
            case R.id.rl_close_sidemenu:
                closeSideMenu();
                break;
            case R.id.imageView_language:
                languageButtonSelected();
                break;
            // After the language is switched, RsrcMngr reloads its string resources so that later
            // getStr calls return the new language.
            case R.id.button_italian_lan:
                italianButtonClicked();
                RsrcMngr.getInstance(this).loadStrResources();
                break;
            case R.id.button_english_lang:
                englishButtonClicked();
                RsrcMngr.getInstance(this).loadStrResources();
                break;
            case R.id.button_russian_lang:
                russianButtonClicked();
                RsrcMngr.getInstance(this).loadStrResources();
                break;
            case R.id.button_chinese_lang:
                chineseButtonClicked();
                RsrcMngr.getInstance(this).loadStrResources();
                break;
            case R.id.relativeLayout_news:
                open_drawer_on_back = true;
                newsButtonClicked();
                break;
            case R.id.relativeLayout_notification:
                open_drawer_on_back = true;
                notificationButtonSelected();
                break;
            default:
                break;
        }
    }
    //Qui dentro abbiamo tutti i clicks di ogni button del nostro sideMenu. Il parametro che passiamo è il nome che ognu button ha
    @Override public void onMenuItemClick(String menuItemText) {
        // Rows are matched by their displayed text, using either Android string resources or
        // RsrcMngr strings in the current language. Text that matches no branch is shown as a
        // toast.
        if (menuItemText.equals(getString(R.string.centro_notifiche))) {  //"Notivification Center"
            showNotify();
        }
        else if (menuItemText.equals(getString(R.string.my_favouirte_flights))){
            open_drawer_on_back = true;
            myFlightSelected();
        }
        else if (menuItemText.equals(getString(R.string.myArea_bookmarks_text))) {
            open_drawer_on_back = true;
            bookMarksSelected();
        }
        else if (menuItemText.equals(getString(R.string.btn_text_my_parking))) {
            //Contollo se ho effettuato prima il login prima di andare al menu parcheggio
            if (textView_login.getText().toString().equals(RsrcMngr.getStr("login_name"))) {
                login();
            } else {
                open_drawer_on_back = true;
                parkingLotsSelected();
            }
        }
        else if (menuItemText.equals(getString(R.string.my_promo))) {
            open_drawer_on_back = true;
            myAreaPromotionsSelected();
        }
        else if (menuItemText.equals(getString(R.string.side_menu_settings))) {
            open_drawer_on_back = true;
            settingsButtonSelected();
        }
        else if (menuItemText.equals(getString(R.string.side_menu_in_airport))) {
            //Contollo se ho effettuato prima il login prima di andare al menu servizi aereoportuali
            if (textView_login.getText().toString().equals(RsrcMngr.getStr("login_name"))) {
                login();
            } else {
                open_drawer_on_back = true;
                airportServicesSelected();
            }
        }else if (menuItemText.equals(RsrcMngr.getStr("adrAssistance"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            AssistanceFragment assistanceFragment = AssistanceFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container,assistanceFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("connectivity_fragment_title"))) {
            // The connectivity screen receives a new list holding WIFI and GPS, apart from the
            // connectivities field.
            List<DialogConnettivitaFragment.connectivity> conn=new ArrayList<>();
            conn.add(DialogConnettivitaFragment.connectivity.WIFI);
            conn.add(DialogConnettivitaFragment.connectivity.GPS);
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            DialogConnettivitaFragment dialogConnettivitaFragment = DialogConnettivitaFragment.newInstance(conn);
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, dialogConnettivitaFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("FREQUENT_QUESTION"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            FaqsFragment faqsFragment = FaqsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, faqsFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_flights_arrival"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            // The arrivals search passes "A" and the departures search below passes "P", both for
            // the stored airport.
            ManualFlightSearchFragment manualFlightSearchFragment = ManualFlightSearchFragment.newInstance(true,sharedPreferences.getString("DEFAULT_AIRPORT","FCO"),"A");
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, manualFlightSearchFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_flights_departed"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            ManualFlightSearchFragment manualFlightSearchFragment = ManualFlightSearchFragment.newInstance(true,sharedPreferences.getString("DEFAULT_AIRPORT","FCO"),"P");
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, manualFlightSearchFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_parking"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            ParkingFragment parkingFragment = ParkingFragment.newInstance(false,null,null);
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, parkingFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_shopping"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            // Shopping passes 2 and eating passes 1 to the same fragment class, along with the
            // stored airport.
            EatAndDrinkFragment eatAndDrinkFragment = EatAndDrinkFragment.newInstance(2,sharedPreferences.getString("DEFAULT_AIRPORT","FCO"));
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, eatAndDrinkFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_eat"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            EatAndDrinkFragment eatAndDrinkFragment = EatAndDrinkFragment.newInstance(1,sharedPreferences.getString("DEFAULT_AIRPORT","FCO"));
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, eatAndDrinkFragment).commit();
        } else if (menuItemText.equals(getString(R.string.INAIRPORT_SERVICES))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            InAirportFragment inAirportFragment = InAirportFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, inAirportFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_buy"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            PaymentFragment paymentFragment = PaymentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, paymentFragment).commit();
        } else if (menuItemText.equals(RsrcMngr.getStr("side_menu_transportation"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            // Opens the transportation screen on its "train" entry; here the airport falls back to
            // CIA when none is stored.
            TransportationFragment transportationFragment = TransportationFragment.newInstance("train",sharedPreferences.getString("DEFAULT_AIRPORT","CIA"));
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, transportationFragment).commit();
        }
        else if (menuItemText.equals(RsrcMngr.getStr(MY_ARCHIVE_NEWS))) {
            // The news archive opens the news list without setting open_drawer_on_back, so back
            // from it follows the normal back stack path.
            newsButtonClicked();
        }else if (menuItemText.equals(RsrcMngr.getStr("info_privacy"))) {
            open_drawer_on_back = true;
            drawer.closeDrawer(Gravity.START);
            TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, termsAndConditionsFragment).commit();
        }
        else {
            Toast.makeText(this, menuItemText, Toast.LENGTH_LONG).show();
        }
    }
    public  Action getAction() {

        // Builds the page view action that onStart begins and onStop ends with Firebase user
        // actions; a new equal action is built for each call.
        return Actions.newView("Main Page", "http://[ENTER-YOUR-URL-HERE]");
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUserActions.getInstance().start(getAction());

        if (ADR_WIFI_POPUP && ConnectionsUtils.isConnected(this)) {
            AdrFreeWifiUtils instanceForApplication = AdrFreeWifiUtils.getInstanceForApplication();
            final boolean valid = instanceForApplication.checkWifiConnectivity(this);
            if (valid) {
                ADR_WIFI_POPUP = false;
                instanceForApplication.showWifiSettingsAlert(this);
            }
        }
        // Also called in onResume; mReceiverEnabled turns the second call into a no-op.
        registerConnectivityListener();

        // The version check result comes back to updateView as a JSON string containing
        // "updateRequired". This request is skipped while the update dialog is already up.
        if (!APPVERSION_ALERT) {
            mainPresenter = new AppVersionCheckPresenterImpl(retrofit, "4.7.3", "android", MainActivity.this);
        }
    }

    @Override
    public void onStop() {
        FirebaseUserActions.getInstance().end(getAction());
        super.onStop();
        // The activity's own onStop runs first, then the connectivity receiver is removed. It is
        // registered again in onStart or onResume.
        unregisterConnectivityListener();
    }

    // Permissions asked through this activity (ActivityCompat) are answered here; the screen that asked handles them.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for permissions requested through this activity are passed on to the fragment
        // currently in the container, so the screen that asked can act on them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //Qui intercettiamo i resultati della scansione del QR Code
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A non-null scanResult means the result came from the barcode scanner and is consumed
        // here. Other results go to the superclass, which also delivers them to fragments.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            scanResult.getContents();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Rebuilds the row list from scratch: personal rows come first with "isMyArea" "1" and any
     * matching count, then general rows with "0". For example, the entry "my_promo" becomes its
     * localized text with count myCountPromo. Every entry must name an existing string resource,
     * because getIdentifier returns 0 for a missing name and getString(0) throws.
     */
    public void setSideMenuData() {
        itemsMenuList = new ArrayList<>();
        for (int i = 0; i < side_my_menu_array.length; i++) {
            HashMap<String, String> menuItem = new HashMap<>();
            int resourceId = getResources().getIdentifier(side_my_menu_array[i], "string", getPackageName());
            menuItem.put("text", getString(resourceId));
            menuItem.put("isMyArea", "1");
            if(side_my_menu_array[i].equalsIgnoreCase(MY_FLIGHT))
            {
                menuItem.put("count", "" + myCountFlights);
            }else if(side_my_menu_array[i].equalsIgnoreCase(MY_PROMO))
            {
                menuItem.put("count", "" + myCountPromo);
            }else if(side_my_menu_array[i].equalsIgnoreCase(MY_SHOP))
            {
                menuItem.put("count", "" + myCountShop);
            }
            else if(side_my_menu_array[i].equalsIgnoreCase(MY_PARKING))
            {
                menuItem.put("count", "" + myCountParking);
            }
            else if(side_my_menu_array[i].equalsIgnoreCase(MY_SERVICES))
            {
                menuItem.put("count", "" + myCountServices);
            }
            else if(side_my_menu_array[i].equalsIgnoreCase(MY_ARCHIVE_NEWS))
            {
                menuItem.put("count", "" + myNumNews);
            }
            itemsMenuList.add(menuItem);
        }
        for(int i = 0; i < side_menu_array.length; i++)
        {
            HashMap<String, String> menuItem = new HashMap<>();
            int resourceId = getResources().getIdentifier(side_menu_array[i], "string", getPackageName());
            menuItem.put("text", getString(resourceId));
            menuItem.put("isMyArea", "0");
            itemsMenuList.add(menuItem);
        }
    }
    @Override
    public void showConnectionError(Throwable t) {
        Log.e("MainActivity",t.toString());
    }

    /**
     * Dispatches on the response's runtime type, and the order matters: services, then any
     * ArrayList taken as counters, then a profile, then a version-check string while no dialog is
     * showing, then news. The back arrow is refreshed first for every response.
     */
    @Override public void updateView(Object response) {
        setBackArrow();
        if(response instanceof InAirportModel) {
            inAirportModel = (InAirportModel) response;
            fillDataViews(inAirportModel);
        }else if(response instanceof ArrayList){
            // Any ArrayList response is taken to be the counter list. It updates the counts and
            // badge, and then resetSideMenu rebuilds the rows so the new counts appear.
            counterModel=(ArrayList<CounterModel.ResourceObject>)response;
            setSideMenuCounters(counterModel);
            resetSideMenu();
        }else if (response instanceof GetLiferayUserModel && (!FACEBOOK_LOGIN && !LINKEDIN_LOGIN && !TWITTER_LOGIN && !VK_LOGIN)) {
            GetLiferayUserModel userProfile = (GetLiferayUserModel)response;
            // When the stored holder id matches the logged-in id, the image from HOLDER_USER_IMAGE
            // replaces the image in the response before the profile is saved.
            if (sharedPreferences.getString("HOLDER_USER_ID","-1").equalsIgnoreCase(sharedPreferences.getString("login_user_id","-1")))
            {
                userProfile.userImage = sharedPreferences.getString("HOLDER_USER_IMAGE", "");
            }
            Gson gson = new Gson();

            // Saving "user_profile" also fires the preference listener while it is registered, and
            // that listener refreshes the header as well.
            sharedPreferences.edit().putString("user_profile", gson.toJson(userProfile)).commit();
            if(userProfile.userImage != null && !userProfile.userImage.isEmpty())
                picasso.load(userProfile.userImage).fit().transform(new CircleTransform()).error(R.drawable.guest_photo).into(imageView_profile);
            textView_login.setText(userProfile.firstName + " " + userProfile.lastName);
            // Pops the top back stack entry, then opens the drawer with myAreaFlag set.
            getSupportFragmentManager().popBackStack();

            myAreaFlag = true;
            drawer.openDrawer(Gravity.START);
        }else if(!connection_error_shown && response instanceof String && ((String)response).contains("updateRequired")) {
            try {
                JSONObject appVersionResponse = new JSONObject((String)response);
                // optBoolean gives false when the key is missing, so a string that only mentions
                // updateRequired shows no dialog.
                boolean updateRequired = appVersionResponse.optBoolean("updateRequired");
                if (updateRequired) {
                    APPVERSION_ALERT = true;
                    connection_error_shown = true;
                    alertDialog = new Dialog(MainActivity.this);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setContentView(R.layout.app_version_update);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(false);
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            connection_error_shown = false;
                            APPVERSION_ALERT = false;
                        }
                    });

                    Button updateButton = (Button)alertDialog.findViewById(R.id.app_version_update_btn);
                    updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the store page opens. Its dismiss
                            // listener clears both flags, and a device without a store app only
                            // logs the failure.
                            alertDialog.dismiss();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=it.cysavio.adr")));
                            } catch(ActivityNotFoundException exception) {
                                Log.d("AppVersionCheck", exception.getLocalizedMessage());
                            }

                        }
                    });
                    alertDialog.show();
                }
            } catch (JSONException exception) {
                Log.d("AppVersionCheck", exception.getLocalizedMessage());
            }
        }else if(response instanceof  NewsModel){
            NewsModel newsModel = (NewsModel) response;
            // News pages are appended, not replaced. setNewsListItems then stores the same list
            // object back into newsArrayList.
            newsArrayList.addAll(newsModel.news);
            setNewsListItems(newsArrayList);
        }
    }

    /**
     * Recomputes the three dialog counts from counterModel. News is the server count minus the
     * stored news count, and only when the server count is positive and at least as large. For
     * example, server 5 and stored 3 give 2. The news, flight and baggage counts are also added to
     * badgeCounter.
     */
    public void contatoreNotifiche(){
        newsCounterDialog=0; voliCounterDialog=0; baggageCounterDialog=0;
        if(counterModel!=null) {

            for (int i = 0; i < counterModel.size(); i++) {
                if (counterModel.get(i).resourceType.equalsIgnoreCase("news")) {
                    /* news*/
                    int matchedIds = 0;
                    if (counterModel.get(i).resourceCount > 0 && counterModel.get(i).resourceCount >= newsList.size()) {
                        newsCounterDialog = counterModel.get(i).resourceCount - newsList.size();
                        matchedIds = getMatchedIdsexists(counterModel.get(i).resourceIds, newsList);
                        badgeCounter += counterModel.get(i).resourceCount - matchedIds;
                    } else {
                        newsCounterDialog = 0;
                    }
                } else if (counterModel.get(i).resourceType.equalsIgnoreCase("flightNotifications")) {
                    voliCounterDialog = counterModel.get(i).resourceCount;
                    badgeCounter += counterModel.get(i).resourceCount;
                } else if (counterModel.get(i).resourceType.equalsIgnoreCase("baggageNotifications")) {
                    baggageCounterDialog = counterModel.get(i).resourceCount;
                    badgeCounter += counterModel.get(i).resourceCount;
                }
            }



        }
    }
    /**
     * Shows the three counts in parentheses. Each row dismisses the dialog and opens its screen,
     * and the close text only dismisses it.
     */
    public void openDialog(int newscounter, int flightscounter, int baggagecounter){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_notify);
        RelativeLayout relativeLayout_news = (RelativeLayout) dialog.findViewById(R.id.relativeLayout_news_dialog);
        RelativeLayout relativeLayout_notify = (RelativeLayout) dialog.findViewById(R.id.relativeLayout_notification_dialog);
        RelativeLayout relativeLayout_baggage = (RelativeLayout) dialog.findViewById(R.id.relativeLayout_baggage_dialog);
        TextView textView_newsCounter = (TextView) dialog.findViewById(R.id.textView_news_counter_dialog);
        TextView textView_notificationCounter = (TextView) dialog.findViewById(R.id.textView_notification_counter_dialog);
        TextView textView_baggageCounter = (TextView) dialog.findViewById(R.id.textView_baggage_counter_dialog);

        TextView textView_close = (TextView) dialog.findViewById(R.id.close_dialog);

        textView_newsCounter.setText("("+newscounter+")");
        textView_notificationCounter.setText("("+flightscounter+")");
        textView_baggageCounter.setText("("+baggagecounter+")");
        textView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        relativeLayout_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //news button
                dialog.dismiss();
                newsButtonClicked();  //input on newsbutton

            }
        });
        relativeLayout_notify.setOnClickListener(new View.OnClickListener() {   // notify button
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notificationButtonSelected();

            }
        });

        relativeLayout_baggage.setOnClickListener(new View.OnClickListener() {  // baggage button
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                baggageButtonSelected();

            }
        });
        dialog.show();

    }

    public void setBackArrow() {
        // At the root there is no back icon. Any deeper screen gets the back arrow icon on the
        // toolbar, while the separate back arrow image stays hidden.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {

            toolbar.setNavigationIcon(null);

            backArrow.setVisibility(View.GONE);
        }else{
            backArrow.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.back_arrow);

        }
        List<Fragment> fragments=getSupportFragmentManager().getFragments();
        for (Object o : fragments) {
            if(o!=null ) {

                // Matches by a substring of the class name. If any fragment in the manager is a
                // parking confirmation, the blue arrow icon is used instead.
                String simpleFragmentName = o.getClass().getName();
                if (simpleFragmentName.contains("ParkingConfirmationFragment")) {
                    toolbar.setNavigationIcon(R.drawable.ic_arrow_left_blue);
                    backArrow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override public void onDestroy() {

        if(CHANGE_LANGUAGE) {
            CHANGE_LANGUAGE = false;
        }
        super.onDestroy();
        //  Remove network call from Memory Leak
        if (mainPresenter != null)
        {
            // Only the presenter created last is released here, because every new request replaced
            // the field.
            mainPresenter.onDestroy();
        }
        // Views are unbound after the presenter is released, and the popup flag is reset so the
        // next onCreate does not schedule the delayed popup.
        unbinder.unbind();
        sharedPreferences.edit().putBoolean("is_popup_showed",false).commit();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "LOCKED" intent delivered to the running activity shows the popup for its notification
        // payload instead of opening a screen.
        if(intent.getAction().equalsIgnoreCase("LOCKED")) {
            String actionNotification = intent.getStringExtra("notification");
            String notificationMessage=intent.getStringExtra("notificationMessage");
            NotificationUtil.showPopUpNotifications(retrofit,picasso,sharedPreferences,this,actionNotification,notificationMessage);
        }
    }

    public void fillDataViews(InAirportModel inAirportModel) {
        // A null or empty services list leaves the menu as it is. Otherwise the services are
        // sorted with InAirportComparator, their ltt values are collected in order into list, and
        // the menu is rebuilt.
        if(inAirportModel.airportServices!=null&& inAirportModel.airportServices.size()>0){
            airportServices = inAirportModel.airportServices;
            Collections.sort(airportServices, InAirportModel.InAirportComparator);
            list = new ArrayList<>();
            for (int i = 0;i < airportServices.size();i++){
                list.add(airportServices.get(i).ltt);
            }
            UtilitySingleton.getInstance().setInAirportModelList(airportServices);
            setSideMenuData();
            adapter = new MenuItemListAdapter(this, itemsMenuList,this);
            sidemenuCategoriesRecyclerView.setAdapter(adapter);
        }
    }

    public void setSideMenuCounters(ArrayList<CounterModel.ResourceObject> counterModel) {
        // All personal counts are zeroed first, so a counter type missing from the response shows
        // as zero.
        this.counterModel=counterModel;

        myCountFlights = 0;
        myCountShop = 0;
        myCountParking = 0;
        myCountPromo = 0;
        myCountServices = 0;
        myNumNews=0;

        // The stored news list is a Gson JSON array of StoredNewsItem. It is filtered to the
        // current language, so for example with language IT only items stored as IT stay.
        String newsStringList = sharedPreferences.getString("news_notification_list", null);
        gson = new Gson();

        if(newsStringList != null) {
             // Convert from Gson string rapresentation to Newsitem Object
             newsList= Arrays.asList(gson.fromJson(newsStringList, StoredNewsItem[].class));
             List<StoredNewsItem> filterdList = new ArrayList<>();
             for(int i = 0; i < newsList.size(); i++)
             {
                 if(newsList.get(i).language.equalsIgnoreCase(sharedPreferences.getString("language", "EN")))
                 {
                     filterdList.add(newsList.get(i));
                 }
             }
             newsList=filterdList;
        }
            // The badge total restarts at zero on each counter update and is hidden until the sum
            // below is known.
            badgeCounter=0;
            numOfNotifications.setVisibility(View.GONE);
        if (counterModel != null && counterModel.size()>0) {
            //Numbers of instances which contains counter resourceType
            for(int i=0;i<counterModel.size();i++){
                if (counterModel.get(i).resourceType.equalsIgnoreCase("news")) {
                   int matchedIds=0;
                    // The personal news count takes newsCounterDialog from the last
                    // contatoreNotifiche run, not from this response.
                    myNumNews=newsCounterDialog;
                    // Until isResetNews is true, the first pass records every fetched news item as
                    // read for the current language and then stores the flag. After that, news
                    // adds server count minus already stored ids to the badge.
                    if(isResetNews) {
                        if (counterModel.get(i).resourceCount > 0 && counterModel.get(i).resourceCount >= newsList.size()) {
                            matchedIds = getMatchedIdsexists(counterModel.get(i).resourceIds, newsList);
                            badgeCounter += counterModel.get(i).resourceCount - matchedIds;
                        }
                    }else{
                        for(int j=0;j<newsArrayList.size();j++){
                        boolean check=   NotificationUtil.checkNewsItemRead(sharedPreferences, newsArrayList.get(j).id, sharedPreferences.getString("language", "EN"));
                            if(check){
                                Log.e("checkNewsItemRead","checkNewsItemRead");
                            }else{
                                NotificationUtil.addNewsToList(sharedPreferences, newsArrayList.get(j).id, sharedPreferences.getString("language", "EN"));
                                Log.e("addNewsToList","addNewsToList");
                            }
                        }
                        sharedPreferences.edit().putBoolean("isResetNews",true).commit();
                        isResetNews=true;

                    }
                } else if (counterModel.get(i).resourceType.equalsIgnoreCase("flightNotifications")) {
                    badgeCounter += counterModel.get(i).resourceCount;
                } else if (counterModel.get(i).resourceType.equalsIgnoreCase("baggageNotifications")) {

                    badgeCounter += counterModel.get(i).resourceCount;

                }else if (counterModel.get(i).resourceType.equalsIgnoreCase("flights")) {//Flights

                    // flights, shops and promo are taken directly from the server count into the
                    // matching personal row.
                    myCountFlights = counterModel.get(i).resourceCount;
                }else if (counterModel.get(i).resourceType.equalsIgnoreCase("shops")) {//Shop

                    myCountShop = counterModel.get(i).resourceCount;
                }else if (counterModel.get(i).resourceType.equalsIgnoreCase("promo")) {//Promo

                    myCountPromo = counterModel.get(i).resourceCount;
                }else if (counterModel.get(i).resourceType.equalsIgnoreCase("parkingReservations")) {//Parking
                    //Utente non loggato
                    int parking=counterModel.get(i).resourceCount;
                    if(sharedPreferences.getString("login_user_id", null) == null)
                    {
                        myCountParking = parking;
                    }
                    //Utente loggato
                    else
                    {
                        if (counterModel.get(i).resourceType.equalsIgnoreCase("parkingPurchases"))
                        {

                            int countFlight = counterModel.get(i).resourceCount;

                            parking+=   counterModel.get(i).resourceCount;

                        }

                        myCountParking = parking;
                    }

                }
                else if (counterModel.get(i).resourceType.equalsIgnoreCase("ecommerceService")) {//Services

                    // The ecommerceService count feeds the personal airport services row.
                    myCountServices = counterModel.get(i).resourceCount;
                }
            }


            // A positive total is shown on the badge, and a zero total hides it.
            if (badgeCounter>0) {
                if(numOfNotifications!=null) {

                    numOfNotifications.setVisibility(View.VISIBLE);
                    numOfNotifications.setText(String.valueOf(badgeCounter));
                }else{
                    numOfNotifications.setVisibility(View.GONE);
                }
            } else {
                numOfNotifications.setVisibility(View.GONE);
            }
            try {
                // Also puts the total on the launcher icon. Launchers without badge support make
                // ShortcutBadger throw, and the exception message is only printed.
                ShortcutBadger.applyCount(MainActivity.this, badgeCounter);
            }catch (Exception e)
            {
                System.out.println(e.getMessage());
            }

        }



    }
    /**
     * Counts the pairs where a server id equals a stored item's id and that item is in the current
     * language, ignoring case. For example, ids [a, b] with a stored as EN and b as IT give 1
     * under EN; an id stored twice counts twice.
     */
    int getMatchedIdsexists(String[] counterIds,List<StoredNewsItem> newsList){
        int myArrCount=0;
        for(int i=0; i<counterIds.length;i++){
            for(int j=0;j<newsList.size();j++){
                if(counterIds[i].equalsIgnoreCase(newsList.get(j).id)){
                    if(newsList.get(j).language.equalsIgnoreCase(sharedPreferences.getString("language", "EN"))){
                        myArrCount+=1;
                    }
                }
            }
        }
        return myArrCount;
    }

    /**
     * The flag is set even when the register call threw, so a failed registration is not retried
     * until after an unregister.
     */
    public void registerConnectivityListener()
    {
        try {
            if (!mReceiverEnabled) {
                registerReceiver(mReceiver, connectivityBroadcastIintentFilter);
            }
        }catch(Exception e)
        {
            Log.e("ON_START_MAIN", e.getMessage());
        }
        mReceiverEnabled = true;
    }
    /**
     * Unregistering when not registered is skipped by the flag; an exception is logged, and the
     * flag still ends up false.
     */
    public void unregisterConnectivityListener()
    {
        try {

        if (mReceiverEnabled) {
                unregisterReceiver(mReceiver);
            }
        }catch(Exception e)
        {
            Log.e("ON_START_MAIN", e.getMessage());
        }
        mReceiverEnabled = false;
    }

    //UNIFY PUSH/IN APP NOTIFICATIONS
    public void sendNotification(boolean isSuccess, String notificationTitle, String notificationMessage, Map<String, Object> additionalInfo) {
        // Wraps an in-app notification into the same shape as a push popup. The notification
        // object is {"value":{"type":"beacon"}}, and the message is additionalInfo as JSON plus
        // "title" and "message". additionalInfo must serialize to a JSON object, or
        // getAsJsonObject throws.
        Log.d("Beacon SDK", "Received new in-app notification: " + notificationTitle);
        JSONObject notificationObject = new JSONObject();
        try {
            JSONObject value = new JSONObject();
            value.put("type", "beacon");
            notificationObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();

        JsonElement jsonElement = gson.toJsonTree(additionalInfo);
        jsonElement.getAsJsonObject().addProperty("title", notificationTitle);
        jsonElement.getAsJsonObject().addProperty("message", notificationMessage);
        NotificationUtil.showPopUpNotifications(retrofit, picasso, sharedPreferences, this, notificationObject.toString(), gson.toJson(jsonElement));
    }

    /**
     * Returns the fragment at position, or the nearest lower index that exists in the list. For
     * example, with 3 fragments and position 5, it returns index 2. It returns null for an empty
     * list or a negative position.
     */
    private Fragment getFragmentByPosition(android.support.v4.app.FragmentManager manager, int position) {
        List<Fragment> fragments = manager.getFragments();
        while(position >= 0) {
            try {
                if (fragments.size() > position)
                    return fragments.get(position);
                position--;
            } catch(IndexOutOfBoundsException exception) {
                exception.printStackTrace();
                break;
            }
        }
        return null;
    }

    private Fragment getLastFragmentBackstackEntry(android.support.v4.app.FragmentManager manager)
    {
        // Starts at the back stack count, not count minus one: with the root fragment at index 0
        // and one fragment per entry, index n is the newest fragment. For example, the main screen
        // plus 2 entries gives index 2. A shorter list falls back to a lower index.
        int position = manager.getBackStackEntryCount();
        List<Fragment> fragments = manager.getFragments();
        while(position >= 0) {
            try {
                if (fragments.size() > position)
                    return fragments.get(position);
                position--;
            } catch(IndexOutOfBoundsException exception) {
                exception.printStackTrace();
                break;
            }
        }
        return null;
    }

    private MainActivityDrawerListener listner;

    /**
     * Stores the main screen as drawer listener only when it implements
     * MainActivityDrawerListener; closeSideMenu then notifies it on each close.
     */
    public void setMainDrawerListner(MainFragment fragment){
        if(fragment instanceof MainActivityDrawerListener ){
            listner=fragment;
        }
    }

    @Override
    public void selectNewsItem(NewsModel.NewsItem newsItem) {
    }

    @Override
    public void setNewsListItems(ArrayList<NewsModel.NewsItem> newsItems) {
        // Keeps the caller's list object itself, so later changes made through either reference
        // are seen by both.
        newsArrayList = newsItems;
    }

    @Override
    public ArrayList<NewsModel.NewsItem> getNewsListItems() {
        return newsArrayList;
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    /**
     * Returns false whatever update is; the other three social checks below do the same.
     */
    private boolean isLoggedToFacebook(boolean update)
    {
        return false;
    }

    private boolean isLoggedToLinkedin(boolean update)
    {
        return false;
    }

    private boolean isLoggedToTwitter(boolean update)
    {
        return false;
    }

    private boolean isLoggedToVk(boolean update)
    {
        return false;
    }

}
