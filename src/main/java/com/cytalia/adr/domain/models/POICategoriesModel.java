/*
 * Holds messages and a category tree.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class POICategoriesModel {

    /**
     * Package-private, unlike the public categories list.
     */
    ArrayList<String> messages;
    public ArrayList<Categories> categories;

    public class Categories {

        /**
         * Each Categories entry holds a list of the same type, so entries can nest to any depth.
         */
        public ArrayList<Categories> categories;
        public Attributes attributes;

        public class Attributes {
            public long ID;
            public String Description, Category;
        }
    }
}
