/*
 * Shows the device user's car parking reservations in a RecyclerView and reacts to presenter and
 * adapter callbacks. onCreateView binds the views, injects preferences, Retrofit and Picasso,
 * builds the adapter and then creates the presenter with this fragment as its callback. Loaded
 * data arrives in updateView, which refills the single reservations list and notifies the adapter;
 * errors arrive in showConnectionError. The deleteSent flag links a delete request from the
 * adapter to the next error, and that error triggers a full reload.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.cytalia.adr.domain.controllers.communicator.CarParkingReservationsCommunicator;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.presentation.presenters.CarParkingReservationsPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.CarParkingReservationsAdapter;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UserParkingReservationsFragment extends Fragment implements CarParkingReservationsCommunicator, MainPresenter.PresenterCallBack {
    private Unbinder unbinder;
    MainActivity activity;
    Context context;
    CarParkingReservationsAdapter adapter;
    /**
     * Created in onCreate and refilled in place by updateView; setCarParkingReservations can swap
     * it for another list.
     */
    ArrayList<CarParkingReservationModel.CarParkingReservation> reservations;
    private RecyclerView.LayoutManager mLayoutManager;

    @BindView(R.id.rvBookingAndPurchasesCarParkingTable)
    RecyclerView rvParkingReservations;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;

    CarParkingReservationsPresenter carParkingReservationsPresenter;
    MainPresenter mainPresenter;
    /**
     * Set when a row's delete is sent; its failure then reloads the list to bring the row back.
     */
    private boolean deleteSent;

    public UserParkingReservationsFragment newInstance(Context context) {
        UserParkingReservationsFragment fragment = new UserParkingReservationsFragment();
        this.context = context;
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity; any other activity fails here with a
        // ClassCastException.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Made once per fragment instance, so it outlives view recreation and keeps whatever was
        // last loaded.
        reservations = new ArrayList<>();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_booking_and_purchases_car_parking, container, false);
        // Binding and injection must both come before setupList, which reads
        // rvParkingReservations, sharedPreferences and retrofit and would otherwise hit null
        // fields.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        setupList();

        showDeviceUserCarParkingReservations();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupList() {
        // When no id is stored, the literal "-1" is passed on to the adapter.
        String deviceUserId = sharedPreferences.getString("deviceUserId", "-1");
        mLayoutManager = new LinearLayoutManager(activity);
        rvParkingReservations.setLayoutManager(mLayoutManager);
        adapter = new CarParkingReservationsAdapter(this, activity, retrofit, this, deviceUserId);
        rvParkingReservations.setAdapter(adapter);
    }

    private void showDeviceUserCarParkingReservations() {
        String deviceUserId = sharedPreferences.getString("deviceUserId", "-1");
        // Only constructs the presenter with this fragment as its callback; its results come back
        // through updateView or showConnectionError.
        carParkingReservationsPresenter = new CarParkingReservationsPresenter(retrofit, false, null, deviceUserId, this);
    }

    @Override
    public void navigateToCarParkingReservationDetails(CarParkingReservationModel.CarParkingReservation item) {

    }

    @Override
    public void navigateToParkingFragment(CarParkingReservationModel.CarParkingReservation item) {

    }

    @Override
    public void deleteItemSelected(CarParkingReservationModel.CarParkingReservation item) {

    }

    @Override
    public void deleteItemSelected(CarParkingReservationModel.CarParkingReservation item, int position) {
        // Only sets the flag; whether the row leaves the list is up to the caller, and the next
        // showConnectionError uses the flag to reload.
        deleteSent = true;
    }

    @Override
    public void showConnectionError(Throwable t) {
        // After a failed delete, rebuilds the adapter and creates a new presenter, so the list is
        // loaded again with the removed row; a failed list load is not retried. The text is read
        // through the activity kept in onAttach, as the answer may come after the user left.
        progressBar.setVisibility(View.GONE);
        Log.e("showConnectionError", "Throwable: " + t.getCause());
        DialogUtils.alert(activity, activity.getString(R.string.error_delete_reservation));
        if (deleteSent) {
            // Cleared before reloading, so an error from the reload itself only shows the alert.
            deleteSent = false;
            setupList();
            showDeviceUserCarParkingReservations();
        }
    }

    @Override
    public void updateView(Object object) {
        progressBar.setVisibility(View.GONE);
        // Any other object type only hides the progress bar.
        if (object instanceof CarParkingReservationModel) {
            Log.e("updateView", "updateView: ");
            // Refills the same list instance, so a reference taken from getCarParkingReservations
            // sees the change; for example, 3 old rows and 5 loaded rows leave exactly those 5.
            // model.reservation must not be null, or addAll throws.
            reservations.clear();
            CarParkingReservationModel model = (CarParkingReservationModel) object;
            reservations.addAll(model.reservation);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public ArrayList<CarParkingReservationModel.CarParkingReservation> getCarParkingReservations() {
        // Returns the live list, not a copy, so a caller's changes affect what updateView later
        // clears.
        return reservations;
    }

    @Override
    public void setCarParkingReservationsItems(ArrayList<CarParkingReservationModel.CarParkingReservation> items) {
        // Replaces the reference outright, so a list handed out earlier by
        // getCarParkingReservations stops tracking later updates.
        reservations = items;
    }
}
