/*
 * Data holder for a list of airport service entries, each with contact strings, flags, category
 * lists and a list of links. Every class here is Serializable.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class AssistanceListModel implements Serializable {

    public ArrayList<AirportServices> airportServices;

    /**
     * Non-static inner class, so each instance holds a reference to an AssistanceListModel. The
     * outer class is also Serializable, so serialization still works.
     */
    public class AirportServices implements Serializable {
        public String ar, ct, ph, wb, em;
        public String lgo, ap;
        /**
         * Boxed Booleans, so a missing value stays null rather than false.
         */
        public Boolean pxf, asmap;
        public ArrayList<Link> lalst;
        public ArrayList<String> acat, agt;
        public Boolean sec;
        public String wm, ltt, id, lladsc, lldsc, lltdsc, lltt, wc, i1;

        @Override
        public String toString() {
            // Prints each field as name='value'. The lists print through ArrayList.toString, so
            // lalst shows each Link through Link.toString, for example "[Site, Map]", and a null
            // field prints as null.
            return "Details{" +
                    " ltt ='" + ltt + '\'' +
                    ", id ='" + id + '\'' +
                    ", lladsc ='" + lladsc + '\'' +
                    ", lalst ='" + lalst + '\'' +
                    ", pxf ='" + pxf + '\'' +
                    ", asmap ='" + asmap + '\'' +
                    ", lltt ='" + lltt + '\'' +
                    ", wm ='" + wm + '\'' +
                    ", ar ='" + ar + '\'' +
                    ", lldsc ='" + lldsc + '\'' +
                    ", ct ='" + ct + '\'' +
                    ", lgo ='" + lgo + '\'' +
                    ", lltdsc ='" + lltdsc + '\'' +
                    ", acat ='" + acat + '\'' +
                    ", ap ='" + ap + '\'' +
                    ", sec ='" + sec + '\'' +
                    ", wb ='" + wb + '\'' +
                    ", agt ='" + agt + '\'' +
                    ", em ='" + em + '\'' +
                    ", ph ='" + ph + '\'' +
                    ", wc ='" + wc + '\'' +
                    ", il ='" + i1 + '\'' +
                    '}';
        }
    }

    public class Link implements Serializable {
        public String lty, lu, lt, lcd;

        @Override
        public String toString() {
            // Returns only lt, so a Link shown in a list or adapter displays that text. A null lt
            // makes toString return null.
            return lt;
        }
    }
}
