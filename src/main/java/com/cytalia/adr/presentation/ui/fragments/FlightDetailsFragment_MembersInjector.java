/*
 * Supplies a FlightDetailsFragment with its SharedPreferences and Retrofit fields. injectMembers
 * takes one value from each stored Provider and writes it into the matching field. The static
 * inject methods do the same for a single field, using a Provider passed in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FlightDetailsFragment_MembersInjector implements MembersInjector<FlightDetailsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Retrofit> retrofitProvider;

  public FlightDetailsFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FlightDetailsFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {  
      return new FlightDetailsFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(FlightDetailsFragment instance) {  
    // A null instance is rejected up front with a named NullPointerException; the static methods
    // below have no such check and fail at the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(FlightDetailsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(FlightDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
