/*
 * injectMembers checks the service for null, then reads each provider once per call and assigns
 * the results directly to the service's retrofit and sharedPreferences fields.
 */
package com.cytalia.adr.presentation.notifications.fcm;

import android.content.SharedPreferences;


import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Copies Retrofit and SharedPreferences from their providers into the service's fields.
 */
public final class MyFcmListenerService_MembersInjector implements MembersInjector<MyFcmListenerService> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MyFcmListenerService_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MyFcmListenerService> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MyFcmListenerService_MembersInjector(retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MyFcmListenerService instance) {
    if (instance == null) {
      // Thrown before either provider is asked, so a null service builds neither Retrofit nor
      // preferences.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order, so if the Retrofit provider throws, sharedPreferences
    // is left untouched.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
