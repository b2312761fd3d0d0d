/*
 * Stores and returns a list of news items and reports which one was selected.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.NewsModel;

import java.util.ArrayList;

public interface NewsListCommunicator {

    ArrayList<NewsModel.NewsItem> getNewsListItems();

    void setNewsListItems(ArrayList<NewsModel.NewsItem> newsListItems);

    void selectNewsItem(NewsModel.NewsItem newsItem);
}
