/*
 * Holds airport service entries, each with linked points of interest. A static comparator sorts
 * entries by ltt ignoring case.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class InAirportModel implements Serializable {

    public ArrayList<AirportServices> airportServices;

    public class AirportServices implements Serializable {

        public String ar, ct, ph, wb, em, lgo, ap;
        /**
         * pxf, asmap and sec are strings here, while AssistanceListModel declares them as
         * Booleans.
         */
        public String pxf, asmap, sec;
        public ArrayList<linkedPoiList> linkedPoiList;
        public String ltt, id,lladsc;
        public String ldsc, lldsc, lltdsc, lltt, wc, i1;
        public String wm;
        public ArrayList<String> agt;

        /**
         * Class name is lowercase and matches the field name.
         */
        public class linkedPoiList implements Serializable {
            public String ID, Building, x, y, Floor, NomePOI;
            public Poi.Attributes.Category Category;
            /**
             * Starts as a new Poi, so reading it gives an object unless it is replaced.
             */
            public Poi poi = new Poi();
        }

        /**
         * Uses Poi.Attributes.Category for its own Category field.
         */
        public class Category implements Serializable {
            public int ID;
            public String Name, Description;
            public Poi.Attributes.Category Category;

            @Override
            public String toString() {
                return "Category{" +
                        "ID=" + ID +
                        ", Name='" + Name + '\'' +
                        ", Description='" + Description + '\'' +
                        ", Category='" + Category + '\'' +
                        '}';
            }
        }
    }

    /**
     * Uppercases both ltt values before comparing, so "beta" and "Alpha" sort as "ALPHA" then
     * "BETA". A null ltt throws NullPointerException.
     */
    public static Comparator<AirportServices> InAirportComparator = new Comparator<AirportServices>() {
        @Override
        public int compare(AirportServices categories, AirportServices t1) {
            String InAirportNameA = categories.ltt.toUpperCase();
            String InAirportNameB = t1.ltt.toUpperCase();
            // ascending order
            return InAirportNameA.compareTo(InAirportNameB);
        }
    };

}
