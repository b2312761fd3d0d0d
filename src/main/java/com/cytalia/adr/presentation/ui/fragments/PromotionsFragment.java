/*
 * Shows an airport's promotions as a filterable list, with airport tabs and a category filter.
 * onCreateView binds the views, injects Retrofit and SharedPreferences, styles the tabs and
 * toolbar, and builds a PromotionsPresenterImpl with this fragment as its callback. The result
 * comes back through updateView, which copies the server list into original_promotions and
 * re-applies the current category. filterByCategory then copies matches into filtered_promos and
 * finally into promos, the list the adapter reads through getPromotionsItems. Choosing "close to
 * me", leaving it, or switching airport creates a new presenter instead of filtering locally.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.PromotionCommunicator;
import com.cytalia.adr.domain.models.Categories;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.PromotionsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.EatAndDrinkCategoriesAdapter;
import com.cytalia.adr.presentation.ui.adapters.PromotionsResultAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.Keyboard;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Fragment contains a list of promotions
 */

public class PromotionsFragment extends Fragment implements PromotionCommunicator,
        MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener {

    private static final String TAG = PromotionsFragment.class.getName();

    /**
     * View fields are filled by the generated binder in onCreateView and set to null again by
     * unbinder.unbind in onDestroy. They must not be used outside that window.
     */
    @BindView(R.id.map_search_layout_all_search) RelativeLayout mapSearchLayoutSllSearch;
    @BindView(R.id.promotion_fragment_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.map_search_layout_header) RelativeLayout mapSearchLayoutHeader;
    @BindView(R.id.map_search_edt_search) SearchView mapSearchEdtSearch;
    @BindView(R.id.separator5) ImageView separator5;
    @BindView(R.id.separator6) ImageView separator6;
    @BindView(R.id.map_search_img_arrow_categories) ImageView mapSearchImgArrowCategories;
    @BindView(R.id.select_nearest_poi) TextView selectNearestPOI;
    /**
     * Despite its name this holds the header container; showConnectionError passes it with
     * PromoServerError to ErrorHandler.
     */
    @BindView(R.id.promo_search_header_container) LinearLayout lvServerError;
    @BindView(R.id.map_search_txt_fiumicino) TextView mapSearchTxtFiumicino;
    @BindView(R.id.map_search_txt_ciampino) TextView mapSearchTxtCiampino;
    @BindView(R.id.loading_layout)
    LinearLayout ll_loading;

    @BindView(R.id.map_search_txt_all_categories) TextView mapSearchTxtAllCategories;

    @BindView(R.id.promo_error)
    TextView txtPromoError;

    @BindView(R.id.no_position_error)
    TextView txtNoPosition;

    @BindView(R.id.btn_promo_retry)
    Button btnRetry;

    @BindView(R.id.promo_server_error)
    LinearLayout PromoServerError;

    @BindView(R.id.map_search_layout_tilte)
    LinearLayout mapSearchLayoutTilte;

    @BindView(R.id.rl_promo)
    RelativeLayout rl_promo;

    @BindView(R.id.rl_eat)
    RelativeLayout rl_eat;

    @BindView(R.id.eatshopping_search_txt_eat)
    TextView txt_eat;

    @BindView(R.id.eatshopping_search_txt_promo)
    TextView txt_promo;

    @BindView(R.id.txt_order)
    TextView txt_order;

    @BindView(R.id.img_order)
    ImageView img_order;

    @BindView(R.id.rl_container) RelativeLayout rl_container;


    /**
     * configureCategoriesList reads indices 0 to 3 directly, so fewer than four entries would
     * throw.
     */
    @BindArray(R.array.promotions_categories_filter) protected String[] promotionsCategoriesFilter;

    @BindColor(R.color.endBlueGradiant) int endColor;
    @BindColor(R.color.startBlueGradiant) int startColor;


    /**
     * Both stay null until onCreateView calls the API component's inject. That call must run
     * before connectToGetPromotions reads them.
     */
    @Inject Retrofit retrofit;
    @Inject SharedPreferences sharedPreferences;



    /**
     * Cast in onCreate; the fragment only works inside MainActivity because actionBar touches its
     * toolbar fields.
     */
    MainActivity activity;

    private RecyclerView.LayoutManager mLayoutManager;
    PromotionsResultAdapter promotionsResultAdapter;
    EatAndDrinkCategoriesAdapter categoriesAdapter;
    ArrayList<Categories> categories;
    /**
     * original_promotions keeps the full last server result. filtered_promos is scratch space for
     * one filter pass. promos is the list shown by the adapter, refilled in place so the adapter's
     * reference stays valid.
     */
    ArrayList<PromotionsModel.Promo> promos, original_promotions, filtered_promos;

    /**
     * selected_airport is set directly by newInstance rather than through the arguments bundle.
     * selectedCategory always holds a display label such as the all-categories or close-to-me
     * string.
     */
    String selected_airport, selectedCategory = "", promoCategory;

    private Unbinder unbinder;
    MainPresenter mainPresenter;

    /**
     * Static, so the values are shared by every instance of this fragment. isCloseToMe records
     * whether the last filter asked for nearby promotions, so leaving that filter triggers a fresh
     * request.
     */
    static boolean isCloseToMe,isFirstFlag;

    /**
     * Ensures ErrorHandler reports at most one error until a non-empty result arrives;
     * onCreateView resets it to false.
     */
    boolean error;

    /**
     * Set by openPromotion: 0 for shopping promotions, 1 for any other category.
     */
    int fragmentFlag = 0;

    /**
     * Remembers a close-to-me choice, even at CIA, so a later Fiumicino tap can replay it.
     */
    String tmpSelectedCat = "";


    /**
     * Puts the promotion category in the arguments and the airport straight on the instance. It
     * also raises the shared isFirstFlag, which updateView lowers once a category is applied.
     */
    public static PromotionsFragment newInstance(String promo_category, String selected_airport) {
        PromotionsFragment promotionsFragment = new PromotionsFragment();
        Bundle args = new Bundle();
        args.putString("PROMO_CATEGORY",promo_category);

        promotionsFragment.setArguments(args);
        isFirstFlag = true;
        promotionsFragment.selected_airport = selected_airport;

        return promotionsFragment;

    }

    /**
     * Runs before onCreateView and sets selectedCategory from the arguments. updateView later
     * relies on it to re-apply the filter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();

        promos = new ArrayList<>();
        original_promotions = new ArrayList<>();
        filtered_promos = new ArrayList<PromotionsModel.Promo>();

        // Non-null because newInstance always sets arguments; the value itself may be null.
        promoCategory = getArguments().getString("PROMO_CATEGORY");

        // A missing or empty category falls back to the all-categories label; for example "" gives
        // the all-categories label.
        if(promoCategory!=null && promoCategory.length()>0){
            selectedCategory = promoCategory;
        }else{
            selectedCategory = RsrcMngr.getStr("all_categories");
        }



        // The tracked name and title differ only by the leading slash.
        String sName = "/screen/" + RsrcMngr.getStr("promotions");
        String sTitle = "screen/" + RsrcMngr.getStr("promotions");
        TrackHelper.track().screen(sName).title(sTitle).with(((ADRApp)activity.getApplication()).getTracker());

    }


    /**
     * Order matters: binding precedes every view access, and injection precedes
     * connectToGetPromotions, which needs retrofit and sharedPreferences. initFragmentViews must
     * create the adapter before any presenter result can reach updateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_promotions, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mapSearchLayoutSllSearch.setVisibility(View.GONE);
        mapSearchEdtSearch.setVisibility(View.GONE);
        mapSearchLayoutTilte.setVisibility(View.VISIBLE);
        selectNearestPOI.setVisibility(View.GONE);
        txtPromoError.setVisibility(View.GONE);
        PromoServerError.setVisibility(View.GONE);
        txtNoPosition.setVisibility(View.GONE);
        img_order.setVisibility(View.INVISIBLE);
        rl_container.setVisibility(View.GONE);

        // Only "FCO" (any case) selects the first separator; every other airport code shows the
        // second.
        if (selected_airport.equalsIgnoreCase("FCO")) {
            separator5.setVisibility(View.VISIBLE);
            separator6.setVisibility(View.INVISIBLE);
        } else {
            separator5.setVisibility(View.INVISIBLE);
            separator6.setVisibility(View.VISIBLE);
        }

            // Paints the promotions tab as active and the eat tab as inactive; tapping the eat tab
            // goes back through the back stack.
            rl_promo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            txt_promo.setTextColor(getResources().getColor(R.color.white));
            rl_eat.setBackgroundColor(getResources().getColor(R.color.white));
            txt_eat.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));

            error = false;


            // Detaching and re-attaching the same fragment rebuilds its view. That reruns
            // onCreateView and so issues a new request.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.detach(PromotionsFragment.this).attach(PromotionsFragment.this).commit();
                }
            });

            ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // Styles the search view even though it was just hidden. Its internal views still exist,
        // so the lookups succeed.
        searchViewColor();
        actionBar();

            initFragmentViews();



            connectToGetPromotions();

        // Runs last so it sees the fully configured view tree.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) rootView);

        return rootView;
    }



    /**
     * Hides the drawer item while this screen is shown. The menu must already contain that item,
     * because findItem returns null otherwise.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Registers this fragment as click listener for the tabs and the filter controls, then
     * attaches the promotions adapter. setAirPortSelectedNoCall styles the tabs without a request,
     * because onCreateView calls connectToGetPromotions right after this.
     */
    void initFragmentViews() {
        mapSearchTxtFiumicino.setOnClickListener(this);
        mapSearchTxtCiampino.setOnClickListener(this);
        mapSearchImgArrowCategories.setOnClickListener(this);
        mapSearchTxtAllCategories.setOnClickListener(this);
        rl_eat.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        promotionsResultAdapter = new PromotionsResultAdapter(PromotionsFragment.this, getActivity());
        // Placeholder with index 0; configureCategoriesList replaces it once data has arrived.
        categoriesAdapter = new EatAndDrinkCategoriesAdapter(PromotionsFragment.this, 0);
        recyclerView.setAdapter(promotionsResultAdapter);
        setAirPortSelectedNoCall(selected_airport);
    }


    /**
     * Rebuilds the four category entries from the filter array, using each label as both attribute
     * values. indexOf compares exactly, with case, so a selectedCategory not found in the array
     * gives -1 and the adapter marks index 0.
     */
    void configureCategoriesList(){
        categories = new ArrayList<>();

        int iSelCatIndex = Arrays.asList(promotionsCategoriesFilter).indexOf(selectedCategory);
        categoriesAdapter = new EatAndDrinkCategoriesAdapter(PromotionsFragment.this, iSelCatIndex==-1?0:iSelCatIndex);
        categories.add(new Categories(new Categories().new Attributes(promotionsCategoriesFilter[0], promotionsCategoriesFilter[0])));
        categories.add(new Categories(new Categories().new Attributes(promotionsCategoriesFilter[1], promotionsCategoriesFilter[1])));
        categories.add(new Categories(new Categories().new Attributes(promotionsCategoriesFilter[2], promotionsCategoriesFilter[2])));
        categories.add(new Categories(new Categories().new Attributes(promotionsCategoriesFilter[3], promotionsCategoriesFilter[3])));

        setCategoriesItems(categories);

        mLayoutManager = new LinearLayoutManager(activity);
    }

    /**
     * Shows the loading layout, which a presenter callback hides. Each call creates a new
     * presenter for the current airport, with the stored user id (default "") and language
     * (default "EN"), and passes this fragment as its callback.
     */
    void connectToGetPromotions(){

        ll_loading.setVisibility(View.VISIBLE);

        mainPresenter = new PromotionsPresenterImpl(retrofit,
                selected_airport, sharedPreferences.getString("deviceUserId", ""),
                false , sharedPreferences.getString("language", "EN"), this);

    }


    public void hideSearchCriteria() {
        Keyboard.hideKeyboard(activity);
    }

    /**
     * Hides the loader and reports the failure only if no error is already pending, showing the
     * server-error views.
     */
    @Override
    public void showConnectionError(Throwable t) {
        ll_loading.setVisibility(View.GONE);

        if (!error)
        {
            error = true;
            ErrorHandler.handleNoDataAvailableError(t, activity, getClass().getName(),
                    false, false, PromoServerError,
                    lvServerError);
        }

    }

    /**
     * Expects a PromotionsModel; any other object would fail the cast. The category list is
     * rebuilt first, so the selected index follows selectedCategory even when the result is empty.
     */
    @Override
    public void updateView(Object object) {

        ll_loading.setVisibility(View.GONE);

            PromotionsModel promotionsModel = ((PromotionsModel) object);

        configureCategoriesList();

            // An empty result is reported once, using an IndexOutOfBoundsException as the cause,
            // and the current lists are left unchanged.
            if (promotionsModel.promo.size() < 1) {

                if (!error) {
                    error = true;
                    ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("Empty promotions array"), activity, getClass().getName(),
                            false, true, txtPromoError, null);

                }

            } else {
                // Prefixes the count to the localized text; for example 12 promotions gives "12 "
                // followed by that string, rendered as HTML.
                String items = promotionsModel.promo.size()+" "+getString(R.string.resultInOrderAlphabetical);
                txt_order.setText(Html.fromHtml(items));

                error = false;
                txtPromoError.setVisibility(View.GONE);
                txtNoPosition.setVisibility(View.GONE);

                // All three lists are cleared and refilled in place. original_promotions becomes
                // the source for later filtering.
                original_promotions.clear();
                filtered_promos.clear();
                promos.clear();

                promos.addAll(promotionsModel.promo);

                original_promotions.addAll(promos);

                setPromotionsItems(promos);

                promotionsResultAdapter.notifyDataSetChanged();

                // Skipped for close-to-me, because filterByCategory answers that label by calling
                // connectToGetPromotions again, which would loop on every result. For any other
                // label the filter is applied to the fresh data.
                if (!selectedCategory.equalsIgnoreCase(RsrcMngr.getStr("close_to_me"))) {
                    isFirstFlag = false;
                    selectCategory(selectedCategory,selectedCategory);
                }

            }

        // Checks promos after filtering; for example 5 results with no matches in the chosen
        // category show the error text and hide the count.
        if(promotionsModel.promo.size()>0 && promos.size()>0) {
            txt_order.setVisibility(View.VISIBLE);
            txtPromoError.setVisibility(View.GONE);
        }else{
            txt_order.setVisibility(View.INVISIBLE);
            txtPromoError.setVisibility(View.VISIBLE);
        }

        }




    @Override
    public ArrayList<Categories> getCategoriesItems() {
        return this.categories;
    }

    @Override
    public void setCategoriesItems(ArrayList<Categories> objects) {
        this.categories = objects;
    }

    /**
     * Only tmpSelCat is used; categoryName is ignored. Close-to-me at CIA falls back to all
     * categories, but tmpSelectedCat still records it so a later switch to Fiumicino can replay
     * it.
     */
    @Override
    public void selectCategory(String categoryName,String tmpSelCat) {
            filtered_promos.clear();

            tmpSelectedCat="";

            if(tmpSelCat.equalsIgnoreCase(RsrcMngr.getStr("close_to_me"))){
                tmpSelectedCat=tmpSelCat;
            }

            if(tmpSelCat.equalsIgnoreCase(RsrcMngr.getStr("close_to_me"))
                    && selected_airport.equalsIgnoreCase("CIA")) {
                selectedCategory = RsrcMngr.getStr("all_categories");
            }else{
                selectedCategory = tmpSelCat;
            }

            hideSearchCriteria();

            // Passed in lower case; the comparisons in filterByCategory ignore case, so this only
            // affects the exact "eat_drink" rewrite.
            filterByCategory(selectedCategory.toLowerCase());
    }

    /**
     * Close-to-me, or leaving it, refetches from the server. Every other label filters
     * original_promotions locally into filtered_promos and then into promos. The header always
     * shows selectedCategory in its original case.
     */
    void filterByCategory(String category) {
        mapSearchTxtAllCategories.setText(selectedCategory);

        if (category.equalsIgnoreCase(RsrcMngr.getStr("close_to_me"))) {

            isCloseToMe = true;
            txtPromoError.setVisibility(View.GONE);
            txtNoPosition.setVisibility(View.GONE);
            // Close-to-me is not filtered locally; a new presenter is asked for results and
            // updateView handles them.
            connectToGetPromotions();
        } else if (isCloseToMe) {

            // Leaving close-to-me refetches the plain list. The following updateView applies the
            // new category locally, since isCloseToMe is then false.
            isCloseToMe = false;
            connectToGetPromotions();
        } else{

                int length = 0;

                // All categories copies the whole server list.
                if(category.equalsIgnoreCase(RsrcMngr.getStr("all_categories"))){
                    txtPromoError.setVisibility(View.GONE);
                    txtNoPosition.setVisibility(View.GONE);

                    filtered_promos.addAll(original_promotions);

                }else if (category.equalsIgnoreCase(RsrcMngr.getStr("parking"))) {
                    txtPromoError.setVisibility(View.GONE);
                    txtNoPosition.setVisibility(View.GONE);

                    length = original_promotions.size();
                    for (int i = 0; i < length; i++) {


                            // Parking is a flag on each promotion rather than a category: it keeps
                            // those whose prkg text equals "true" in any case.
                            if (original_promotions.get(i).prkg .equalsIgnoreCase("true")) {
                                filtered_promos.add(original_promotions.get(i));
                            }

                    }

                }else{
                    // The localized eat-and-drink label is mapped to the "eat_drink" key stored in
                    // cat. Other labels are compared with cat directly, and promotions without a
                    // cat are skipped.
                    if(category.equalsIgnoreCase("eat_drink")
                            || category.equalsIgnoreCase(RsrcMngr.getStr("eat_and_drink"))){
                        category = "eat_drink";
                    }
                    txtPromoError.setVisibility(View.GONE);
                    txtNoPosition.setVisibility(View.GONE);

                    length = original_promotions.size();
                    for (int i = 0; i < length; i++) {
                        if (original_promotions.get(i).cat != null) {
                            if (original_promotions.get(i).cat.equalsIgnoreCase(category)) {
                                filtered_promos.add(original_promotions.get(i));
                            }
                        }
                    }

                }

                // promos is refilled rather than replaced, so the adapter, which reads it through
                // getPromotionsItems, sees the new content after notifyDataSetChanged.
                promos.clear();
                promos.addAll(filtered_promos);
                setPromotionsItems(promos);


                promotionsResultAdapter.notifyDataSetChanged();
                txt_order.setText(Html.fromHtml(promos.size()+" "+getString(R.string.resultInOrderAlphabetical)));
                if (promos.size() < 1) {
                    txt_order.setVisibility(View.INVISIBLE);
                    txtPromoError.setVisibility(View.VISIBLE);
                } else {
                    txt_order.setVisibility(View.VISIBLE);
                    txtPromoError.setVisibility(View.GONE);
                }
        }
    }


    /**
     * Loading is handled directly through ll_loading, so this callback does nothing.
     */
    @Override
    public void showLoading(boolean show) {
    }


    /**
     * Returns the live list that filtering refills, not a copy.
     */
    @Override
    public ArrayList<PromotionsModel.Promo> getPromotionsItems() {
        return this.promos;
    }

    @Override
    public void setPromotionsItems(ArrayList<PromotionsModel.Promo> objects) {
        this.promos = objects;
    }

    /**
     * Opens the details screen for a promotion, passing its id, the current airport and its
     * parking flag. The transaction is added to the back stack so Back returns to this list.
     */
    @Override
    public void openPromotion(PromotionsModel.Promo promotion) {

        if(promotion.cat.equals("shopping"))
            fragmentFlag=0;
        else
            fragmentFlag=1;

            PromotionDetailsFragment promotionDetailsFragment =
                    PromotionDetailsFragment.newInstance(promotion.id, selected_airport,promotion.prkg);

            FragmentManager sFm = activity.getSupportFragmentManager();
            sFm.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, promotionDetailsFragment).commit();

    }

    @Override
    public void deletePromotion(PromotionsModel.Promo promotion) {

    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The presenter is released before unbinding, so any later callback finds no view to update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        unbinder.unbind();
    }

    /**
     * Reaches inside the support SearchView by its internal ids to make the text and hint white
     * and to swap the close icon.
     */
    private void searchViewColor() {

        EditText searchEditText = (EditText) mapSearchEdtSearch.findViewById(R.id.search_src_text);
        ImageView closeButton = (ImageView) mapSearchEdtSearch.findViewById(R.id.search_close_btn);
        searchEditText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        searchEditText.setHintTextColor(ContextCompat.getColor(activity, android.R.color.white));
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
    }

    /**
     * The category passed to newInstance picks the title and the eat-tab label: "shopping" gives
     * the shopping title, anything else eat-and-drink.
     */
    @Override
    public void actionBar() {

        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);

        if(promoCategory.equals("shopping")) {
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("shopping"));
            txt_eat.setText(getString(R.string.negozi));
        }else{
            activity.fragmentTitleTxt.setText(RsrcMngr.getStr("eat_and_drink"));
            txt_eat.setText(getString(R.string.ristoro));
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));

        // setStatusBarColor exists from Lollipop on, and only takes effect when the window draws
        // the system bar backgrounds, hence the flag first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(activity,R.color.startBlueGradiant));


        }
    }

    /**
     * Re-applies the toolbar setup each time the fragment resumes, because MainActivity's toolbar
     * is shared with other screens.
     */
    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * Only resets the label and hides the keyboard; selectedCategory and the lists stay as they
     * are.
     */
    void clearFilter() {
        mapSearchTxtAllCategories.setText(WordUtils.capitalizeString(RsrcMngr.getStr("all_categories")));
        hideSearchCriteria();

    }

    /**
     * Any value other than "FCO" (any case) is treated as CIA. Unlike setAirPortSelectedNoCall,
     * this also moves the separators and fetches promotions for the new airport.
     */
    void setAirPortSelected(String airport) {

        if (airport.equalsIgnoreCase("FCO")) {
            mapSearchTxtFiumicino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtCiampino.setTypeface(null, Typeface.NORMAL);
            selected_airport = "FCO";

            separator5.setVisibility(View.VISIBLE);
            separator6.setVisibility(View.INVISIBLE);

            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));

            clearFilter();

            connectToGetPromotions();

        } else {
            mapSearchTxtCiampino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtFiumicino.setTypeface(null, Typeface.NORMAL);
            selected_airport = "CIA";



            separator5.setVisibility(View.INVISIBLE);
            separator6.setVisibility(View.VISIBLE);
            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));

            clearFilter();

            connectToGetPromotions();

        }
    }
    /**
     * Same tab styling as setAirPortSelected, but without separators or a request; onCreateView
     * sets the separators and starts the fetch itself.
     */
    void setAirPortSelectedNoCall(String airport) {



        if (airport.equalsIgnoreCase("FCO")) {
            mapSearchTxtFiumicino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtCiampino.setTypeface(null, Typeface.NORMAL);
            selected_airport = "FCO";

            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));

            clearFilter();

        } else {
            mapSearchTxtCiampino.setTypeface(null, Typeface.BOLD);
            mapSearchTxtFiumicino.setTypeface(null, Typeface.NORMAL);
            selected_airport = "CIA";


            mapSearchTxtFiumicino.setTextColor(getResources().getColor(R.color.com_facebook_button_background_color_disabled));
            mapSearchTxtCiampino.setTextColor(getResources().getColor(R.color.colorPrimaryBlueDark));

            clearFilter();

        }
    }

    /**
     * Airport taps switch airport and refetch. A Fiumicino tap after a close-to-me choice calls
     * selectCategory with an empty tmpSelCat. That clears tmpSelectedCat and sets selectedCategory
     * to "", and the category list is then rebuilt from that value.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.map_search_txt_fiumicino:
                setAirPortSelected("FCO");
                if(!tmpSelectedCat.isEmpty()){
                    selectCategory(tmpSelectedCat,"");
                    configureCategoriesList();
                    hideSearchCriteria();

                }
                break;
            case R.id.map_search_txt_ciampino:
                setAirPortSelected("CIA");

                break;
            case R.id.map_search_img_arrow_categories:
                hideSearchCriteria();

                break;
            case R.id.map_search_txt_all_categories:
                hideSearchCriteria();

                break;

            // The eat tab just pops the back stack, returning to the screen that opened this
            // fragment.
            case R.id.rl_eat:
                activity.getSupportFragmentManager().popBackStack();

                break;
        }
    }


}
