package com.cytalia.adr.presentation.presenters;

/**
 * Presenter lifecycle for the login-type presenters. Their errors go to showError rather than
 * showConnectionError.
 */
public interface LoginPresenter {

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

        void showError(Throwable throwable);

        void showLoading(boolean show);
    }
}
