/*
 * Lists stopovers, each with string fields, the boolean scrtyc and three lists of Alst entries,
 * which in turn hold La entries. StopOverComparator orders stopovers by the integer value of wtm.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class StopOverModel {

    public ArrayList<StopOver> stopover;

    public class StopOver implements Serializable{
        public String tt;
        public String wtmd;
        public String mn;
        public ArrayList<Alst> alst;
        public ArrayList<Alst> stopover;
        public String lpr;
        public String lstt;
        public String wtm;
        public String ltt;
        public ArrayList<Alst> lalst;
        public String cd;
        public boolean scrtyc;
        public String pl;
        public String lds;
        public String pr;
        public class La  implements Serializable{
            public String lcd;
            public String lt;
            public String lty;
            public String lu;
        }
        public class Alst implements Serializable {
            public String lnm;
            public String ltt;
            public ArrayList<La> la;
            public String lct;
        }
    }

    /**
     * Parses wtm as an int, so "5" sorts before "12" where string order would put "12" first; a
     * null or non-numeric wtm throws NumberFormatException. Integer.compare avoids the overflow
     * that subtracting the two values could cause.
     */
    public static Comparator<StopOver> StopOverComparator = new Comparator<StopOver>() {
        @Override
        public int compare(StopOver stopOver, StopOver t1) {
            return Integer.compare(Integer.parseInt(stopOver.wtm), Integer.parseInt(t1.wtm));
        }
    };
}
