package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger members injector for pref, sharedPreferences and retrofit.
 */
public final class ParkingFragment_MembersInjector implements MembersInjector<ParkingFragment> {

    /**
     * A single provider supplies both SharedPreferences fields.
     */
    private final Provider<SharedPreferences> prefAndSharedPreferencesProvider;
    private final Provider<Retrofit> retrofitProvider;

    public ParkingFragment_MembersInjector(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {
        this.prefAndSharedPreferencesProvider = pref;

        this.retrofitProvider = retrofit;
    }

    public static MembersInjector<ParkingFragment> create(Provider<SharedPreferences> pref, Provider<Retrofit> retrofit) {

        return new ParkingFragment_MembersInjector(pref, retrofit);
    }

    @Override
    public void injectMembers(ParkingFragment instance) {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }

        instance.pref = prefAndSharedPreferencesProvider.get();
        // A second get() call: both fields hold one object only if the binding returns the same
        // instance.
        instance.sharedPreferences = prefAndSharedPreferencesProvider.get();
        // Assigned last. If retrofitProvider throws, both preference fields are already set.
        instance.retrofit = retrofitProvider.get();

    }

    public static void injectPref(ParkingFragment instance, Provider<SharedPreferences> pref) {
        instance.pref = pref.get();
    }

    /**
     * Setting this field alone leaves pref unchanged, so the two fields can diverge.
     */
    public static void injectSharedPreferences(ParkingFragment instance, Provider<SharedPreferences> sharedPreferences) {
        instance.sharedPreferences = sharedPreferences.get();
    }

    public static void injectRetrofit(ParkingFragment instance, Provider<Retrofit> retrofit) {
        instance.retrofit = retrofit.get();
    }
}
