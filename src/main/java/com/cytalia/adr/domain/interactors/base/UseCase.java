package com.cytalia.adr.domain.interactors.base;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of the interactors. A subclass builds its request in buildUseCaseObservable() and starts it
 * with execute(). The request runs on the io scheduler and the subscriber is called on the Android
 * main thread. unsubscribe() is what implements ResponseCallback for every subclass.
 */
public abstract class UseCase {

    protected Subscription subscription = Subscriptions.empty();

    /**
     * Builds the request. It is called on the thread that calls execute().
     */
    protected abstract Observable buildUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(Subscriber useCaseSubscriber) {
        subscription = buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
