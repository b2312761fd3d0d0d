package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper for Poi entries and a package-private messages list.
 */
public class POIModel implements Serializable {

    ArrayList<String> messages;
    public ArrayList<Poi> poi;

}
