/*
 * Shows a dialog that lists navigation choices and passes the picked one back to the fragment that
 * opened it. onCreateDialog inflates the layout, binds the RecyclerView and the choices array, and
 * fills the list through an adapter that is given this dialog as its communicator.
 * selectNavigationChoice forwards the chosen string to the target fragment, which must implement
 * DialogNavigationChoiceItemSelected, and then dismisses the dialog; cancel dismisses it without a
 * result.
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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.BluotoothCommunicator;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.ui.adapters.BluotoothRecycleAdapter;

import java.util.ArrayList;

public class BluotoothPopupOverDialogFragment extends DialogFragment implements BluotoothCommunicator {

    @BindArray(R.array.map_navigation_choice_array) // Read string array from arrays.xml file
    protected String[] map_navigation_choice;

    @BindView(R.id.bluotooth_popup_recyclerView)
    RecyclerView bluotoothPopupRecyclerView;


    // Callback implemented by the target fragment to receive the selected choice
    public interface DialogNavigationChoiceItemSelected {
        void onNavigationChoiceDialogItemSelected(String navigationChoice);
    }

    ArrayList<Poi.Attributes.MultistoreIds> multistoreIds;
    View rootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);



        LayoutInflater inflater = getActivity().getLayoutInflater();


            rootView = inflater.inflate(R.layout.bulotooth_popup_over_dialog,null);

        // Binding must run before setUPList, which reads both the RecyclerView and the array that
        // binding sets.
        unbinder = ButterKnife.bind(this, rootView);

        setUPList();

        builder.setView(rootView);



        return builder.create();
    }

    @Override
    public void selectNavigationChoice(String id) {
        sendBackResult(id);
    }

    @Override
    public void cancel() {
        getDialog().dismiss();
    }

    void setUPList(){

        bluotoothPopupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives the whole choices array together with this dialog as its callback
        // target.
        BluotoothRecycleAdapter adapter = new BluotoothRecycleAdapter(this, map_navigation_choice);
        bluotoothPopupRecyclerView.setAdapter(adapter);
    }



    public void sendBackResult(String navigationChoice) {
        // Call the implemented listener to return the result to the target fragment
        DialogNavigationChoiceItemSelected listener = (DialogNavigationChoiceItemSelected) getTargetFragment();
        listener.onNavigationChoiceDialogItemSelected(navigationChoice);
        // Close the dialog
        dismiss();
    }

    private Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on onCreateDialog having run, because the unbinder is assigned only there.
        unbinder.unbind();
    }
}
