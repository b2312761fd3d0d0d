/*
 * Dagger member injector for the fragment's three @Inject fields, each filled from its own
 * Provider. injectMembers checks for a null instance and then sets all three fields; each static
 * method sets one field. Whether get() returns a shared or a fresh object depends on how the
 * providers are built.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserParkingReservationsFragment_MembersInjector implements MembersInjector<com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  public UserParkingReservationsFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider, Provider<Picasso> picassoProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider, Provider<Picasso> picassoProvider) {  
      return new UserParkingReservationsFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment instance) {  
    // A null fragment fails here with a message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order, so calling injectMembers
    // again replaces all three values.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance throws a NullPointerException
   * on the assignment.
   */
  public static void injectSharedPreferences(com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {  
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }
}
