/*
 * Fills a ParkingBookingOnlineFragment's pref, retrofit and sharedPreferences fields from two
 * providers captured at construction. One SharedPreferences provider feeds two of the fields.
 * injectMembers sets all three fields in one call. The static injectPref, injectRetrofit and
 * injectSharedPreferences each set one field from a provider the caller supplies.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingBookingOnlineFragment_MembersInjector implements MembersInjector<ParkingBookingOnlineFragment> {

    /**
     * Backs both pref and sharedPreferences, so there is no separate provider for the second
     * field.
     */
    private final Provider<SharedPreferences> prefAndSharedPreferencesProvider;
    private final Provider<Retrofit> retrofitProvider;

    public ParkingBookingOnlineFragment_MembersInjector(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {
        this.prefAndSharedPreferencesProvider = pref;

        this.retrofitProvider = retrofit;
    }

    public static MembersInjector<ParkingBookingOnlineFragment> create(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {

        return new ParkingBookingOnlineFragment_MembersInjector(pref, retrofit);
    }

    @Override
    public void injectMembers(ParkingBookingOnlineFragment instance) {
      // A null fragment is rejected before any provider is queried.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }

        instance.pref = prefAndSharedPreferencesProvider.get();
        instance.retrofit = retrofitProvider.get();
        // This is a second get() on the same provider used for pref, so the two fields hold the
        // same object only if that provider returns one each time.
        instance.sharedPreferences = prefAndSharedPreferencesProvider.get();
    }

    public static void injectPref(ParkingBookingOnlineFragment instance, Provider<SharedPreferences> pref) {
        instance.pref = pref.get();
    }

    public static void injectRetrofit(ParkingBookingOnlineFragment instance, Provider<Retrofit> retrofit) {
        instance.retrofit = retrofit.get();
    }

    public static void injectSharedPreferences(ParkingBookingOnlineFragment instance, Provider<SharedPreferences> sharedPreferences) {
        instance.sharedPreferences = sharedPreferences.get();
    }
}
