/*
 * Fills the two injected fields of a FlightQRFragment, its Retrofit and its SharedPreferences,
 * from Dagger providers. A component builds one injector through create, which keeps both
 * providers, and then calls injectMembers on each fragment. The static helpers set a single field
 * for callers that need just one of them.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FlightQRFragment_MembersInjector implements MembersInjector<FlightQRFragment> {

    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FlightQRFragment_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.retrofitProvider = retrofitProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<FlightQRFragment> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FlightQRFragment_MembersInjector(retrofitProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(FlightQRFragment flightQRFragment) {
        // A null target is refused with an exception before any provider is asked for a value, so
        // no field is ever half-set.
        if (flightQRFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Retrofit is fetched and assigned before SharedPreferences, and each call to
            // injectMembers calls get on both providers again.
            flightQRFragment.retrofit = retrofitProvider.get();
            flightQRFragment.sharedPreferences = sharedPreferencesProvider.get();
        }
    }

    /**
     * Sets only the retrofit field and, unlike injectMembers, has no null check, so a null
     * instance fails on the assignment.
     */
    public static void injectRetrofit(FlightQRFragment instance, Provider<Retrofit> retrofitProvider) {
        instance.retrofit = retrofitProvider.get();
    }

    public static void injectSharedPreferences(FlightQRFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }
}
