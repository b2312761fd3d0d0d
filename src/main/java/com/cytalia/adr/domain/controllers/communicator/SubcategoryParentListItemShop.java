/*
 * Parent row for the expandable recycler view library; it wraps a point of interest and holds its
 * child shop rows.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.cytalia.adr.domain.models.Poi;

import java.util.List;

public class SubcategoryParentListItemShop implements ParentListItem {
    private List<SubcategoryChildListItemShop> mChildItemList;
    public Poi poi;

    public SubcategoryParentListItemShop(Poi poi) {
        this.poi=poi;
    }

    /**
     * Returns null until setChildItemList is called, and afterwards returns the very list passed
     * in, so later changes to that list show here.
     */
    @Override
    public List<SubcategoryChildListItemShop> getChildItemList() {
        return mChildItemList;
    }

    public void setChildItemList(List<SubcategoryChildListItemShop> list) {
        mChildItemList = list;
    }

    /**
     * Every parent row starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }



}
