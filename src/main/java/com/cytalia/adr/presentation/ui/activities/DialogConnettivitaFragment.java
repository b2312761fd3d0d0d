/*
 * Dialog that shows a ViewPager of connection prompts, built from a list of connectivity values
 * passed in its arguments. newInstance stores the list as a Serializable ArrayList under
 * "connectivities". onCreateView reads the list back, turns on the adapter page for each WIFI or
 * GPS entry, and attaches the adapter to the pager. Butter Knife binds the views in onCreateView
 * and unbinds them in onDestroyView, so pagerConnettivita can be used only between those two
 * calls.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to turn on the connections passed to newInstance, one ViewPagerConnettivityAdapter
 * page for each.
 */
public class DialogConnettivitaFragment extends DialogFragment {

    public enum connectivity {
        WIFI, GPS
    }

    @BindView(R.id.pager_connettivita)
    ViewPager pagerConnettivita;

    private Unbinder unbinder;

    public DialogConnettivitaFragment() {
    }

    public static DialogConnettivitaFragment newInstance(List<connectivity> connectivities) {
        DialogConnettivitaFragment fragment = new DialogConnettivitaFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable and
        // the List type does not promise one; a duplicate entry just turns the same page on twice.
        args.putSerializable("connectivities", new ArrayList<>(connectivities));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_connettivita, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter starts the location settings screen, so it needs the activity.
        ViewPagerConnettivityAdapter adapter = new ViewPagerConnettivityAdapter(getActivity());
        // Without arguments, or without the key, the list is null, the loop is skipped, and the
        // adapter is attached as created.
        List<connectivity> connectivities = getArguments() != null
                ? (List<connectivity>) getArguments().getSerializable("connectivities") : null;
        if (connectivities != null) {
            for (connectivity c : connectivities) {
                if (c == connectivity.WIFI) {
                    adapter.attivaWifi(true);
                } else if (c == connectivity.GPS) {
                    adapter.attivaGps(true);
                }
            }
        }
        pagerConnettivita.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; onCreateView must have run first, or unbinder is still null
        // here.
        unbinder.unbind();
    }
}
