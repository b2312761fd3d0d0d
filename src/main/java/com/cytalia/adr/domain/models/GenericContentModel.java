/*
 * Holds generic content entries and an empty Messages placeholder.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericContentModel {
    public ArrayList<Content> contents;
    public Messages messages;

    /**
     * Has no fields, so it carries no data.
     */
    public class Messages {
    }

    public class Content implements Serializable {
        public String lltt, lladsc, wc, wm, imn, id, ldsc, ct, lldsc, i1, ltt, wt, lltdsc;
        /**
         * Links are an array here, while NewsModel and AssistanceListModel use ArrayList.
         */
        public Lalst[] lalst;
    }

    public class Lalst {
        public String lcd, lty, lt, lu;
    }
}
