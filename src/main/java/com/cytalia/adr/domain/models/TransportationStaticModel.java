/*
 * Holds a message and a list of content entries, each with short-keyed text fields and its own
 * list of links.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TransportationStaticModel {
    public String msg;
    public ArrayList<Content> contents;

    public class Content {
        public String id; // id media
        /**
         * Link entries for this content; Content itself is not Serializable, unlike Link.
         */
        public ArrayList<Link> lalst;
        public String ltt; // link title
        public String imn;
        public String lltt; // link detail title
        public String ct; // content title
        public String wm; // web url
        public String lltdsc;
        public String i1; // index
        public String i2; // index
        public String i3; // index
        public String wt; // web title
        public String wc; // web comment
        public String lldsc;
        public String ldsc;
        public String ldsc2;
        public String lladsc;
    }

    public class Link implements Serializable {
        public String lcd;
        public String lt;
        public String lty;
        public String lu;

        @Override
        public String toString() {
            // Returns only lt, so a list that prints Link items displays that field, or null when
            // it is unset.
            return lt;
        }
    }
}
