/*
 * Shows a popup listing the stores that share one point of interest and acts on the one chosen.
 * onCreateDialog reads the store list, the selected Poi, a name, a flag and a behaviour switch
 * from the arguments. setUPList then hands them to a MultStoreRecycleAdapter, with this fragment
 * as its MultiStoreCommunicator. The adapter reports a pick through selectStore or a dismissal
 * through cancel. sendResult then either closes the dialog, opens the airport map or shows a route
 * popup.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MultiStoreCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.MultStoreRecycleAdapter;
import com.cytalia.adr.presentation.utils.PopupNoLocation;

import java.util.ArrayList;

public class PopupOverSelectMultiStoreDialogFragment extends DialogFragment implements MultiStoreCommunicator{

    ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;
    Poi selected;
    String  poiName;
    /**
     * 0 opens the airport map for the selected Poi. Any other value shows the route popup for the
     * chosen store.
     */
    int flag;
    /**
     * Boxed, but filled from getBoolean, which yields false when the key is missing.
     */
    Boolean isStandardBehaviour;

    View rootView;

    @BindView(R.id.multi_store_recyclerView)
    RecyclerView multiStoreRecyclerView;

    @BindView(R.id.popupover_text)
    public TextView popupover_text;

    @BindView(R.id.route_text)
    public TextView route_text;

    private Unbinder unbinder;

    public interface DialogMultStoreItemSelected {
        void onDialogItemSelected(Poi.Attributes.MultistoreIds id);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Arguments are read before inflation because setUPList needs them to build the adapter.
        multistoreIds = (ArrayList<Poi.Attributes.MultistoreIds>) getArguments().getSerializable("multi_stores");
        selected = (Poi) getArguments().getSerializable("selected_poi");
        poiName = getArguments().getString("multi_stores_name");
        flag = getArguments().getInt("flag");
        isStandardBehaviour = getArguments().getBoolean("isStandardBehaviour");

        rootView  = inflater.inflate(R.layout.popup_over_multi_store_dialog, null);
        unbinder = ButterKnife.bind(this,rootView);

        setUPList();

        builder.setView(rootView);
        return builder.create();
    }

    @Override
    public void selectStore(Poi.Attributes.MultistoreIds id) {
       sendResult(id);
    }

    @Override
    public void cancel() {
        getDialog().dismiss();
    }

    void setUPList() {
        multiStoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MultStoreRecycleAdapter adapter;
        // true selects the adapter constructor with the extra true argument. false or null select
        // the three-argument constructor.
        if (isStandardBehaviour != null) {
            if (isStandardBehaviour) {
                adapter = new MultStoreRecycleAdapter(this, multistoreIds, poiName, true);
            }
            else {
                adapter = new MultStoreRecycleAdapter(this, multistoreIds, poiName);
            }
        }
        else {
            adapter = new MultStoreRecycleAdapter(this, multistoreIds, poiName);
        }

        multiStoreRecyclerView.setAdapter(adapter);
    }

    public void sendBackResult(Poi.Attributes.MultistoreIds id) {
        // The target fragment must implement DialogMultStoreItemSelected, otherwise the cast
        // throws.
        PopupOverSelectMultiStoreDialogFragment.DialogMultStoreItemSelected listener = (PopupOverSelectMultiStoreDialogFragment.DialogMultStoreItemSelected) getTargetFragment();

        listener.onDialogItemSelected(id);
        dismiss();
    }

    public  void sendResult(Poi.Attributes.MultistoreIds id) {

        // A store whose Floor equals CancelIndicator, ignoring case, stands for the cancel row and
        // only closes the dialog.
        if(id.Floor.equalsIgnoreCase("CancelIndicator")) {
            dismiss();
        }
        else  {
            if (flag == 0) {
                // The map fragment replaces the contents of fragment_container, and the
                // transaction goes on the back stack, so Back returns to the previous screen.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, AirportMapFragment.newInstance(selected, 1, null, 0, 0, null, null, null)).commit();
                dismiss();
            } else {
                // Unlike the map branch, this passes the chosen store's ID along with the selected
                // Poi.
                new PopupNoLocation(1, id.ID,
                        1, "1",
                        selected)
                        .showAlertDialog((MainActivity)getActivity());
                dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
