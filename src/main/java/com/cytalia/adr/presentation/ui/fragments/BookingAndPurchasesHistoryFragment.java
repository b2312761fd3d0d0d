/*
 * Shows the booking and purchase history for the user id stored under login_user_id, and styles
 * the host MainActivity's toolbar for this screen. onCreate records a screen view with the Piwik
 * tracker. onCreateView binds views, injects Retrofit, SharedPreferences and Picasso, builds the
 * list, and creates a UserPaymentHistoryPresenterImpl that reports back through the
 * PresenterCallBack methods. updateView stores the loaded list, which the adapter, built with this
 * fragment, can read through the UserPaymentHistoryCommunicator getters, including a flattened
 * list of products.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.UserPaymentHistoryCommunicator;
import com.cytalia.adr.domain.models.BookingHistoryModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.UserPaymentHistoryPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.UserPaymentHistoryAdapter;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

public class BookingAndPurchasesHistoryFragment extends Fragment implements ActionBar, UserPaymentHistoryCommunicator,
        MainPresenter.PresenterCallBack{

    @BindView(R.id.rvBookingAndPurchasesHistoryTable)
    RecyclerView rvBookingHistory;

    MainActivity activity;

    private RecyclerView.LayoutManager mLayoutManager;

    MainPresenter mainPresenter;

    UserPaymentHistoryAdapter adapter;

    ArrayList<BookingHistoryModel> paymentHistoryModels;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * An empty arguments bundle is attached, so fragments built here return a bundle rather than
     * null from getArguments.
     */
    public static BookingAndPurchasesHistoryFragment newInstance() {
        BookingAndPurchasesHistoryFragment fragment = new BookingAndPurchasesHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    Picasso picasso;

    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The cast requires the host to be a MainActivity, because actionBar and the error
        // handling use that activity's fields and fragment manager.
        activity = (MainActivity) getActivity();

        // The list starts empty so the getters have something to return before the first load
        // arrives.
        paymentHistoryModels = new ArrayList<>();

        //Piwik Tracker
        Tracker tracker = ((ADRApp)activity.getApplication()).getTracker();
        // The screen path and the title are both built from the same localized string, looked up
        // by key.
        TrackHelper.track().screen("/screen/"+ RsrcMngr.getStr("servicePaymentTitle"))
                .title("screen/"+ RsrcMngr.getStr("servicePaymentTitle"))
                .with(tracker);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking_and_purchases_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp)getActivity().getApplication()).getApiComponent().inject(this);

        // The list is set up before the presenter is created, so updateView always finds an
        // adapter to notify; the presenter itself needs the injected Retrofit and
        // SharedPreferences.
        setupList();
        actionBar();

        // Create the presenter that loads the booking history
        showBookingHistory();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    private void setupList(){

        mLayoutManager = new LinearLayoutManager(activity);
        rvBookingHistory.setLayoutManager(mLayoutManager);

        adapter = new UserPaymentHistoryAdapter(activity, this, rvBookingHistory);
        rvBookingHistory.setAdapter(adapter);
    }

    private void showBookingHistory()
    {
        // When no login id is stored, the user id sent to the presenter is the string "-1".
        mainPresenter = new UserPaymentHistoryPresenterImpl(retrofit,
                sharedPreferences.getString("login_user_id", "-1"), this);
    }

    @Override
    public void actionBar(){
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(getString(R.string.side_menu_in_airport));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(activity, (R.color.blue_grey_1000))));

        // The status-bar colour is set only on Lollipop and later; older versions keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_1000));
        }
    }

    @Override
    public void onResume(){
        // Reapplies the toolbar styling each time the screen resumes, not only when its view is
        // created.
        actionBar();
        super.onResume();
    }

    @Override
    public void showConnectionError(Throwable e) {
        // Only an HTTP 401 is handled: the whole back stack is popped and an auth-error alert is
        // shown. Any other error is ignored here.
        if (e instanceof HttpException && ((HttpException)e).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void updateView(Object data) {
        // The previous list object is emptied before the field is pointed at the new data, so
        // anything still holding the old reference sees it empty.
        paymentHistoryModels.clear();
        progressBar.setVisibility(View.GONE);
        // data must be an ArrayList or the cast throws; the element type is not checked at this
        // point.
        paymentHistoryModels = (ArrayList<BookingHistoryModel>)data;
        setUserPaymentHistory(paymentHistoryModels);
        adapter.notifyDataSetChanged();
        adapter.refreshAdapter();
        rvBookingHistory.setLayoutManager(mLayoutManager);
    }

    @Override
    public ArrayList<BookingHistoryModel> getUserPaymentHistory() {
        return paymentHistoryModels;
    }

    @Override
    public void setUserPaymentHistory(ArrayList<BookingHistoryModel> paymentHistoryModels) {
        this.paymentHistoryModels = paymentHistoryModels;
    }

    @Override
    public ArrayList<BookingHistoryModel.Product> getUserProductsPaymentHistory() {

        // Flattens every booking's products into one list, in booking order and then product
        // order, stamping each product with its booking's transaction state first. Example:
        // bookings with 2, 0 and 3 products give 5 entries, and the first two carry the first
        // booking's state.
        ArrayList<BookingHistoryModel.Product> productsPaymentHistory = new ArrayList<>();

        for(int i=0; i<paymentHistoryModels.size(); i++)
        {
            // Bookings whose product list is null or empty contribute nothing.
            if(paymentHistoryModels.get(i).products != null && paymentHistoryModels.get(i).products.size() > 0 )
            {
                for(int j=0; j<paymentHistoryModels.get(i).products.size(); j++)
                {
                    // This writes into the stored product objects themselves, so the stamped state
                    // stays on them after this call returns.
                    paymentHistoryModels.get(i).products.get(j).transactionState = paymentHistoryModels.get(i).transaction.statoTransazione;
                    productsPaymentHistory.add( paymentHistoryModels.get(i).products.get(j) );
                }
            }
        }

        return productsPaymentHistory;
    }


    private Unbinder unbinder;
}
