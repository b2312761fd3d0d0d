package com.cytalia.adr.presentation.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;

/**
 * Shown when the way to a POI is asked for: the user's position in the airport is not known, so
 * the start of the path has to be chosen. OK opens the start-point search for destination, on
 * the back stack; Cancel closes the dialog. The arguments are those of MapSearchFragment.
 */
public class PopupNoLocation {

    private int fragmentFrom;
    private int poiId;
    private int getNearestPoi;
    private String travelMode;
    private Poi destination;

    public PopupNoLocation(int fragmentFrom, int poiId, int getNearestPoi, String travelMode, Poi destination) {
        this.fragmentFrom = fragmentFrom;
        this.poiId = poiId;
        this.getNearestPoi = getNearestPoi;
        this.travelMode = travelMode;
        this.destination = destination;
    }

    public void showAlertDialog(final MainActivity activity) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("anteprima_percorso"))
                .setMessage(RsrcMngr.getStr("map_navigation_manual"))
                .setPositiveButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, MapSearchFragment.newInstance(fragmentFrom, poiId, getNearestPoi, travelMode, destination))
                                .addToBackStack(null)
                                .commit();
                    }
                })
                .setNegativeButton(RsrcMngr.getStr("cancel"), null)
                .show();
    }
}
