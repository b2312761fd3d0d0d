/*
 * Shows the list of news items in a RecyclerView, filled by a NewsListPresenterImpl that reports
 * back through this fragment's presenter callbacks. onCreate records a screen view. onCreateView
 * binds the views, injects sharedPreferences and retrofit, then builds an empty list, the adapter
 * and a new presenter. updateView appends the items it receives and refreshes the adapter.
 * showConnectionError passes the first failure to ErrorHandler, and the error flag keeps further
 * failures from being reported. Selecting an item replaces this fragment with a
 * NewsItemDetailsFragment on the back stack.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.NewsListCommunicator;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.NewsListPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.NewsListRecycleAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class NewsLisFragment extends Fragment implements NewsListCommunicator, MainPresenter.PresenterCallBack, View.OnClickListener,ActionBar {
    private static final String TAG = "com.cytalia.adr.presentation.ui.fragments.NewsLisFragment";
    @BindView(R.id.news_recyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.map_search_server_error)
    LinearLayout map_search_server_error;
    private RecyclerView.LayoutManager mLayoutManager;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * A new empty list is made in setUPList and updateView appends to it. Callers reach it through
     * getNewsListItems.
     */
    ArrayList<NewsModel.NewsItem> newsList;
    NewsListRecycleAdapter adapter;
    MainPresenter mainPresenter;
    @Inject
    Retrofit retrofit;
    MainActivity activity;
    private Unbinder unbinder;
    /**
     * Set on a connection error or an empty result, and cleared on new data or a new view. While
     * it is set, later connection errors are not passed on.
     */
    boolean error;

    /**
     * No data is needed, but an empty Bundle is still set so getArguments is not null.
     */
    public static NewsLisFragment newInstance() {
        NewsLisFragment fragment = new NewsLisFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("news")).title("screen/" + RsrcMngr.getStr("news"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        // Comes after injection because the adapter and presenter use sharedPreferences and
        // retrofit.
        setUPList();
        actionBar();
        // Each new view starts with no error flag and with the error layout hidden.
        error = false;
        map_search_server_error.setVisibility(View.GONE);
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds a new empty list each time the view is created, so a recreated view starts empty and
     * is filled again from the new presenter. The adapter gets this fragment and the stored
     * language, which defaults to "IT".
     */
    void setUPList() {
        newsList = new ArrayList<>();
        newsRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        newsRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new NewsListRecycleAdapter(activity, this, sharedPreferences.getString("language", "IT"), sharedPreferences);
        newsRecyclerView.setAdapter(adapter);
        connectToGetNewsList();

    }


    void connectToGetNewsList() {
        // Destroys any earlier presenter first so that only one presenter is tied to this fragment
        // as its callback.
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        mainPresenter = new NewsListPresenterImpl(retrofit,
                sharedPreferences.getString("language", "IT")
                , this);
    }

    @Override
    public ArrayList<NewsModel.NewsItem> getNewsListItems() {
        return newsList;
    }

    @Override
    public void setNewsListItems(ArrayList<NewsModel.NewsItem> newsList) {
        this.newsList = newsList;
    }

    /**
     * replace combined with addToBackStack lets Back return to the list. The list's view is
     * recreated on return, which runs setUPList again with a fresh list and presenter.
     */
    @Override
    public void selectNewsItem(NewsModel.NewsItem item) {
        NewsItemDetailsFragment fragment = NewsItemDetailsFragment.newInstance(item);
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        // Only the first failure while error is false reaches ErrorHandler, along with the error
        // layout and the list view.
        if (!error) {
            error = true;
            ErrorHandler.handleNoDataAvailableError(throwable, activity, NewsLisFragment.this.getClass().getName(), false, false, map_search_server_error, newsRecyclerView);
        }
    }

    @Override
    public void showLoading(boolean loading) {

    }

    /**
     * Only NewsModel data is handled. A null or empty news list only sets error. A non-empty one
     * is appended, so two results of 3 items each leave 6 in the list, and then the adapter is
     * refreshed.
     */
    @Override
    public void updateView(Object data) {
        if (data instanceof NewsModel) {
            NewsModel model = (NewsModel) data;
            if (model == null || model.news == null || model.news.size() < 1) {
                if (!error) {
                    error = true;

                }
            } else {
                error = false;
                newsList.addAll(model.news);
                setNewsListItems(newsList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the bindings are cleared, so no callback is left tied
        // to this fragment once it is destroyed.
        if (mainPresenter != null)
            mainPresenter.onDestroy();

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Puts back this screen's title and toolbar state when it becomes visible, for example
        // after the details screen set its own.
        actionBar();
        super.onResume();
    }

    /**
     * Applies the same toolbar setup as the details screen but with the "news" title. The status
     * bar colour is set only from Lollipop, where the API exists.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("news"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.blue_grey_1000)));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }


}
