package com.cytalia.adr.domain.interactors.base;

public interface ResponseCallback {

    /**
     * Callback interface
     */
    public interface MYCallback {
        /**
         * Results arrive as Object; the receiver casts to the type its interactor emits.
         */
        void success(Object obj);

        void error(Throwable e);
    }


    /**
     * Unsubscribe from current {@link rx.Subscription}.
     */
    void unsubscribe();

}
