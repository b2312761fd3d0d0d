/*
 * Stand-in for the croperino image-crop library's CroperinoFileUtil (com.mikelau.croperino),
 * written for this app from its callers. It is not the library's code.
 *
 * Holds the temporary image file (getmFileTemp) that the camera writes to, a gallery pick is
 * copied to, and the crop overwrites. setupDirectory makes it from the last CroperinoConfig,
 * inside the app's own external files folder (or its internal files folder when there is no
 * external storage), so no storage permission is needed.
 */
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroperinoFileUtil {
    private static final String TAG = "Croperino";
    private static volatile File mFileTemp;

    private CroperinoFileUtil() {
    }

    public static File getmFileTemp() {
        return mFileTemp;
    }

    /**
     * The stand-in keeps its files in the app's own storage, which needs no permission, so this
     * asks for nothing and returns true.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        return true;
    }

    /** Makes the configured folder and sets the temp file in it (the file itself is not made). */
    public static File setupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        String dirName = CroperinoConfig.getDirectory();
        File dir = base;
        if (dirName != null) {
            String trimmed = dirName.replaceAll("^/+|/+$", "");
            if (trimmed.length() > 0) dir = new File(base, trimmed);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "could not make " + dir);
        }
        String name = CroperinoConfig.getImageName();
        if (name == null || name.length() == 0) name = "IMG_" + System.currentTimeMillis() + ".jpg";
        mFileTemp = new File(dir, name);
        return mFileTemp;
    }

    /**
     * Copies the image a gallery pick returned (data.getData()) into the temp file. Returns false
     * when there is nothing to copy or the copy fails.
     */
    public static boolean newGalleryFile(Intent data, Activity activity) {
        if (mFileTemp == null) setupDirectory(activity);
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            Log.w(TAG, "gallery result holds no image");
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) return false;
            File parent = mFileTemp.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            out = new FileOutputStream(mFileTemp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "could not copy " + uri, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
