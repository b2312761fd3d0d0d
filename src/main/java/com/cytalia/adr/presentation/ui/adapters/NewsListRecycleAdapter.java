/*
 * Shows the communicator's news items as cards with a date, title and HTML body, and reports the
 * tapped item through selectNewsItem. Binding a row also records its id as read in
 * sharedPreferences under the stored "language" value, which defaults to "EN". An item therefore
 * counts as read once it has been shown. Every bound row then gets the grey indicator colour.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.NewsListCommunicator;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.TextUtil;

import java.util.ArrayList;

public class NewsListRecycleAdapter extends RecyclerView.Adapter<NewsListRecycleAdapter.ViewHolder> {
    NewsListCommunicator newsListCommunicator;
    ArrayList<NewsModel.NewsItem> newsList;
    MainActivity activity;
    SharedPreferences sharedPreferences;

    /**
     * Passed to DateUtils.formatDate together with the two date patterns when each item's wc is
     * formatted.
     */
    String local;

    public NewsListRecycleAdapter(MainActivity activity, NewsListCommunicator newsListCommunicator, String local, SharedPreferences sharedPreferences) {
        this.newsListCommunicator = newsListCommunicator;
        this.newsList = newsListCommunicator.getNewsListItems();
        this.local=local;
        this.sharedPreferences=sharedPreferences;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_news_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.newsItemDate.setText(DateUtils.formatDate(newsList.get(position).wc, "dd MMMM yyyy ", "dd/MM/yyyy hh:mm:ss",local));
        // A null lltt becomes "", so a recycled row does not keep the previous item's title.
        viewHolder.newsItemTitle.setText(newsList.get(position).lltt!=null?newsList.get(position).lltt:"");
        viewHolder.newsItemBody.setText(TextUtil.formatHtmlText(newsList.get(position).lladsc));

        // The check and the add use the same language key, so the add runs only for ids not yet
        // recorded for the current language.
        if (!NotificationUtil.checkNewsItemRead(sharedPreferences,newsList.get(position).id,sharedPreferences.getString("language","EN")))
        {
            NotificationUtil.addNewsToList(sharedPreferences,newsList.get(position).id,sharedPreferences.getString("language","EN"));
        }

        // The indicator is always grey here, since the row has just been recorded as read.
        viewHolder.readIndicatorLinear.setBackgroundColor(activity.getResources().getColor(R.color.grey_400));


        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than using the bound position, so the
                // selected item matches the row's current place in newsList.
                newsListCommunicator.selectNewsItem(newsList.get(viewHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_card_view)
        CardView cardView;
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.news_item_date)
        TextView newsItemDate;
        @BindView(R.id.news_item_body)
        TextView newsItemBody;
        @BindView(R.id.read_indicator_linear)
        LinearLayout readIndicatorLinear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
