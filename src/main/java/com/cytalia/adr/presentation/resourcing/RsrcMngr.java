package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalia.adr.ADRApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This class is responsible of all the resources (translation and images) loading.
 * Custom resources are used when available, otherwise the app defaults are returned.
 */
public class RsrcMngr {

    /**
     * These maps are static and shared by every activity. They stay null until custom resources
     * are found, and lookups fall back to app resources meanwhile.
     */
    private static HashMap<String, String> strMap;
    private static HashMap<String, Drawable> imgMap;
    /**
     * Static, and set by the latest getInstance call. getDefaultStr and getDefaultImg need getInstance
     * to have been called.
     */
    private static AppCompatActivity context;
    private static RsrcMngr instance;

    @Inject
    SharedPreferences sharedPreferences;

    public static RsrcMngr getInstance(AppCompatActivity context) {
        if (instance == null) instance = new RsrcMngr(context);
        RsrcMngr.context = context;
        return instance;
    }

    private RsrcMngr(AppCompatActivity context){
        this.context = context;
        ((ADRApp) context.getApplication()).getApiComponent().inject(this);
    }

    //Loads the needed resources for the app. To be called from app activities.
    public void loadResources(){
        FileMngr fileMngr = FileMngr.getInstance(context);
        // Without the custom folder the maps are left as they are, which is null on first run.
        if(fileMngr.customResourcesAvailable()){
            //Read translations.
            String trnsStr = fileMngr.getTranslationStrForCurrentLang();
            // A parse failure gives an empty map, not null, so each key falls back to its default
            // on its own.
            strMap = TrnsXMLParser.getInstance(context).getTranslationFromXML(trnsStr);

            //Read images.
            String density = getCurrentDeviceDensity();
            imgMap = fileMngr.getImageDrawables(density);
        }
    }

    //Only loads translations, images are not reloaded.
    public void loadStrResources(){
        FileMngr fileMngr = FileMngr.getInstance(context);
        if(fileMngr.customResourcesAvailable()){
            //Read translations.
            String trnsStr = fileMngr.getTranslationStrForCurrentLang();
            strMap = TrnsXMLParser.getInstance(context).getTranslationFromXML(trnsStr);
        }
    }

    //Checks the server to see if any resource changes were done for current user and device (density).
    //Downloads it if available.
    public void checkForRsrcUpdates() {
        try {
            //Get last update date. If it's a fresh installation, then use fresh installation API to download all the content from the begining.
            //Otherwise, use update API, so only the delta will be downloaded (changes have been made after the last update date).
            String mdwUrl = "";
            // The key's presence, not its value, selects the fresh or update URL.
            if (!sharedPreferences.contains(RsrcConsts.PREF_LAST_UPDATE_DATE)) {
                mdwUrl = RsrcConsts.SERVICE_URL_FRESH_INSTALLATION;
            } else {
                mdwUrl = RsrcConsts.SERVICE_URL_FOR_UPDATE;
                String lastUpdateDate = sharedPreferences.getString(RsrcConsts.PREF_LAST_UPDATE_DATE, "");
                mdwUrl = mdwUrl.replace(RsrcConsts.LAST_UPDATE_DATE_PLACEHOLDER, lastUpdateDate);
            }

            //Build middleware service URL as the following:
            //SERVICE_URL prefix -> add device density -> add device user id
            String density = RsrcConsts.DRAWABLE_PREFIX + getCurrentDeviceDensity();
            // The URL carries the prefixed density, e.g. "drawable-xhdpi". FileMngr adds the
            // prefix itself for local folders.
            mdwUrl = mdwUrl.replace(RsrcConsts.DENSITY_PLACEHOLDER, density);
            String devId = sharedPreferences.getString("deviceUserId", "");
            mdwUrl = mdwUrl.replace(RsrcConsts.DEV_USER_ID_PLACEHOLDER, devId);
            // No request is made without a device user id.
            if(!devId.equals(""))
                new RsrcUpdateManager(context).execute(mdwUrl).get(60, TimeUnit.SECONDS);       //Download and update run in an AsyncTask, waiting up to 60 seconds.
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
    }

    //Returns one of the 5 standard densities (mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi) based on the density of the device.
    private String getCurrentDeviceDensity(){
        String density = RsrcConsts.DNSTY_MDPI;
        try{
            int densityInt = context.getResources().getDisplayMetrics().densityDpi;
            // For example, 420 dpi gives xxhdpi. Above 640 no branch matches and mdpi is kept.
            if(densityInt <= DisplayMetrics.DENSITY_MEDIUM) density = RsrcConsts.DNSTY_MDPI;
            else if(densityInt <= DisplayMetrics.DENSITY_HIGH) density = RsrcConsts.DNSTY_HDPI;
            else if(densityInt <= DisplayMetrics.DENSITY_XHIGH) density = RsrcConsts.DNSTY_XHDPI;
            else if(densityInt <= DisplayMetrics.DENSITY_XXHIGH) density = RsrcConsts.DNSTY_XXHDPI;
            else if(densityInt <= DisplayMetrics.DENSITY_XXXHIGH) density = RsrcConsts.DNSTY_XXXHDPI;
        }
        catch (Exception ex){
            ex.getMessage();
        }
        return density;
    }

    //Returns the string equivalent to the specified key.
    public static String getStr(String key){
        // Returns the custom value first, then the app string resource of the same name. It
        // returns "" if that lookup throws.
        String ret = "";
        try {
            if(strMap == null) ret = getDefaultStr(key); //Custom string map not initialized, get defaults.
            else {
                ret = strMap.get(key); //Check if the key exists in the custom HashMap.
                if(ret == null) ret = getDefaultStr(key); //Get default string.
            }
        }
        catch(Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
        return ret;
    }
    public static String getStr(String key, Object... params){
        String ret = "";
        try {
            if(strMap == null) ret = getDefaultStr(key); //Custom string map not initialized, get defaults.
            else {
                ret = strMap.get(key); //Check if the key exists in the custom HashMap.
                if(ret == null) ret = getDefaultStr(key); //Get default string.
            }
            // When format throws, for example on a missing argument, the unformatted template is
            // returned.
            ret = String.format(ret,params);
        }
        catch(Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
        return ret;
    }
    public static String getDefaultStr(String key){
        Resources res = context.getResources();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // NotFoundException. Callers catch it.
        return res.getString(res.getIdentifier(key, "string", context.getPackageName()));
    }

    //Returns the drawable equivalent to the specified key.
    public static Drawable getImg(String key){
        Drawable img = null;
        try {
            // Returns null when neither a custom nor a default drawable exists.
            if(imgMap == null) img = getDefaultImg(key);
            else {
                //Check if the key exists in the custom HashMap.
                img = imgMap.get(key);
                if(img == null) img = getDefaultImg(key);
            }
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
        return img;
    }
    private static Drawable getDefaultImg(String key){
        Resources res = context.getResources();
        return res.getDrawable(res.getIdentifier(key, "drawable", context.getPackageName()));
    }


    //Changes the View resources based on the tags.
    public void loadXMLViewResources(ViewGroup root){
        try {
            List<View> allTargetedViews = getAllXMLTargetViews(root);
            for (int i = 0; i < allTargetedViews.size(); i++) {
                View currentView = allTargetedViews.get(i);

                // The tag must have at least three ':'-separated parts. A shorter tag throws and
                // skips all remaining views.
                String[] args = currentView.getTag().toString().split(":");
                String attrToChange = args[1];
                String strOrImgId = args[2];

                loadXMLViewResource(currentView, attrToChange, strOrImgId);
            }
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
    }
    /**
     * Unknown attributes are ignored. A view of the wrong type throws ClassCastException, which
     * aborts the caller's loop.
     */
    private void loadXMLViewResource(View v, String attrToChange, String strOrImgId){
        if(attrToChange.equals(RsrcConsts.TAG_RSRC_ATTR_BG)){
            Drawable img = getImg(strOrImgId);
            if(img != null) v.setBackground(img);
        }
        else if(attrToChange.equals(RsrcConsts.TAG_RSRC_ATTR_IMG_SRC)){
            Drawable img = getImg(strOrImgId);
            if(img != null) ((ImageView)v).setImageDrawable(img);
        }
        else if(attrToChange.equals(RsrcConsts.TAG_RSRC_ATTR_TEXT)){
            String str = getStr(strOrImgId);
            // On failure getStr returns "" rather than null, so the text is cleared.
            if(str != null) ((TextView)v).setText(str);
        }
        else if(attrToChange.equals(RsrcConsts.TAG_RSRC_ATTR_HINT)){
            String str = getStr(strOrImgId);
            if(str != null) ((EditText)v).setHint(str);
        }
    }
    /**
     * Depth-first and pre-order. The root itself is not tested.
     */
    private List<View> getAllXMLTargetViews(ViewGroup root){
        List<View> viewList = new ArrayList<View>();

        int totalChildren = root.getChildCount();
        View nextChild;
        for(int i = 0; i < totalChildren; i++){
            nextChild = root.getChildAt(i);
            Object obj = nextChild.getTag();
            if(obj != null && obj.toString().contains(RsrcConsts.TAG_RSRC_PREFIX)) viewList.add(nextChild);

            //If the child is a group too, then process its children.
            if(nextChild instanceof ViewGroup) viewList.addAll(getAllXMLTargetViews((ViewGroup) nextChild));
        }

        return viewList;
    }

}
