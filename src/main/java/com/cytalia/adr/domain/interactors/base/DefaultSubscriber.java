package com.cytalia.adr.domain.interactors.base;

/**
 * Subscriber with empty callbacks; the interactors' subscribers override what they need.
 */
public class DefaultSubscriber<T> extends rx.Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
