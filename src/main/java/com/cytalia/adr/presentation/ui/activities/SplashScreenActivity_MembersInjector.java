/*
 * Dagger members injector for SplashScreenActivity. It fills the activity's retrofit, picasso and
 * sharedPreferences fields from one Provider each. SplashScreenActivity.onCreate runs this
 * injection through the app component before it reads the "language" preference and starts the
 * splash request, so those fields must be set first. create is the factory a component calls; each
 * injectMembers call asks every provider again.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Copies Retrofit, Picasso and SharedPreferences from their providers into the activity's fields.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashScreenActivity_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(Provider<Retrofit> retrofitProvider, Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashScreenActivity_MembersInjector(retrofitProvider, picassoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Fails at once instead of writing into a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injection of the same activity overwrites the fields with fresh provider results.
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
