/*
 * Supplies an InAirportDetailsFragment with its Picasso image loader, its SharedPreferences and
 * its Retrofit instance through Dagger providers. create wraps the three providers in an injector,
 * and injectMembers then sets all three fields on a given fragment. The static inject methods each
 * set one field from a provider passed in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The constructor and create take the providers in the order Picasso, preferences, Retrofit, which
 * the component must match.
 */
public final class InAirportDetailsFragment_MembersInjector implements MembersInjector<InAirportDetailsFragment> {
    private final Provider<Picasso> picassoProvider;

    private final Provider<SharedPreferences> prefProvider;

    private final Provider<Retrofit> retrofitProvider;

    public InAirportDetailsFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
        this.picassoProvider = picassoProvider;
        this.prefProvider = prefProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<InAirportDetailsFragment> create(Provider<Picasso> picassoProvider, Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
        return new InAirportDetailsFragment_MembersInjector(picassoProvider, prefProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(InAirportDetailsFragment instance) {
        // Rejects a null fragment before touching any provider, so a failure leaves no field
        // partly assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are filled in the order picasso, pref, retrofit, each from one get call on
            // its provider.
            instance.picasso = (picassoProvider.get());
            instance.pref = (prefProvider.get());
            instance.retrofit = (retrofitProvider.get());
        }
    }

    /**
     * These static helpers skip the null check, so a null instance fails at the field write.
     */
    public static void injectPicasso(InAirportDetailsFragment instance, Provider<Picasso> picassoProvider) {
        instance.picasso = (picassoProvider.get());
    }

    public static void injectPref(InAirportDetailsFragment instance, Provider<SharedPreferences> prefProvider) {
        instance.pref = (prefProvider.get());
    }

    public static void injectRetrofit(InAirportDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
        instance.retrofit = (retrofitProvider.get());
    }
}
