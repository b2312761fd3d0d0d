/*
 * Supplies the sharedPreferences, retrofit and picasso fields of an NccFragment from three
 * providers. NccFragment asks the application's component for injection in onCreateView, before it
 * reads any of these fields. injectMembers sets all three fields at once, and each static method
 * sets one field from the provider passed to it.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NccFragment_MembersInjector implements MembersInjector<NccFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  public NccFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<NccFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    return new NccFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(NccFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because NccFragment declares these fields without private and this
    // class is in the same package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectSharedPreferences(
      NccFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(NccFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(NccFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
