/*
 * Fills the SharedPreferences and Retrofit fields of a ParkingBookingInParkingFragment from two
 * providers captured at construction. injectMembers pulls one value from each provider into the
 * fragment. The static injectPref and injectRetrofit instead set a single field from a provider
 * the caller passes in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingBookingInParkingFragment_MembersInjector implements MembersInjector<ParkingBookingInParkingFragment> {

    private final Provider<SharedPreferences> prefProvider;
    private final Provider<Retrofit> retrofitProvider;

    public ParkingBookingInParkingFragment_MembersInjector(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {
        this.prefProvider = pref;

        this.retrofitProvider = retrofit;
    }

    public static MembersInjector<ParkingBookingInParkingFragment> create(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {

        return new ParkingBookingInParkingFragment_MembersInjector(pref, retrofit);
    }

    @Override
    public void injectMembers(ParkingBookingInParkingFragment instance) {
      // A null fragment is rejected before either provider is asked for a value.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }

        // Each injection calls get() again, so whether two fragments share one object depends on
        // the provider's scope.
        instance.pref = prefProvider.get();
        instance.retrofit = retrofitProvider.get();
    }

    public static void injectPref(ParkingBookingInParkingFragment instance, Provider<SharedPreferences> pref) {
        instance.pref = pref.get();
    }

    public static void injectRetrofit(ParkingBookingInParkingFragment instance, Provider<Retrofit> retrofit) {
        instance.retrofit = retrofit.get();
    }
}
