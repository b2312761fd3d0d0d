/*
 * Gives InAirportFragment its SharedPreferences and Retrofit from Dagger providers, which
 * onCreateView needs before it reads the stored language and airport. create stores the two
 * providers in a new injector, and injectMembers sets both fields on a fragment. The static
 * methods each set one field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InAirportFragment_MembersInjector implements MembersInjector<InAirportFragment> {


    private final Provider<SharedPreferences> prefProvider;

    private final Provider<Retrofit> retrofitProvider;

    public InAirportFragment_MembersInjector(Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
        this.prefProvider = prefProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<InAirportFragment> create(Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
        return new InAirportFragment_MembersInjector(prefProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(InAirportFragment instance) {
        // A null fragment is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.pref = (prefProvider.get());
            instance.retrofit = (retrofitProvider.get());
        }
    }

    /**
     * There is no null check here, so a null instance fails on the field write.
     */
    public static void injectPref(InAirportFragment instance, Provider<SharedPreferences> prefProvider) {
        instance.pref = (prefProvider.get());
    }

    public static void injectRetrofit(InAirportFragment instance, Provider<Retrofit> retrofitProvider) {
        instance.retrofit = (retrofitProvider.get());
    }
}
