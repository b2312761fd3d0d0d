/*
 * Holds news items with their string arrays, links and text fields.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsModel {

    public ArrayList<NewsItem> news;

    public class NewsItem implements Serializable {
        /**
         * Fixed arrays, while lalst is a growable ArrayList.
         */
        public String[] ilst, chAct, acat;
        public ArrayList<Lalst> lalst ;
        public String ds, seo, notapp, i2, de, ct, ltt, i3, id, wm, ldsc, lltt, att_p_a, imgp, wc, lladsc, i1, lldsc, lltdsc;
    }

    public class Lalst implements Serializable {
        public String lty, lu, lt, lcd;
    }

    /**
     * Empty class with no fields, and no field of this type is declared.
     */
    public class Messages {
    }
}
