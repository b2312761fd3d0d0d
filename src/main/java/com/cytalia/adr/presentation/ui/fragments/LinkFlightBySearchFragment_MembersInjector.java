/*
 * Sets the SharedPreferences and Retrofit fields of a LinkFlightBySearchFragment from Dagger
 * providers. create builds an injector around both providers, and injectMembers fills both fields
 * on a fragment in one call. The static methods each fill a single field from a provider the
 * caller supplies.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LinkFlightBySearchFragment_MembersInjector implements MembersInjector<LinkFlightBySearchFragment> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Takes preferences first and Retrofit second, which is the reverse of the field order
     * declared above and of FlightQRFragment's injector.
     */
    public LinkFlightBySearchFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<LinkFlightBySearchFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
        return new LinkFlightBySearchFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(LinkFlightBySearchFragment instance) {
        // Null fragments are rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Preferences are fetched before Retrofit, matching the constructor order.
            instance.sharedPreferences = sharedPreferencesProvider.get();
            instance.retrofit = retrofitProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this has no null check, so a null instance fails on assignment.
     */
    public static void injectRetrofit(LinkFlightBySearchFragment instance, Provider<Retrofit> retrofitProvider) {
        instance.retrofit = (retrofitProvider.get());
    }

    public static void injectSharedPreferences(LinkFlightBySearchFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = (sharedPreferencesProvider.get());
    }
}
