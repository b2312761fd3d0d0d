/*
 * Supplies a ParkingBookingTelepassFragment with its SharedPreferences and Retrofit fields. The
 * constructor or create keeps the two providers. injectMembers then takes one value from each and
 * assigns them to pref and retrofit. The static injectPref and injectRetrofit assign just one
 * field, using a provider passed per call rather than the stored ones.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingBookingTelepassFragment_MembersInjector implements MembersInjector<ParkingBookingTelepassFragment> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ParkingBookingTelepassFragment_MembersInjector(Provider<SharedPreferences> prefProvider,
      Provider<Retrofit> retrofitProvider) {
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ParkingBookingTelepassFragment> create(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    return new ParkingBookingTelepassFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ParkingBookingTelepassFragment instance) {
    // Throws before touching any provider when the fragment is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call draws fresh values through get(), so reuse across fragments rests on how the
    // providers are scoped.
    instance.pref = prefProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPref(ParkingBookingTelepassFragment instance,
      Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(ParkingBookingTelepassFragment instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
