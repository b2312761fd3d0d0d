/*
 * Sets the fragment's Picasso, SharedPreferences and Retrofit fields from three providers and
 * calls get on each provider at every injection. The constructor and create only store the
 * providers. injectMembers fills all three fields, while each static inject method sets one field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StopOverDetailsFragment_MembersInjector
implements MembersInjector<StopOverDetailsFragment> {

private final Provider<Picasso> picassoProvider;
private final Provider<SharedPreferences> prefProvider;
private final Provider<Retrofit> retrofitProvider;

public StopOverDetailsFragment_MembersInjector(
    Provider<Picasso> picassoProvider,
Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {  

this.picassoProvider = picassoProvider;
this.prefProvider = prefProvider;
this.retrofitProvider = retrofitProvider;
}

public static MembersInjector<StopOverDetailsFragment> create(Provider<Picasso> picassoProvider, Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {  
return new StopOverDetailsFragment_MembersInjector(picassoProvider, prefProvider, retrofitProvider);
}

@Override
public void injectMembers(StopOverDetailsFragment instance) {
// A null instance is rejected up front, before any provider is called.
if (instance == null) {
  throw new NullPointerException("Cannot inject members into a null reference");
}
// Fields are assigned directly, so they must stay non-private in the fragment.
instance.picasso = picassoProvider.get();
instance.pref = prefProvider.get();
instance.retrofit = retrofitProvider.get();
}

public static void injectPicasso(StopOverDetailsFragment instance, Provider<Picasso> picassoProvider) {
instance.picasso = picassoProvider.get();
}

public static void injectPref(StopOverDetailsFragment instance, Provider<SharedPreferences> prefProvider) {
instance.pref = prefProvider.get();
}

public static void injectRetrofit(StopOverDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
instance.retrofit = retrofitProvider.get();
}
}
