/*
 * Stand-in for the croperino image-crop library's CroperinoConfig (com.mikelau.croperino),
 * written for this app from its callers. It is not the library's code.
 *
 * Making one sets, for the next pick, the image file name and the folder that
 * CroperinoFileUtil.setupDirectory puts it in. The request codes are those the app's
 * onActivityResult handles: 1 camera, 2 gallery, 3 crop.
 */
package com.mikelau.croperino;

public class CroperinoConfig {
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_FILE = 2;
    public static final int REQUEST_CROP_PHOTO = 3;

    private static volatile String imageName;
    private static volatile String directory;

    /**
     * @param imageName    the file name of the picked and cropped image, e.g. "IMG_1.png"
     * @param directory    the folder it goes in, e.g. "/ADR/" (made inside the app's own storage)
     * @param rawDirectory the full path the caller meant (not used: the stand-in writes only to
     *                     the app's own storage)
     */
    public CroperinoConfig(String imageName, String directory, String rawDirectory) {
        CroperinoConfig.imageName = imageName;
        CroperinoConfig.directory = directory;
    }

    public static String getImageName() {
        return imageName;
    }

    public static String getDirectory() {
        return directory;
    }
}
