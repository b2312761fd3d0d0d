/*
 * Holds travel-time paths plus source details; eta is the only int. Path and Source are inner
 * classes, so serializing one also writes the enclosing Serializable model.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelTimesModel implements Serializable{
    public Source source;
    public ArrayList<Path> paths;

    public class Path implements Serializable {
        public String path_id;
        public String via;
        public int eta;
        public String destination;
        public String origin;
    }

    public class Source implements Serializable {
        public String last_update;
        public String generated_on;
        public String provider;
    }
}
