/*
 * Reports a selected category by its code and display title, and stores and returns the category
 * list.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.Categories;

import java.util.ArrayList;

public interface CategoriesCommunicator {
    void selectCategory(String categoryCode, String title);

    void setCategoriesItems(ArrayList<Categories> categoriesItems);

    ArrayList<Categories> getCategoriesItems();

}
