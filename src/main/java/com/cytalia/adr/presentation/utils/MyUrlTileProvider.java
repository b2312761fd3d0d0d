package com.cytalia.adr.presentation.utils;

import android.util.Log;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Map tiles from a URL template, e.g. "https://host/tileserver/{f}/{z}/{x}/{y}.png": {z} is the
 * zoom and {x}, {y} the tile, filled for every tile. {f}, the floor, is filled beforehand with
 * getTileUrlWithFloor.
 */
public class MyUrlTileProvider extends UrlTileProvider {

    private String baseUrl;

    public MyUrlTileProvider(int width, int height, String url) {
        super(width, height);
        this.baseUrl = url;
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            return new URL(baseUrl.replace("{z}", String.valueOf(zoom))
                    .replace("{x}", String.valueOf(x))
                    .replace("{y}", String.valueOf(y)));
        } catch (MalformedURLException e) {
            Log.e("MyUrlTileProvider", "Bad tile URL " + baseUrl, e);
            return null;
        }
    }

    /**
     * Puts the floor in the template's {f}: "0".."3" for the floors inside the terminals, "out"
     * for the outdoor map. A null or empty floor gives "0". The zoom level code ("1I".."4I",
     * "2O", "3O") does not change the tiles, which {z} already selects.
     * getTileUrlWithFloor("1I", "out", "https://h/{f}/{z}/{x}/{y}.png") gives
     * "https://h/out/{z}/{x}/{y}.png".
     */
    public static String getTileUrlWithFloor(String zoomLevel, String floor, String url) {
        String tileFloor = (floor == null || floor.isEmpty()) ? "0" : floor;
        return url.replace("{f}", tileFloor);
    }
}
