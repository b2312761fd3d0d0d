/*
 * Requests a route between two ids from the Controller.Path Retrofit service for a travel mode,
 * user and language, optionally through intermediate points. The constructor stores the arguments,
 * creates the service and starts the request with execute as its last step. The PathSubscriber
 * forwards the PathModel or the error to mCallback.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PathModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class PathInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Path path;
    String from_id;
    String to_id;
    String travelMode;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String userID,language;
    boolean isAdded;
    ArrayList<Integer> intermediateIds;

    public PathInteractorImpl(Retrofit retrofit, String from_id, String to_id, String travelMode, String userID, String language, boolean isAdded, ArrayList<Integer> intermediateIds,
                              MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback=mCallback;
        this.presenterCallBack=presenterCallBack;
        this.from_id=from_id;
        this.to_id=to_id;
        this.travelMode=travelMode;
        this.userID=userID;
        this.language=language;
        this.isAdded=isAdded;
        this.intermediateIds=intermediateIds;
        path = retrofit.create(Controller.Path.class);
        execute(new PathSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // isAdded alone selects the overload that sends intermediateIds. When it is false, the
        // list is not sent even if it holds ids.
        if(isAdded) {
            return path.getPath(from_id, to_id, travelMode, intermediateIds, userID , language);
        }else{
            return path.getPath(from_id, to_id, travelMode, userID, language);
        }

    }

    /**
     * Marked for Frodo's Rx logging. onCompleted is empty, so this use case never calls
     * presenterCallBack.
     */
    @RxLogSubscriber
    private final class PathSubscriber extends DefaultSubscriber<PathModel> {

        @Override
        public void onCompleted() {

        }

        @Override public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override public void onNext(PathModel s) {
            mCallback.success(s);
        }


    }
}
