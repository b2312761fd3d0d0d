/*
 * Part of the stand-in for the croperino image-crop library, written for this app; not the
 * library's code. A small ContentProvider that lets a camera app write the photo into the temp
 * file: on Android 7 and later a file:// Uri may not leave the app, so Croperino hands the camera
 * a content:// Uri of this provider instead. It serves only files inside the app's own files and
 * external-files folders. Register it in the app's manifest (any authority; Croperino reads it
 * from the package manager):
 *   <provider android:name="com.mikelau.croperino.CroperinoFileProvider"
 *             android:authorities="it.cysavio.adr.croperino"
 *             android:exported="false" android:grantUriPermissions="true" />
 * Without it, Croperino falls back to a file:// Uri.
 */
package com.mikelau.croperino;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class CroperinoFileProvider extends ContentProvider {
    private static final String EXTERNAL = "external";
    private static final String INTERNAL = "internal";

    /** A content Uri for the file, or null when the provider is not registered or the file is not ours. */
    static Uri uriFor(Context context, File file) {
        String authority;
        try {
            ProviderInfo info = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, CroperinoFileProvider.class), 0);
            authority = info.authority;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
        if (authority == null) return null;
        authority = authority.split(";")[0];
        String path = canonical(file);
        String[][] roots = {{EXTERNAL, dirPath(context.getExternalFilesDir(null))},
                {INTERNAL, dirPath(context.getFilesDir())}};
        for (String[] root : roots) {
            if (root[1] != null && path.startsWith(root[1] + File.separator)) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .appendPath(root[0]).appendEncodedPath(Uri.encode(path.substring(root[1].length() + 1), "/"))
                        .build();
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        Context context = getContext();
        java.util.List<String> segments = uri.getPathSegments();
        if (context == null || segments.size() < 2) throw new FileNotFoundException(uri.toString());
        File root = EXTERNAL.equals(segments.get(0)) ? context.getExternalFilesDir(null)
                : INTERNAL.equals(segments.get(0)) ? context.getFilesDir() : null;
        if (root == null) throw new FileNotFoundException(uri.toString());
        File file = new File(root, uri.getPath().substring(segments.get(0).length() + 2));
        String rootPath = dirPath(root);
        if (!canonical(file).startsWith(rootPath + File.separator)) throw new FileNotFoundException(uri.toString());
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileFor(uri);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment().toLowerCase(Locale.ROOT) : "";
        return name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        String[] cols = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(cols, 1);
        Object[] row = new Object[cols.length];
        for (int i = 0; i < cols.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(cols[i])) row[i] = file.getName();
            else if (OpenableColumns.SIZE.equals(cols[i])) row[i] = file.length();
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    private static String dirPath(File dir) {
        return dir != null ? canonical(dir) : null;
    }

    private static String canonical(File f) {
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }
}
