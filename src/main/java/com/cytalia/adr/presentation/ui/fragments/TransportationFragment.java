/*
 * Hosts the ground transportation screen: a scrollable bar of seven transport tabs, two airport
 * labels and a container for the page fragment. Each page has its own airport code. A tab tap or
 * an airport radio button rebuilds the current page through changeView, which swaps the
 * container's fragment and pushes a back-stack entry. onCreate caches the host activity.
 * onCreateView binds the views, resets every page's airport through setAereoporto (which shows the
 * first page) and selects the matching tab. selectedPage, tabSelected and the airport fields are
 * shared state that the handlers read and write.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.SupportMapFragment;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

/**
 * The presenter callbacks and onClick have empty bodies. Behavior comes from the tab listener, the
 * label listeners and the bound click methods.
 */
public class TransportationFragment extends Fragment implements MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener {


    private Unbinder unbinder;
    private FragmentManager fm;
    private SupportMapFragment supportMapFragment;
    /**
     * Cached in onCreate. changeView and actionBar dereference it, so neither may run before
     * onCreate.
     */
    AppCompatActivity activity;
    @Inject
    SharedPreferences sharedPreferences;

    // Tab positions of the transportation pages
    private final int SELECTION_TRAIN = 0;
    private final int SELECTION_BUS = 1;
    private final int SELECTION_TAXI = 2;
    private final int SELECTION_AUTO = 3;
    /**
     * These values must match the order of the addTab calls in onCreateView, where the car sharing
     * tab is added fifth and so sits at position 4.
     */
    private final int SELECTION_CAR_SHARING = 4;
    private final int SELECTION_AUTONOLEGGIO = 5;
    private final int SELECTION_NCC = 6;

    @BindView(R.id.transportation_layout_header)
    LinearLayout transportationHeader;
    @BindView(R.id.transportation_header_separator)
    ImageView imgSeparator;
    @BindView(R.id.transportation_pages)
    RadioGroup rGroupPages;
    @BindView(R.id.transporation_airports_radio_group)
    RadioGroup rGroupAirports;

    @BindView(R.id.transporation_airports)
    LinearLayout sgAirports;



    @BindView(R.id.parking_search_txt_fiumicino)
    TextView fiumicino;
    @BindView(R.id.parking_search_txt_ciampino)
    TextView ciampino;
    @BindView(R.id.separator5)
    ImageView separator5;
    @BindView(R.id.separator6)
    ImageView separator6;

    /**
     * Set by newInstance and by taps on the Fiumicino and Ciampino labels. When null,
     * setAereoporto treats it as FCO.
     */
    String airportCode;
    Boolean error=false;

    /**
     * Applies airportCode to every page, highlights the chosen label and rebuilds the current
     * page. Because cia() and fco() call changeView, running this from onCreateView commits the
     * first page.
     */
    private void setAereoporto() {
        if(airportCode==null)
            airportCode="FCO";
        // All seven page airports are overwritten. For example, if the radio buttons set CIA for
        // the bus page, a later tap on the Fiumicino label puts bus back to FCO.
        airport_auto=airportCode;
        airport_bus=airportCode;
        airport_taxi=airportCode;
        airport_train=airportCode;
        airport_rental=airportCode;
        airport_carsharing=airportCode;
        airport_ncc=airportCode;
        // By this point airportCode is not null, so the choice rests on it alone. Only an exact,
        // case-sensitive "CIA" takes this branch; "cia" or any other code goes to FCO.
        if((airportCode!=null && airportCode.equals("CIA"))||(airportCode==null && sharedPreferences.getString("DEFAULT_AIRPORT", null)!=null && sharedPreferences.getString("DEFAULT_AIRPORT", null).equals("CIA"))){
            airportCode="CIA";
            // A null family keeps the view's current font family.
            fiumicino.setTypeface(null, Typeface.NORMAL);
            ciampino.setTypeface(null, Typeface.BOLD);
            fiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            ciampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            separator5.setVisibility(View.INVISIBLE);
            separator6.setVisibility(View.VISIBLE);
            // cia stores CIA for the current page, which already holds it, then rebuilds that page
            // and bolds the CIA radio button.
            cia();

        }
        else{
            airportCode="FCO";
            fiumicino.setTypeface(null, Typeface.BOLD);
            ciampino.setTypeface(null, Typeface.NORMAL);
            ciampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            fiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            separator5.setVisibility(View.VISIBLE);
            separator6.setVisibility(View.INVISIBLE);
            fco();
        }
    }

    @BindView(R.id.radioButton_auto)
    RadioButton btnAuto;
    @BindView(R.id.radioButton_bus)
    RadioButton btnBus;
    @BindView(R.id.radioButton_taxi)
    RadioButton btnTaxi;
    @BindView(R.id.radioButton_train)
    RadioButton btnTrain;
    @BindView(R.id.transporation_radio_fco)
    RadioButton btnFCO;
    @BindView(R.id.transporation_radio_cia)
    RadioButton btnCIA;

    /**
     * Key of the page on screen, matched case-insensitively. changeView rewrites it in upper case.
     * It must not be null, because cia, fco, tabPosition and onCreateView call toUpperCase on it.
     */
    String selectedPage = "BUS";
    /**
     * Airport per page. cia and fco change only the current page's entry, while setAereoporto
     * resets all seven at once.
     */
    String airport_bus = "CIA";
    String airport_taxi = "CIA";
    String airport_auto = "CIA";
    String airport_train = "CIA";
    String airport_carsharing = "CIA";
    String airport_rental = "CIA";
    String airport_ncc = "CIA";

    /**
     * The values go into fields, not into an arguments bundle. Five page airports are set here;
     * the rental and car sharing ones keep CIA until setAereoporto overwrites all seven in
     * onCreateView.
     */
    public static TransportationFragment newInstance(String selectedPage, String aereoporto) {
        TransportationFragment frag = new TransportationFragment();
        frag.selectedPage = selectedPage;
        frag.airportCode = aereoporto;
        frag.airport_auto = aereoporto;
        frag.airport_bus = aereoporto;
        frag.airport_train = aereoporto;
        frag.airport_taxi =aereoporto;
        frag.airport_ncc =aereoporto;
        return frag;
    }


    @OnClick(R.id.radioButton_bus)
    public void bus() {
        // The lower-case key is accepted because changeView upper-cases it, and selectedPage then
        // becomes "BUS".
        changeView("bus");
    }

    @OnClick(R.id.radioButton_taxi)
    public void taxi() {
        changeView("taxi");
    }

    @OnClick(R.id.radioButton_train)
    public void train() {
        changeView("train");
    }

    @OnClick(R.id.radioButton_auto)
    public void auto() {
        changeView("auto");
    }


    @OnClick(R.id.transporation_radio_cia)
    public void cia() {
        // Only the current page's airport changes. An unknown key changes no field, changeView
        // then does nothing, and the typefaces below still switch.
        switch (selectedPage.toUpperCase()) {
            case "TAXI":
                this.airport_taxi = "CIA";
                break;
            case "BUS":
                this.airport_bus = "CIA";
                break;
            case "TRAIN":
                this.airport_train = "CIA";
                break;
            case "AUTO":
                this.airport_auto = "CIA";
                break;
            case "AUTONOLEGGIO":
                this.airport_rental = "CIA";
                break;
            case "SHARING":
                this.airport_carsharing = "CIA";
                break;
            case "NCC":
                this.airport_ncc = "CIA";
                break;
        }
        // Rebuilds the current page so its fragment is created again with the new airport.
        changeView(selectedPage);
        btnCIA.setTypeface(Typeface.DEFAULT_BOLD);
        btnFCO.setTypeface(Typeface.DEFAULT);
    }

    @OnClick(R.id.transporation_radio_fco)
    public void fco() {
        switch (selectedPage.toUpperCase()) {
            case "TAXI":
                this.airport_taxi = "FCO";
                break;
            case "BUS":
                this.airport_bus = "FCO";
                break;
            case "TRAIN":
                this.airport_train = "FCO";
                break;
            case "AUTO":
                this.airport_auto = "FCO";
                break;
            case "AUTONOLEGGIO":
                this.airport_rental = "FCO";
                break;
            case "SHARING":
                this.airport_carsharing = "FCO";
                break;
            case "NCC":
                this.airport_ncc = "FCO";
                break;
        }
        changeView(selectedPage);
        btnCIA.setTypeface(Typeface.DEFAULT);
        btnFCO.setTypeface(Typeface.DEFAULT_BOLD);
    }



    @BindColor(R.color.endBlueGradiant)
    int endColor;
    @BindColor(R.color.startBlueGradiant)
    int startColor;


    @BindView(R.id.tabBarTipo)
    TabLayout tabLayout;



    /**
     * Runs before onCreateView, so the activity cached here is ready when setAereoporto calls
     * changeView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the drawer item stays visible.
        setHasOptionsMenu(true);

        activity = (AppCompatActivity) getActivity();

        // set Device.SCREEN tracking action
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("ground_transportation"))
                .title("screen/" + RsrcMngr.getStr("ground_transportation"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_transportation_leva, container, false);
        // Binding must come before setAereoporto, which writes to the labels, separators and radio
        // buttons.
        unbinder = ButterKnife.bind(this, view);

        // Puts the first page fragment into the container, since cia or fco ends in changeView.
        setAereoporto();

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The order of these calls sets each tab's position, and the SELECTION constants and
        // tabPosition depend on it.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.train)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bus)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.taxi)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.auto)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.car_sharing)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.car_rental_search)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.ncc)));

        // For example, "bus" maps to 1. An unknown key keeps the current tabSelected, which is 0
        // (train) on first creation. select runs before the listener is attached, so it does not
        // commit the page a second time.
        tabSelected = tabPosition(selectedPage);
        tabLayout.getTabAt(tabSelected).select();




        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is saved so onResume and tabPosition can restore it. The keys below
                // must match those in changeView.
                tabSelected = tab.getPosition();
                switch (tab.getPosition()) {
                    case SELECTION_TRAIN:
                        changeView("TRAIN");
                        break;
                    case SELECTION_BUS:
                        changeView("BUS");
                        break;
                    case SELECTION_TAXI:
                        changeView("TAXI");
                    break;
                    case SELECTION_AUTO:
                        changeView("AUTO");
                        break;
                    case SELECTION_CAR_SHARING:
                        changeView("SHARING");
                        break;
                    case SELECTION_AUTONOLEGGIO:
                        changeView("AUTONOLEGGIO");
                        break;
                    case SELECTION_NCC:
                        changeView("NCC");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });





        // A label tap sets the airport for every page, whereas the CIA and FCO radio buttons
        // change only the current page.
        ciampino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                airportCode="CIA";
                setAereoporto();
            }
        });
        fiumicino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                airportCode="FCO";
                setAereoporto();
            }
        });

        error = false;

        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // Shows the screen title and the up arrow in the host toolbar.
        actionBar();

        // setAereoporto above has shown the requested page. The switch below syncs the airport
        // radio group for the four pages that have a case and leaves it untouched for the others.
        switch (selectedPage.toUpperCase()) {
            case "TAXI":
                if (airport_taxi.toUpperCase().equals("CIA")){
                    rGroupAirports.check(R.id.transporation_radio_cia);
                    btnCIA.setTypeface(Typeface.DEFAULT_BOLD);
                    btnFCO.setTypeface(Typeface.DEFAULT);
                }

                else if(airport_taxi.toUpperCase().equals("FCO")){
                    rGroupAirports.check(R.id.transporation_radio_fco);
                    btnCIA.setTypeface(Typeface.DEFAULT);
                    btnFCO.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            case "BUS":
                if (airport_bus.toUpperCase().equals("CIA")) {
                    rGroupAirports.check(R.id.transporation_radio_cia);
                    btnCIA.setTypeface(Typeface.DEFAULT_BOLD);
                    btnFCO.setTypeface(Typeface.DEFAULT);
                }

                else if(airport_bus.toUpperCase().equals("FCO")){
                    rGroupAirports.check(R.id.transporation_radio_fco);
                    btnCIA.setTypeface(Typeface.DEFAULT);
                    btnFCO.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            case "TRAIN":
                if (airport_train.toUpperCase().equals("CIA")) {
                    rGroupAirports.check(R.id.transporation_radio_cia);
                    btnCIA.setTypeface(Typeface.DEFAULT_BOLD);
                    btnFCO.setTypeface(Typeface.DEFAULT);
                }
                else if(airport_train.toUpperCase().equals("FCO")){
                    rGroupAirports.check(R.id.transporation_radio_fco);
                    btnCIA.setTypeface(Typeface.DEFAULT);
                    btnFCO.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            case "AUTO":
                if (airport_auto.toUpperCase().equals("CIA")) {
                    rGroupAirports.check(R.id.transporation_radio_cia);
                    btnCIA.setTypeface(Typeface.DEFAULT_BOLD);
                    btnFCO.setTypeface(Typeface.DEFAULT);
                }
                else if(airport_auto.toUpperCase().equals("FCO")){
                    rGroupAirports.check(R.id.transporation_radio_fco);
                    btnCIA.setTypeface(Typeface.DEFAULT);
                    btnFCO.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;

        }
        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must already contain action_menu_drawer; otherwise findItem returns null and
        // setVisible throws.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }


    @Override
    public void updateView(Object object) {

    }

    @Override
    public void showLoading(boolean show) {

    }



    @Override
    public void showConnectionError(Throwable throwable) {

    }

    @Override
    public void actionBar() {
        // Only a MainActivity host gets the title text, hidden flight fields and blue toolbar. Any
        // other host gets only the up arrow below.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fragmentTitleTxt.setVisibility(View.VISIBLE);
            ((MainActivity) activity).toolbarIcon.setVisibility(View.GONE);
            ((MainActivity) activity).flightTxtCode.setVisibility(View.GONE);
            ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.GONE);
            ((MainActivity) activity).fragmentTitleTxt.setText(RsrcMngr.getStr("ground_transportation"));
            (((MainActivity) activity).toolbar).setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimaryBlueDark));
        }
        // Requires the host to have a support action bar, or this call throws.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Each call builds a new page fragment with that page's airport, replaces the container and
     * pushes a back-stack entry. Three tab switches therefore add three entries. An unknown key
     * matches no case, so nothing is committed and selectedPage keeps its value.
     */
    private void changeView(String page) {
        FragmentTransaction fTran;
        // The key is upper-cased, so "bus" and "BUS" select the same case.
        switch (page.toUpperCase()) {
            case "TAXI":
                TaxiFragment taxi = TaxiFragment.newInstance(airport_taxi);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                // commit is asynchronous, so the new page appears after this method returns.
                fTran.replace(R.id.transportation_fragment_Container, taxi).commit();
                selectedPage = "TAXI";
                break;
            case "BUS":
                BusFragment bus = BusFragment.newInstance(airport_bus);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, bus).commit();
                selectedPage = "BUS";
                break;
            case "TRAIN":
                TrainFragment train = TrainFragment.newInstance(airport_train);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, train).commit();
                selectedPage = "TRAIN";
                break;
            case "AUTO":
                AutoFragment auto = AutoFragment.newInstance(airport_auto);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, auto).commit();
                selectedPage = "AUTO";
                break;
            case "SHARING":
                CarSharingFragment carSharing = CarSharingFragment.newInstance(airport_carsharing);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, carSharing).commit();
                selectedPage = "SHARING";
                break;
            case "AUTONOLEGGIO":
                AutonoleggioFragment autonoleggio = AutonoleggioFragment.newInstance(airport_rental);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, autonoleggio).commit();
                selectedPage = "AUTONOLEGGIO";
                break;
            case "NCC":
                NccFragment nccFragment = NccFragment.newInstance(airport_ncc);
                fTran = activity.getSupportFragmentManager().beginTransaction();
                fTran.addToBackStack(null);
                fTran.replace(R.id.transportation_fragment_Container, nccFragment).commit();
                selectedPage = "NCC";
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null. A second unbind throws, so this must pair
        // with one successful onCreateView.
        unbinder.unbind();
    }

    /**
     * Converts a page key into its tab position, using the same keys changeView accepts.
     */
    private int tabPosition(String page) {
        switch (page.toUpperCase()) {
            case "TRAIN": return SELECTION_TRAIN;
            case "BUS": return SELECTION_BUS;
            case "TAXI": return SELECTION_TAXI;
            case "AUTO": return SELECTION_AUTO;
            case "SHARING": return SELECTION_CAR_SHARING;
            case "AUTONOLEGGIO": return SELECTION_AUTONOLEGGIO;
            case "NCC": return SELECTION_NCC;
            // An unknown key leaves the current tab unchanged.
            default: return tabSelected;
        }
    }

    @Override
    public void onResume() {
        // Re-applies the toolbar state, since the host toolbar is shared with other screens.
        actionBar();
        // Selecting the tab that is already selected reaches onTabReselected, which does nothing,
        // so no page is rebuilt.
        tabLayout.getTabAt(tabSelected).select();
        super.onResume();
    }

    /**
     * Pops one entry, then keeps popping while the fragment at the examined index is a train, bus,
     * auto or taxi page. The index starts at the back-stack entry count and drops by one each
     * pass.
     */
    private void backAction() {
        activity.getSupportFragmentManager().popBackStack();
        int topFrangmentIndex = activity.getSupportFragmentManager().getBackStackEntryCount();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(topFrangmentIndex);
        while (fragment instanceof TrainFragment || fragment instanceof BusFragment || fragment instanceof AutoFragment || fragment instanceof TaxiFragment) {
            topFrangmentIndex--;
            activity.getSupportFragmentManager().popBackStack();
            fragment = activity.getSupportFragmentManager().getFragments().get(topFrangmentIndex);
        }
    }

    /**
     * Position of the current tab. It starts at 0 and is updated by onCreateView and the tab
     * listener.
     */
    private int tabSelected;
}
