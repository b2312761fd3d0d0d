package com.cytalia.adr.domain.models;

import java.util.ArrayList;

/**
 * Wraps a list of Poi entries.
 */
public class POIDetailsModel {

    public ArrayList<Poi> poi;
}
