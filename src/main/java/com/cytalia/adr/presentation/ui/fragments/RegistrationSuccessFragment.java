/*
 * Fragment that shows the email passed to newInstance and a button that leads to the login.
 * onCreateView binds the two views, runs injection, fills the email from the "email" argument,
 * sets the button handler, and lastly lets RsrcMngr fill the layout texts. onDestroyView unbinds,
 * so the view fields are null outside that window.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

/**
 * Shown after a successful registration, with the registered email. MainActivity ignores Back on
 * this screen, so the login button is the way out: it clears the back stack and opens the login.
 */
public class RegistrationSuccessFragment extends Fragment {

    @BindView(R.id.registration_success_email)
    TextView registrationSuccessEmail;
    @BindView(R.id.registration_success_login_btn)
    Button registrationSuccessLoginBtn;

    private Unbinder unbinder;

    public RegistrationSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * The email goes into the arguments Bundle, so a fragment recreated through the empty
     * constructor still has it.
     */
    public static RegistrationSuccessFragment newInstance(String email) {
        RegistrationSuccessFragment fragment = new RegistrationSuccessFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        // Without arguments the email view keeps the text from the layout.
        if (getArguments() != null) {
            registrationSuccessEmail.setText(getArguments().getString("email"));
        }

        registrationSuccessLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from the
                // login cannot return here or to earlier screens.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                LoginFragment loginFragment = LoginFragment.newInstance(false);
                // The login becomes the only back-stack entry and replaces whatever is in
                // fragment_container.
                fragmentManager.beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment_container, loginFragment).commit();
            }
        });

        // The cast expects the host to be an AppCompatActivity.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and nulls both view fields.
        unbinder.unbind();
    }
}
