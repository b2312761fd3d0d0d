package com.cytalia.adr.domain.controllers.communicator;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

/**
 * Side-menu group: mTitle is the row text and the children are its entries.
 */
public class SubcategoryParentListItem implements ParentListItem {
    public final String mTitle;
    private List<SubcategoryChildListItem> mChildItemList;

    public SubcategoryParentListItem(String title, List<SubcategoryChildListItem> childItemList) {
        mTitle = title;
        mChildItemList = childItemList;
    }

    @Override
    public List<SubcategoryChildListItem> getChildItemList() {
        return mChildItemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts collapsed.
        return false;
    }
}
