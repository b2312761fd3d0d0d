/*
 * Decodes an image file into a BitmapDrawable tied to the caller's resources, returning null only
 * when construction throws.
 */
package com.cytalia.adr.presentation.resourcing;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Class is responsible for loading resources (Drawables) from files.
 */
public class RsrcImageLoader {

    public static Drawable loadImage(Context parentContext, String filePath){
        BitmapDrawable d = null;
        try{
            d = new BitmapDrawable(parentContext.getResources(), filePath);
            // Aligns the bitmap's scaling with the current display density.
            d.setTargetDensity(parentContext.getResources().getDisplayMetrics());
        }
        catch (Exception e){
            Log.e("Resource Manager",e.getMessage());
        }
        return d;
    }
}
