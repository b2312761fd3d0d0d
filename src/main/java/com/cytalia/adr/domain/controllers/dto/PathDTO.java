/*
 * Converts path coordinates into map LatLng points: the constructor stores the input and presizes
 * the output list, and transfer fills that list and returns it.
 */
package com.cytalia.adr.domain.controllers.dto;

import com.google.android.gms.maps.model.LatLng;
import com.cytalia.adr.domain.models.PathModel;

import java.util.ArrayList;

public class PathDTO {
    ArrayList<PathModel.Coordinates> coordinates;
    ArrayList<LatLng> latLngs;

    public PathDTO(ArrayList<PathModel.Coordinates> coordinates) {
        this.coordinates = coordinates;
        latLngs = new ArrayList<>(coordinates.size());
    }

    public ArrayList<LatLng> transfer()
    {
        int length = coordinates.size();
        for (int i =0;i<length;i++){
            // LatLng takes latitude first, so y is passed as latitude and x as longitude.
            latLngs.add( new LatLng(coordinates.get(i).y, coordinates.get(i).x));
        }

        return latLngs;
    }
}
