/*
 * Selects a category by code and position over a plain string array of categories.
 */
package com.cytalia.adr.domain.controllers.communicator;

public interface SideMenuCategoriesCommunicator {

    void selectCategory(String categoryCode, int position);

    void setCategoriesItems(String []categoriesItems);

    String[] getCategoriesItems();

}
