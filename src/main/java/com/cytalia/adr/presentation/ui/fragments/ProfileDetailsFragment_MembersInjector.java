/*
 * Fills a ProfileDetailsFragment's picasso, retrofit and sharedPreferences fields, each from its
 * own provider. injectMembers sets all three together and rejects a null fragment. The static
 * inject methods each set one field from a provider passed per call, and do no null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProfileDetailsFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the three providers in the same
   * order.
   */
  public static MembersInjector<ProfileDetailsFragment> create(Provider<Picasso> picassoProvider, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProfileDetailsFragment_MembersInjector(picassoProvider, retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    // A null fragment fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two fragments share an instance depends on
    // the provider's scope.
    instance.picasso = picassoProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * A null instance here throws NullPointerException when the field is written.
   */
  public static void injectPicasso(ProfileDetailsFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectRetrofit(ProfileDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(ProfileDetailsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
