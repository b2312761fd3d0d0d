/*
 * Wraps a list of Categories entries.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class CategoriesModel {

    public ArrayList<Categories> categories;

}
