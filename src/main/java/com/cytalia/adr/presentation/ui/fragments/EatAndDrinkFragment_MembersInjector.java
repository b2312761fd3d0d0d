/*
 * Dagger members injector that sets the sharedPreferences and retrofit fields of an
 * EatAndDrinkFragment. The constructor and create keep one provider per field. injectMembers
 * throws NullPointerException for a null fragment and otherwise takes a value from each provider,
 * preferences first. The two static methods each set one field from a supplied provider.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EatAndDrinkFragment_MembersInjector implements MembersInjector<EatAndDrinkFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  
  private final Provider<Retrofit> retrofitProvider;
  
  public EatAndDrinkFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }
  
  public static MembersInjector<EatAndDrinkFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new EatAndDrinkFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }
  
  @Override
  public void injectMembers(EatAndDrinkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs at injection time, so depending on the provider's scope each injection may
    // receive a different instance.
    instance.sharedPreferences = this.sharedPreferencesProvider.get();
    instance.retrofit = this.retrofitProvider.get();
  }
  
  public static void injectSharedPreferences(EatAndDrinkFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
  
  public static void injectRetrofit(EatAndDrinkFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
