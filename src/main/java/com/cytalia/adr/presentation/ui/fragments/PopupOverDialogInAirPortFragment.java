/*
 * Lists the points of interest linked to one airport service, passed in the arguments, followed by
 * a final cancel row, and starts a route popup for the picked point. onCreateDialog builds the
 * labels, binds the list and installs a click listener. The listener maps the tapped row to the
 * same index in linkedPoiList and converts that entry into a Poi. It then dismisses this dialog
 * and hands the Poi to PopupNoLocation on the hosting MainActivity.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.InAirportPointsPopupOverListAdapter;
import com.cytalia.adr.presentation.utils.PopupNoLocation;

import java.util.ArrayList;

public class PopupOverDialogInAirPortFragment extends DialogFragment {

    /**
     * Holds linkedPoiList, whose order matches the label rows, so a row position indexes it
     * directly.
     */
    public InAirportModel.AirportServices airportServiceNode;
    View rootView;
    String path;
    /**
     * Set to "1" before each route popup and passed to it as the travel mode.
     */
    public String selectedTravelMode;



    ArrayList<POISearchModel> poiList;
    POISearchModel poiModel;
    public ArrayList<String> inAirportPointsPopoverList;

    SharedPreferences pref;


    @BindView(R.id.popupover_text)
    TextView popupover_text;

    @BindView(R.id.category_listView)
    ListView pointsListView;

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        rootView  = inflater.inflate(R.layout.popup_over_dialog, null);
        unbinder = ButterKnife.bind(this,rootView);

        path = getArguments().getString("PATH");

        pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        inAirportPointsPopoverList = new ArrayList<String>();
        airportServiceNode = (InAirportModel.AirportServices) getArguments().getSerializable("LINKED_POI_LIST");

            // Each label reads name (building, floor N). For example, a point named Gate in
            // building T1 with Floor 2 becomes "Gate (T1, floor 2)".
            for (int i=0; i < airportServiceNode.linkedPoiList.size(); i++) {
                inAirportPointsPopoverList.add(airportServiceNode.linkedPoiList.get(i).NomePOI + " (" + airportServiceNode.linkedPoiList.get(i).Building + ", " +
                        "floor " + airportServiceNode.linkedPoiList.get(i).Floor + ")");
            }
            // The cancel row is always last: with three linked points the list holds four rows,
            // and position 3 cancels.
            inAirportPointsPopoverList.add(RsrcMngr.getStr("cancel"));

        popupover_text.setText(RsrcMngr.getStr("popupover_filter_text_in_airport"));

        InAirportPointsPopupOverListAdapter adapter;

        adapter = new InAirportPointsPopupOverListAdapter(getActivity(), inAirportPointsPopoverList);

        pointsListView.setAdapter(adapter);

        pointsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == (inAirportPointsPopoverList.size() -1)) {
                    cancel();
                }
                else {
                    Poi poi = new Poi();

                    Poi.Coords coords = poi.new Coords();
                    Poi.Attributes attr = poi.new Attributes();

                    attr.NomePOI = airportServiceNode.linkedPoiList.get(position).NomePOI;
                    attr.Building = airportServiceNode.linkedPoiList.get(position).Building;
                    attr.Floor = airportServiceNode.linkedPoiList.get(position).Floor;
                    // ID and coordinates arrive as strings. A non-numeric value makes parseInt or
                    // parseDouble throw NumberFormatException inside the click handler.
                    attr.ID = Integer.parseInt(airportServiceNode.linkedPoiList.get(position).ID);
                    coords.x = Double.parseDouble(airportServiceNode.linkedPoiList.get(position).x);
                    coords.y = Double.parseDouble(airportServiceNode.linkedPoiList.get(position).y);
                    poi.coords = coords;
                    poi.attributes = attr;

                    selectedTravelMode = "1";

                    // The dialog is dismissed before the route popup is shown on the activity.
                    cancel();

                    // commit writes the preference synchronously, so the value is stored before
                    // PopupNoLocation is shown.
                    pref.edit().putString("TAG", "map_search").commit();
                    new PopupNoLocation(1, poi.attributes.ID,
                            1, selectedTravelMode,
                            poi).showAlertDialog((MainActivity)getActivity());
                }
            }
        });

        builder.setView(rootView);
        return builder.create();
    }

    public void cancel() {
        // Called from the row listener. getDialog returns the dialog built in onCreateDialog, so
        // this needs that method to have run.
        getDialog().dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateDialog.
        unbinder.unbind();
    }
}
