/*
 * Lists the logged-in user's parking purchases. onCreate keeps the host MainActivity and starts an
 * empty list. onCreateView binds the views, injects Retrofit, Picasso and SharedPreferences,
 * installs the adapter and builds UserParkingPurchasesPresenterImpl with this fragment as its
 * callback. updateView copies a returned array into the list exposed through the communicator
 * getter and setter, then tells the adapter to refresh. On an HTTP 401 error the back stack is
 * cleared and an auth error alert is shown.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.UserParkingPurchasesCommunicator;
import com.cytalia.adr.domain.models.UserParkingPurchasesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.UserParkingPurchasesPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.UserParkingPurchasesAdapter;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

public class UserParkingPurchasesFragment extends Fragment implements UserParkingPurchasesCommunicator,MainPresenter.PresenterCallBack {
    /**
     * Cast in onCreate, so the fragment must be hosted by MainActivity; it is also the context for
     * the layout manager and adapter.
     */
    MainActivity activity;
    @BindView(R.id.rvUserParkingPurchasesTable)
    RecyclerView rvUserParkingHistory;
    private Unbinder unbinder;
    UserParkingPurchasesAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    MainPresenter mainPresenter;
    /**
     * Replaced rather than mutated when data arrives, so code holding an old reference does not
     * see new purchases; use the getter.
     */
    ArrayList<UserParkingPurchasesModel> userParkingPurchasesReservationModels;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @Inject Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * The arguments bundle is empty; the fragment needs no parameters because the user id comes
     * from SharedPreferences.
     */
    public static UserParkingPurchasesFragment newInstance(){
        UserParkingPurchasesFragment fragment = new UserParkingPurchasesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        userParkingPurchasesReservationModels = new ArrayList<>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_parking_purchases, container, false);
        unbinder = ButterKnife.bind(this,view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // The adapter is installed before the presenter is created, so it already exists if
        // updateView is called back.
        setupList();
        showParkingPurchases();
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupList(){
        mLayoutManager = new LinearLayoutManager(activity);
        rvUserParkingHistory.setLayoutManager(mLayoutManager);
        adapter = new UserParkingPurchasesAdapter(activity, this,rvUserParkingHistory);
        rvUserParkingHistory.setAdapter(adapter);
    }
    private void showParkingPurchases() {
        // Falls back to "-1" when no "login_user_id" is stored.
        mainPresenter = new UserParkingPurchasesPresenterImpl(retrofit,   sharedPreferences.getString("login_user_id", "-1"),this);
    }


    @Override
    public void setUserParkingPurchasesReservationModels(ArrayList<UserParkingPurchasesModel> userParkingPurchasesReservationModels) {
        this.userParkingPurchasesReservationModels =userParkingPurchasesReservationModels ;
    }

    @Override
    public ArrayList<UserParkingPurchasesModel> getUserParkingPurchasesReservationModels() {
        return userParkingPurchasesReservationModels;
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showConnectionError(Throwable throwable) {
        // The spinner is hidden for every error, but only an HTTP 401 gets further handling; other
        // failures leave the list as it was.
        progressBar.setVisibility(View.GONE);
        if (throwable instanceof HttpException){
            if (((HttpException) throwable).code() == 401){
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry before the
                // auth error alert is shown.
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
            }

        }
    }
    @Override
    public void updateView(Object datalist) {
        // The list is emptied before the type check. A payload that is not a
        // UserParkingPurchasesModel array therefore leaves an empty list and a hidden spinner
        // without notifying the adapter.
        userParkingPurchasesReservationModels.clear();
        progressBar.setVisibility(View.GONE);
        if (datalist instanceof UserParkingPurchasesModel[]) {
            UserParkingPurchasesModel[] list = (UserParkingPurchasesModel[]) datalist;
            userParkingPurchasesReservationModels = new ArrayList<>();
            // Copies the array in order. For example, an array of 3 purchases yields a 3-element
            // list, and an empty array yields an empty list plus an adapter refresh.
            for (int i = 0; i < list.length; i++) {
                userParkingPurchasesReservationModels.add(list[i]);
            }
            setUserParkingPurchasesReservationModels(userParkingPurchasesReservationModels);
            adapter.notifyDataSetChanged();
            // The new list is published through the setter before the adapter is notified and
            // refreshed.
            adapter.refreshAdapter();
            rvUserParkingHistory.setLayoutManager(mLayoutManager);

        }
    }
}
