package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cytalia.adr.ADRApp;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * This class is responsible for downloading the update package from the middleware, and saving it to local storage.
 * Unpacking the downloaded package will be done by the FileMngr as a separate step after the package is downloaded.
 */
public class RsrcUpdateManager extends AsyncTask<String, String, String> {

    /**
     * An AsyncTask runs only once, so RsrcMngr creates a new one for each check.
     */
    AppCompatActivity context;

    @Inject
    SharedPreferences sharedPreferences;

    public RsrcUpdateManager(AppCompatActivity context){
        this.context = context;
        ((ADRApp) context.getApplication()).getApiComponent().inject(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    //Downloads the update package and saves it to the local storage.
    @Override
    protected String doInBackground(String... params) {
        try {
            // The fixed name means each download overwrites the previous package.
            String zipFilePath = FileMngr.getInstance(context).getAppPrivateStoragePath()
                    + "/" + RsrcConsts.TEMP_ZIP_FILE_NAME;
            boolean updateDownloaded = downloadZipFile(params[0], zipFilePath);
            // The date is recorded after any successful download. Unpack errors are caught inside
            // and do not prevent it.
            if(updateDownloaded) {
                FileMngr.getInstance(context).unpackZipToLocalStorge(zipFilePath);
                setLastUpdateDate();
            }
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
        // The result is always null, and onPostExecute ignores it.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
    }

    private boolean downloadZipFile(String fileURL, String filePathToSaveFile){
        boolean ret = false;
        // Only spaces are encoded, e.g. the space in the stored date becomes %20.
        fileURL = fileURL.replace(" ","%20");
        try {
            URL url = new URL(fileURL);

            //Make sure that the link is actually pointing to a zip file.
            String contentType = url.openConnection().getContentType();
            // Accepts any type containing "zip", such as "application/zip" or
            // "application/x-zip-compressed".
            if(contentType.toLowerCase().contains("zip")) {
                InputStream input = new BufferedInputStream(url.openStream());
                try {
                    OutputStream output = new FileOutputStream(filePathToSaveFile, false);
                    try {
                        byte data[] = new byte[1024];
                        int count = 0;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }

                ret = true;
            }
        }
        catch (Exception e){ Log.e("Resource Manager", e.getMessage()); }
        return ret;
    }

    //Sets the last resource update date. The date is used if the app tries to download any new resource changes Done after this date.
    private void setLastUpdateDate(){
        //Set the date in GMT+1 time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HHmm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+1"));

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+1"));
        String lastUpdateDate = sdf.format(c.getTimeInMillis());

        //Save the date in shared preferences.
        // commit() writes synchronously. It runs on the background thread here.
        sharedPreferences.edit().putString(RsrcConsts.PREF_LAST_UPDATE_DATE,lastUpdateDate).commit();
    }


}
