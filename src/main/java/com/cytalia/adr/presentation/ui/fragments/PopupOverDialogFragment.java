/*
 * Shows a popup dialog listing category strings from its arguments and reports the tapped row's
 * position, tagged with the popup id, to its target fragment. onCreateDialog inflates the layout
 * and binds the views. After re-creation it also restores the popup id, flight item and device id,
 * then fills the title, header, icon and list from the arguments. An optional footer checkbox
 * builds a baggage-tracking presenter for the tracked flight. onSaveInstanceState writes the same
 * three values the restore step reads, and onDestroy releases the bindings made in onCreateDialog.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.interactors.impl.baggage.TrackBaggagePresenterImpl;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.CategoryPopupOverListAdapter;

import retrofit2.Retrofit;

public class PopupOverDialogFragment extends DialogFragment implements MainPresenter.PresenterCallBack {
    View rootView;
    String path;

    @BindView(R.id.popupover_text)
    TextView popoverTitle;

    @BindView(R.id.popupoverTitleImageView)
    ImageView popoverTitleImageView;

    @BindView(R.id.popupoverTitleTextView)
    TextView popupoverTitleTextView;

    private String dialogTitle = "";
    private int dialogIcon = 0;

    /**
     * Passed back as the first value of each result, so one target fragment can tell apart several
     * popups it opened.
     */
    private int popupID;

    @BindView(R.id.category_listView)
    ListView categoryListView;

    private Unbinder unbinder;

    /**
     * Implemented by the target fragment. params arrive as popup id, row position, and the tracked
     * flight item or null.
     */
    public interface DialogItemSelected {
        void onDialogItemSelected(Object ... params);
    }

    Retrofit retrofit;

    protected String[] categoryPopoverList;

    private String dialogHeader;
    private boolean showFooterTrack;
    private TrackedFlightItem trackedFlightItem;
    private TrackBaggagePresenterImpl trackBaggage;
    String currentUserdeviceId;

    /**
     * Constructor arguments last only for this instance. The values the footer needs are also
     * written in onSaveInstanceState, so a re-created dialog can get them back.
     */
    @SuppressLint("ValidFragment")
    public PopupOverDialogFragment(int popupID, TrackedFlightItem trackedFlightItem, String currentUserdeviceId, Retrofit retrofit) {
        this.trackedFlightItem = trackedFlightItem;
        this.currentUserdeviceId = currentUserdeviceId;
        this.retrofit = retrofit;
        this.popupID = popupID;
    }

    public PopupOverDialogFragment(){

    }

    @SuppressLint("ValidFragment")
    public PopupOverDialogFragment(int popupID) {
        this.popupID = popupID;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        rootView  = inflater.inflate(R.layout.popup_over_dialog, null);
        unbinder = ButterKnife.bind(this,rootView);

        // A dialog re-created by the framework (after a rotation) comes back through the no-arg
        // constructor: its popup id and the footer's flight item and device id are read back from
        // the saved state, and retrofit, which cannot be saved, from the activity.
        if (savedInstanceState != null) {
            popupID = savedInstanceState.getInt("popupID");
            trackedFlightItem = (TrackedFlightItem) savedInstanceState.getSerializable("trackedFlightItem");
            currentUserdeviceId = savedInstanceState.getString("currentUserdeviceId");
            retrofit = ((MainActivity) getActivity()).retrofit;
        }

        // When no arguments are set, showFooterTrack keeps its false default and no footer is
        // added.
        if(getArguments() != null) {
            path = getArguments().getString("PATH");
            showFooterTrack = getArguments().getBoolean("showFooterTrack");
        }

        // Default title text, replaced further down by popup_title when that argument is
        // non-empty.
        popoverTitle.setText(RsrcMngr.getStr("popupover_filter_text"));

        categoryPopoverList = getArguments().getStringArray("categories_list");

        CategoryPopupOverListAdapter adapter;

        adapter = new CategoryPopupOverListAdapter(getActivity(), categoryPopoverList);

        categoryListView.setAdapter(adapter);

        if (showFooterTrack) {

            LayoutInflater inflater_ist = getActivity().getLayoutInflater();

            ConstraintLayout bookmarkLayout = (ConstraintLayout) inflater_ist.inflate(R.layout.footer_popop_over_dialog_fragment, null);
            // The footer is appended after the category rows, so it sits at position
            // categoryPopoverList.length in the list.
            categoryListView.addFooterView(bookmarkLayout);

            final CheckBox checkBoxBagalio = bookmarkLayout.findViewById(R.id.checkBoxBagalio);
            final TextView descriptionBagalio = bookmarkLayout.findViewById(R.id.checkBoxDescrition);

            // Tapping the description clicks the box, which flips it and sends its request.
            descriptionBagalio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxBagalio.performClick();
                }
            });

            checkBoxBagalio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this runs the box has already toggled, so isChecked gives its
                    // new state. A presenter is built with true when the box just became checked
                    // and false when it became unchecked. This fragment is its callback, and the
                    // new presenter replaces any earlier one held in trackBaggage.
                    if (checkBoxBagalio.isChecked()) {
                        trackBaggage = new TrackBaggagePresenterImpl(retrofit, currentUserdeviceId, String.valueOf(trackedFlightItem.id), true, PopupOverDialogFragment.this);
                    } else {
                        trackBaggage = new TrackBaggagePresenterImpl(retrofit, currentUserdeviceId, String.valueOf(trackedFlightItem.id), false, PopupOverDialogFragment.this);
                    }

                }
            });
        }

        categoryListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // position is the row index into categoryPopoverList, for example 0 for its first
                // string.
                sendBackResult(position);
            }
        });


        dialogHeader = getArguments().getString("popup_header");

        // The header text view is made visible only for a non-null, non-empty header.
        if(    dialogHeader != null
                && !dialogHeader.isEmpty()) {
            popupoverTitleTextView.setVisibility(View.VISIBLE);
            popupoverTitleTextView.setText(dialogHeader);
        }
        dialogTitle = getArguments().getString("popup_title");
        if (dialogTitle != null
                && !dialogTitle.isEmpty()) {
            // The title is parsed as HTML, so markup such as bold tags is rendered rather than
            // shown as text.
            Spanned spanned = Html.fromHtml(dialogTitle);
            popoverTitle.setText(spanned);
        }

        builder.setView(rootView);
        AlertDialog dialog = builder.create();

        dialogIcon = getArguments().getInt("popup_icon_id");
        // An icon id of 0, which getInt also returns when the key is absent, hides the image view
        // entirely.
        if (dialogIcon != 0) {
            popoverTitleImageView.setImageResource(dialogIcon);
        } else {
            popoverTitleImageView.setVisibility(View.GONE);
        }

        return dialog;
    }


    public void sendBackResult(int value) {
        // The caller must set the target fragment, and it must implement DialogItemSelected, for
        // this cast to succeed.
        PopupOverDialogFragment.DialogItemSelected listener = (PopupOverDialogFragment.DialogItemSelected) getTargetFragment();

        listener.onDialogItemSelected(popupID, value, this.trackedFlightItem != null ? this.trackedFlightItem : null);
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These key names must match the ones read back in onCreateDialog. TrackedFlightItem is
        // stored as a Serializable.
        outState.putInt("popupID", popupID);
        outState.putSerializable("trackedFlightItem", trackedFlightItem);
        outState.putString("currentUserdeviceId", currentUserdeviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreateDialog. The unbinder throws if it is unbound a
        // second time.
        unbinder.unbind();
    }

    /**
     * Callbacks from the baggage presenter leave this dialog unchanged.
     */
    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showConnectionError(Throwable t) {

    }

    @Override
    public void updateView(Object data) {

    }

    /**
     * The item set here is the one the footer checkbox sends, the one saved on re-creation and the
     * one passed back with each result.
     */
    public void updateTrackedFlightItem(TrackedFlightItem trackedFlightItem) {
        this.trackedFlightItem = trackedFlightItem;
    }
}
