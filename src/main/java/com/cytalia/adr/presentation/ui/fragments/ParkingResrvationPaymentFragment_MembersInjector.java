/*
 * Dagger members injector that fills the fragment's prefs and retrofit fields from providers.
 * injectMembers does both at once, and the static helpers set one field each.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingResrvationPaymentFragment_MembersInjector implements MembersInjector<ParkingResrvationPaymentFragment> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps both providers, and each injection asks them for a value again.
   */
  public ParkingResrvationPaymentFragment_MembersInjector(Provider<SharedPreferences> prefsProvider, Provider<Retrofit> retrofitProvider) {  
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ParkingResrvationPaymentFragment> create(Provider<SharedPreferences> prefsProvider, Provider<Retrofit> retrofitProvider) {  
      return new ParkingResrvationPaymentFragment_MembersInjector(prefsProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ParkingResrvationPaymentFragment instance) {  
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only prefs, with no null check on the instance.
   */
  public static void injectPrefs(ParkingResrvationPaymentFragment instance, Provider<SharedPreferences> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }

  public static void injectRetrofit(ParkingResrvationPaymentFragment instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
