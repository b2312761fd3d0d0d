package com.cytalia.adr.presentation.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * A page with no content, shown for side-menu entries that have no screen yet.
 */
public class EmptyFragment extends Fragment {

    public EmptyFragment() {
        // Required empty public constructor
    }

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }
}
