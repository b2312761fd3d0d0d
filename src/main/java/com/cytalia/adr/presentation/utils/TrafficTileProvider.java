package com.cytalia.adr.presentation.utils;

import android.util.Log;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Traffic tiles from a URL template with {z}, {x}, {y} filled per tile and {ts} filled with the
 * time the provider was made (milliseconds), so a new provider fetches fresh traffic instead of
 * cached tiles.
 */
public class TrafficTileProvider extends UrlTileProvider {

    private String baseUrl;

    public TrafficTileProvider(int width, int height, String url) {
        super(width, height);
        this.baseUrl = url.replace("{ts}", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            return new URL(baseUrl.replace("{z}", String.valueOf(zoom))
                    .replace("{x}", String.valueOf(x))
                    .replace("{y}", String.valueOf(y)));
        } catch (MalformedURLException e) {
            Log.e("TrafficTileProvider", "Bad tile URL " + baseUrl, e);
            return null;
        }
    }
}
