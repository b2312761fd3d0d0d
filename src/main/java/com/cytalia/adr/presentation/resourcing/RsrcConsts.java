/*
 * Holds the shared strings for the resource classes: relative paths under private storage with
 * placeholder tokens, density names, middleware URLs, a preference key and view tag parts. Callers
 * fill the placeholders with String.replace before use.
 */
package com.cytalia.adr.presentation.resourcing;

import com.cytalia.adr.BuildConfig;

/**
 * Contains all the constants needed by the resourcing classes.
 */
public class RsrcConsts {

    public static String RES_ROOT_FOLDER = "resources";
    public static String LANG_FILE_PATH_LANG_PLACEHOLDER ="#LANG";
    /**
     * Example: with #LANG replaced by EN this becomes resources/lng/android/EN.xml, which FileMngr
     * resolves under the app's files dir.
     */
    public static String LANG_FILE_PATH =
            RES_ROOT_FOLDER + "/lng/android/" + LANG_FILE_PATH_LANG_PLACEHOLDER +".xml";

    public static String IMAGE_DIR_PATH_DENSITY_FOLDER_PLACEHOLDER = "#DENSITY";
    /**
     * With the placeholder replaced by drawable-hdpi this names
     * resources/img/android/drawable-hdpi/, the folder whose files become custom drawables.
     */
    public static String IMAGE_DIR_PATH =
            RES_ROOT_FOLDER + "/img/android/" + IMAGE_DIR_PATH_DENSITY_FOLDER_PLACEHOLDER + "/";

    public static String DRAWABLE_PREFIX = "drawable-";
    public static String DNSTY_MDPI = "mdpi";
    public static String DNSTY_HDPI = "hdpi";
    public static String DNSTY_XHDPI = "xhdpi";
    public static String DNSTY_XXHDPI = "xxhdpi";
    public static String DNSTY_XXXHDPI = "xxxhdpi";

    public static String TEMP_ZIP_FILE_NAME = "rsrcUpdatePackage.zip";
    /**
     * Same token text as IMAGE_DIR_PATH_DENSITY_FOLDER_PLACEHOLDER, but filled in the service URLs
     * with the drawable-prefixed density.
     */
    public static String DENSITY_PLACEHOLDER = "#DENSITY";
    public static String DEV_USER_ID_PLACEHOLDER = "#USER_DEV_ID";
    public static String LAST_UPDATE_DATE_PLACEHOLDER = "#LAST_UPDATE_DATE";
    /**
     * Chosen when PREF_LAST_UPDATE_DATE is absent, so the whole bundle is requested; the update
     * URL adds lastUpdate to ask only for later changes.
     */
    public static String SERVICE_URL_FRESH_INSTALLATION =
            BuildConfig.CMS_BASE + "middleware/services/cms-service/cms/bundle/os/android/density/" + DENSITY_PLACEHOLDER + "?deviceUser=" + DEV_USER_ID_PLACEHOLDER;
    public static String SERVICE_URL_FOR_UPDATE =
            BuildConfig.CMS_BASE + "middleware/services/cms-service/cms/bundle/os/android/density/" + DENSITY_PLACEHOLDER + "?deviceUser=" + DEV_USER_ID_PLACEHOLDER + "&lastUpdate=" + LAST_UPDATE_DATE_PLACEHOLDER;
    public static String PREF_LAST_UPDATE_DATE = "PREF_LAST_UPDATE_DATE";

    /**
     * A view tag such as rsrc:text:title is split on colons, and its second and third parts give
     * the attribute and the key.
     */
    public static String TAG_RSRC_PREFIX = "rsrc:";
    public static String TAG_RSRC_ATTR_BG = "background";
    public static String TAG_RSRC_ATTR_IMG_SRC = "src";
    public static String TAG_RSRC_ATTR_TEXT = "text";
    public static String TAG_RSRC_ATTR_HINT = "hint";

}
