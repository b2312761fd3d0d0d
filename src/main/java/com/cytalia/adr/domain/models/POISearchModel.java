package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper for Poi search results.
 */
public class POISearchModel implements Serializable {

    public ArrayList<Poi> poi;
}
