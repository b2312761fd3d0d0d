/*
 * Dagger members injector for MainActivity. It keeps one Provider per injected field. Each
 * injectMembers call asks every provider for a value and writes it straight into the activity's
 * package-visible fields picasso, retrofit and sharedPreferences. create is the factory a
 * component calls; the providers decide whether get returns a shared object or a new one.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Copies Picasso, Retrofit and SharedPreferences from their providers into the activity's fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<Picasso> picassoProvider, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Picasso> picassoProvider, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(picassoProvider, retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails at once instead of writing into a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so injecting the same activity twice replaces all three fields
    // with what the providers return at that moment.
    instance.picasso = picassoProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
