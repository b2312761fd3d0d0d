package com.cytalia.adr.presentation.presenters;

/**
 * Presenter lifecycle. Views call onDestroy() on teardown so the interactor unsubscribes.
 */
public interface MainPresenter {

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    /**
     * Implemented by the views. updateView gets the interactor's result as Object.
     */
    interface PresenterCallBack {

        void updateView(Object object);

        void showConnectionError(Throwable throwable);

        void showLoading(boolean show);
    }
}
