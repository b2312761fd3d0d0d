package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

/**
 * This class is responsible for:
 * 1- Unpacking the downloaded update package into private storage and
 * 2- Reading the custom translations and images from local storage.
 * Used by RsrcMngr and RsrcUpdateManager.
 */
public class FileMngr {

    private static FileMngr instance;
    private AppCompatActivity context;
    private String appPrivateStoragePath;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Only the first call creates the instance. Later calls return it and ignore the activity they
     * pass.
     */
    public static FileMngr getInstance(AppCompatActivity context) {
        if (instance == null) instance = new FileMngr(context);
        return instance;
    }

    /**
     * The storage path is fixed here. Injection fills sharedPreferences, which
     * getTranslationStrForCurrentLang reads.
     */
    private FileMngr(AppCompatActivity context) {
        this.context = context;
        this.appPrivateStoragePath = context.getFilesDir().getAbsolutePath();
        ((ADRApp) context.getApplication()).getApiComponent().inject(this);
    }

    //Checks if custom bundle was downloaded already.
    public boolean customResourcesAvailable(){
        // Only the root folder's existence is checked, so an empty "resources" folder still counts
        // as available.
        String resourcesPath = appPrivateStoragePath + "/" + RsrcConsts.RES_ROOT_FOLDER;
        File resFolder = new File(resourcesPath);
        return resFolder.exists();
    }

    //Returns custom translation string for the current user language (preferred or system).
    public String getTranslationStrForCurrentLang(){
        // An empty stored value means no preferred language was chosen.
        String lang = sharedPreferences.getString("language", "");

        //If preferred language is not chosen, get system language.
        if(lang.equals("")) lang = new LanguageUtils(context).getTempLanguage();
        // Language files are named with upper-case codes, e.g. "en" gives
        // <files>/resources/lng/android/EN.xml.
        lang = lang.toUpperCase();

        //Get the proper xml file path.
        String filePath = RsrcConsts.LANG_FILE_PATH;
        filePath = filePath.replace(RsrcConsts.LANG_FILE_PATH_LANG_PLACEHOLDER, lang);
        filePath = appPrivateStoragePath + "/" + filePath;

        //Read xml file content, and return it as a string.
        // This is an empty string when the file is missing or unreadable.
        return readContentFromFile(filePath);
    }

    //Returns a HashMap with the custom drawables for the current device densisty.
    public HashMap<String, Drawable> getImageDrawables(String density){
        // For example, "xhdpi" gives <files>/resources/img/android/drawable-xhdpi/.
        String filesDirPath = appPrivateStoragePath + "/" +
                RsrcConsts.IMAGE_DIR_PATH.replace(RsrcConsts.IMAGE_DIR_PATH_DENSITY_FOLDER_PLACEHOLDER, RsrcConsts.DRAWABLE_PREFIX + density);

        HashMap<String, Drawable> imgMap = new HashMap<String, Drawable>();

        try{
            File f = new File(filesDirPath);

            //Process and load all the files under the requested density folder.
            File files[] = f.listFiles();
            // listFiles returns null when the folder is missing. The exception is caught and the
            // map, empty or partly filled, is returned.
            for (int i = 0; i < files.length; i++) {
                // The key is the name up to the first dot, e.g. "logo.9.png" gives "logo". Files
                // sharing that prefix overwrite each other, in listing order.
                String imgFileName = files[i].getName().split("\\.")[0];
                File file = files[i];
                // A null drawable may be stored here. getImg then falls back to the default for
                // that key.
                Drawable imgDrawable = RsrcImageLoader.loadImage(context, file.getPath());
                imgMap.put(imgFileName, imgDrawable);
            }
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }


        return imgMap;
    }

    //Unpacks the downloaded resource update package into the private storage.
    public void unpackZipToLocalStorge(String zipFilePath) {
        ZipInputStream zis = null;
        try  {
            FileInputStream fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            // The trailing separator stops a sibling such as "files2" from matching the "files"
            // prefix.
            String basePath = new File(appPrivateStoragePath).getCanonicalPath() + File.separator;
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null)  {
                // Entry names resolve against private storage. A name like "../x" canonicalizes
                // outside it and is skipped.
                File file = new File(appPrivateStoragePath, ze.getName());
                if (!file.getCanonicalPath().startsWith(basePath)) continue;
                //Folder entries become folders; file entries are written, replacing older copies.
                if (ze.isDirectory()) file.mkdirs();
                else {
                    file.getParentFile().mkdirs();
                    FileOutputStream output = new FileOutputStream(file, false);
                    try {
                        byte data[] = new byte[1024];
                        for (int count; (count = zis.read(data)) != -1; ) output.write(data, 0, count);
                    } finally {
                        output.close();
                    }
                }
            }
        }
        catch (Exception e)  {
            e.printStackTrace();
        }
        finally {
            if (zis != null) {
                try { zis.close(); } catch (IOException ignored) { }
            }
        }
    }

    //Returns the content of a file as a single string.
    private String readContentFromFile(String filePath) {
        // Any failure to open or read leaves the empty string.
        String ret = "";
        try {
            File file = new File(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            ret = convertStreamToString(inputStream);
            inputStream.close();
        } catch (Exception e) {
            Log.e("Resource Manager", e.getMessage());
        }
        return ret;
    }

    //Converts the content of the file into a single string.
    private String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Every line, including the last, ends with "\n", so "\r\n" endings become "\n". Bytes
            // are decoded with the platform default charset.
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public String getAppPrivateStoragePath(){
        return appPrivateStoragePath;
    }

}
