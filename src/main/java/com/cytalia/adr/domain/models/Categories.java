/*
 * Category entry that can be sorted in three ways. The natural order uses Description. The two
 * static comparators use uppercased Name or Description.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.Comparator;

public class Categories implements Serializable, Comparable<Categories> {

    /**
     * Leaves attributes null, so compareTo or either comparator throws NullPointerException until
     * attributes is set.
     */
    public Categories() {
    }

    public Categories(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public int compareTo(Categories categories) {
        // Case-sensitive compare. "B" sorts before "a" because 'B' is 66 and 'a' is 97, whereas
        // CategoryDescriptionComparator puts "a" first because it compares "A" with "B".
        return attributes.Description.compareTo(categories.attributes.Description);
    }

    /**
     * Case-insensitive ascending order by Name. A null Name throws NullPointerException.
     */
    public static Comparator<Categories> CategoryNameComparator = new Comparator<Categories>() {
        @Override
        public int compare(Categories categories, Categories t1) {
            String CategoryNameA = categories.attributes.Name.toUpperCase();
            String CategoryNameB = t1.attributes.Name.toUpperCase();
            // ascending order
            return CategoryNameA.compareTo(CategoryNameB);
        }
    };

    /**
     * Same as CategoryNameComparator but uses Description, so it differs from compareTo only in
     * ignoring case.
     */
    public static Comparator<Categories> CategoryDescriptionComparator = new Comparator<Categories>() {
        @Override
        public int compare(Categories categories, Categories t1) {
            String CategoryNameA = categories.attributes.Description.toUpperCase();
            String CategoryNameB = t1.attributes.Description.toUpperCase();
            // ascending order
            return CategoryNameA.compareTo(CategoryNameB);
        }
    };

    public Attributes attributes;

    /**
     * Non-static inner class, so it can only be created through a Categories instance, for example
     * categories.new Attributes(name, description).
     */
    public class Attributes {
        public int ID;
        public String Name, Description, Category;

        /**
         * Sets only Name and Description. ID stays 0 and Category stays null.
         */
        public Attributes(String name, String description) {
            Name = name;
            Description = description;
        }

        @Override
        public String toString() {
            return "Attributes{" +
                    "Description='" + Description + '\'' +
                    ", Category='" + Category + '\'' +
                    ", ID=" + ID +
                    '}';
        }
    }

}
