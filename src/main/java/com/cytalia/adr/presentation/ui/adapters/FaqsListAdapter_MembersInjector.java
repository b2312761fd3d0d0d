/*
 * Dagger members injector that sets FaqsListAdapter's picasso field from a Provider. injectMembers
 * rejects a null adapter, while the static injectPicasso assigns directly without that check. Both
 * read the field's value from picassoProvider.get() on each call.
 */
package com.cytalia.adr.presentation.ui.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqsListAdapter_MembersInjector implements MembersInjector<FaqsListAdapter> {
  private final Provider<Picasso> picassoProvider;

  public FaqsListAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FaqsListAdapter> create(Provider<Picasso> picassoProvider) {
    return new FaqsListAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(FaqsListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, which works because this injector is in the
    // adapter's package.
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(FaqsListAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
