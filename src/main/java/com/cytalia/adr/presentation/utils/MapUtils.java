/*
 * Static helpers that draw routes and POI markers on a GoogleMap. drawPolyLine adds each segment
 * as its own Polyline and records it in the shared static list currentPathReference, which
 * removePathFromCurrentMap later uses to take the path off the map. The converter methods turn the
 * points_WM of path models into LatLng lists or PolylineOptions, reading y as latitude and x as
 * longitude. The marker builders inflate custom_marker_view, pick an icon id through getIcnMarker
 * or IconsUtils, load it by entry name through RsrcMngr and render the view to a bitmap with
 * IconGenerator. Because the path list is static, every caller in the process shares it.
 */
package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.domain.models.PathModel;
import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Map utils needed for painting customized content on map
 */
public class MapUtils {

    /**
     * Holds every Polyline added by drawPolyLine since the last reset or removal, in the order
     * drawn; removePathFromCurrentMap reads it to erase the path.
     */
    static ArrayList<Polyline> currentPathReference = new ArrayList<>();
    static LatLngBounds.Builder bc;

    /***
     Reset the references of the drawn path segments;
     */
    public static void resetPathReference(){
        // Only drops the references and does not remove any line from the map, so lines drawn
        // earlier stay visible and can no longer be removed through removePathFromCurrentMap.
        currentPathReference=new ArrayList<Polyline>();
    }

    /***
     Remove existing path from current map
     */
    public static void removePathFromCurrentMap(){
        // Each recorded line is removed from whatever map it was added to; null entries are
        // skipped.
        for(int i=0;i<currentPathReference.size();i++){
            if(currentPathReference.get(i)!=null)
                currentPathReference.get(i).remove();
        }
        // A fresh list is started so a later call does not try to remove lines that are already
        // gone, and new paths start from an empty record.
        currentPathReference=new ArrayList<Polyline>();
    }

    /***
     * Draw appropriate path as poly-line on map. When dashed, every segment is interpolated
     * into small pieces that are drawn alternately.
     *
     * @param googleMap
     * @param pathPoints
     * @param color
     * @param dashed draw the path dashed
     */
    public static void drawPolyLine(GoogleMap googleMap, ArrayList<LatLng> pathPoints,
                                    int color,boolean dashed) {
        // Draw the polyline, set width in pixels
        Polyline pLine = null;
        // toggles between drawn and skipped pieces, kept across segments
        boolean red = false;
        // Walks consecutive point pairs, so n points give n-1 segments; with fewer than two points
        // the body never runs and nothing is drawn.
        for (int i = 0; i < pathPoints.size() - 1; i++) {
            // dis comes from DistanceUtils, truncated to three decimals; only the dashed branch
            // reads it, to decide how many pieces a segment is split into.
            double dis = getConvertedDistance(pathPoints.get(i),
                    pathPoints.get(i + 1));

            if (!dashed) {
                LatLng newLatLng = null;
                LatLng newLatLng2 = null;
                newLatLng = pathPoints.get(i);
                newLatLng2 = pathPoints.get(i + 1);

                // Solid mode draws one geodesic two-point polyline per segment, 5 px wide, with z
                // index 2000 so it sits above overlays with a lower z index; each line is recorded
                // for later removal.
                pLine = googleMap.addPolyline(new PolylineOptions()
                        .add(new LatLng(newLatLng.latitude,
                                        newLatLng.longitude),
                                new LatLng(newLatLng2.latitude,
                                        newLatLng2.longitude)).width(5)
                        .color(color).geodesic(true));
                pLine.setZIndex(2000.0f);
                currentPathReference.add(pLine);
                // The toggle is not read in solid mode, because dashed is fixed for the whole
                // call.
                red = true;
            } else {
                // using interpolation;
                int N = (int) (dis / 0.0009);
                // N is dis / 0.0009, truncated, and each piece advances by 1/N of the segment's
                // latitude and longitude delta. Example: dis 0.004 gives 4.44, so N is 4 and each
                // piece covers a quarter of the segment. When dis is below 0.0009, N is 0 and this
                // floating division yields Infinity or NaN without an exception; the inner loop
                // then never runs, so no piece of that segment is drawn.
                double lat_inc = (pathPoints.get(i + 1).latitude - pathPoints
                        .get(i).latitude) / N;
                double lon_inc = (pathPoints.get(i + 1).longitude - pathPoints
                        .get(i).longitude) / N;
                LatLng oldLatLng = null;
                LatLng newLatLng = null;
                // Pieces are built by adding the constant increments step by step from the segment
                // start, so after N steps the last point lands on the segment end up to
                // floating-point rounding.
                oldLatLng = new LatLng(pathPoints.get(i).latitude,
                        pathPoints.get(i).longitude);
                for (int n = 0; n < N; n++) {
                    newLatLng = new LatLng(oldLatLng.latitude + lat_inc,
                            oldLatLng.longitude + lon_inc);
                    // Pieces alternate between drawn and skipped. Because red is not reset per
                    // segment, the pattern carries from one segment to the next. Example: starting
                    // with red false and N = 4, pieces 0 and 2 are drawn, 1 and 3 are skipped, and
                    // red ends false. Dashed pieces are straight lines, not geodesic like solid
                    // segments.
                    if (!red) {
                        pLine = googleMap.addPolyline(new PolylineOptions()
                                .add(oldLatLng).add(newLatLng).width(5)
                                .color(color));
                        pLine.setZIndex(2000.0f);
                        currentPathReference.add(pLine);
                        red = true;
                        // oldLatLng advances in both branches, so a skipped piece still uses up
                        // its share of the segment and the gaps are as long as the dashes.
                        oldLatLng = newLatLng;
                        continue;
                    } else {
                        red = false;
                        oldLatLng = newLatLng;
                    }
                }
            }
        }
    }


    /**
     * Calculate the distance between two points coordinates.
     *
     * @param p1
     * @param p2
     * @return the distance, truncated to three decimals
     */
    private static double getConvertedDistance(LatLng p1, LatLng p2) {
        double dis = DistanceUtils.distance(p1.latitude, p1.longitude,
                p2.latitude, p2.longitude);

        // new BigDecimal(double) takes the exact binary value of dis, and setScale with
        // RoundingMode.DOWN truncates toward zero, so 0.0049999 becomes 0.004 and anything under
        // 0.001 becomes 0. A NaN or infinite distance makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(dis);
        bd = bd.setScale(3, RoundingMode.DOWN);
        return bd.doubleValue();
    }

    /**
     * Flattens every subpath of every path into one list, in order. Subpath boundaries are lost,
     * so drawing the result joins the end of one subpath to the start of the next.
     */
    public static ArrayList<LatLng> converLatlng(ArrayList<PathModel.Paths> paths) {
        ArrayList<LatLng> latlangs = new ArrayList<LatLng>();
        for (int xx = 0; xx < paths.size(); xx++) {
            for (int yy = 0; yy < paths.get(xx).subpaths.size(); yy++) {
                for (int ww = 0; ww < paths.get(xx).subpaths.get(yy).points_WM
                        .size(); ww++) {
                    // points_WM y is passed as latitude and x as longitude; the LatLng constructor
                    // clamps latitude to [-90, 90] and wraps longitude into [-180, 180).
                    LatLng ll = new LatLng(
                            paths.get(xx).subpaths.get(yy).points_WM.get(ww).y,
                            paths.get(xx).subpaths.get(yy).points_WM.get(ww).x);
                    latlangs.add(ll);
                }
            }
        }
        return latlangs;
    }

    /**
     * Same flattening as converLatlng, but for a single list of subpaths: y becomes latitude and x
     * becomes longitude, in list order.
     */
    public static ArrayList<LatLng> converSuBPathsLatlng(
            ArrayList<PathModel.Paths.Subpaths> subpaths) {
        ArrayList<LatLng> latlangs = new ArrayList<LatLng>();
        for (int yy = 0; yy < subpaths.size(); yy++) {
            for (int ww = 0; ww < subpaths.get(yy).points_WM.size(); ww++) {
                LatLng ll = new LatLng(subpaths.get(yy).points_WM.get(ww).y,
                        subpaths.get(yy).points_WM.get(ww).x);
                latlangs.add(ll);
            }
        }

        return latlangs;
    }

    /**
     * Builds one non-geodesic PolylineOptions per subpath, keeping subpaths apart rather than
     * joining them. No width or color is set, and nothing is added to the map or recorded in
     * currentPathReference; the caller does that.
     */
    public static ArrayList<PolylineOptions> convertSubpathstoPolylines(
            ArrayList<PathModel.Paths> paths) {
        ArrayList<PolylineOptions> polylineOptions = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            for (int j = 0; j < paths.get(i).subpaths.size(); j++) {
                ArrayList<LatLng> subPathl = new ArrayList<>();
                for (int jj = 0; jj < paths.get(i).subpaths.get(j).points_WM
                        .size(); jj++) {
                    LatLng ll = new LatLng(
                            paths.get(i).subpaths.get(j).points_WM.get(jj).y,
                            paths.get(i).subpaths.get(j).points_WM.get(jj).x);
                    subPathl.add(ll);
                }
                // Subpaths without points are skipped, so the result can hold fewer entries than
                // there are subpaths.
                if (subPathl.size() > 0) {
                    PolylineOptions polylineOpt = new PolylineOptions()
                            .addAll(subPathl).geodesic(false);
                    polylineOptions.add(polylineOpt);
                }
            }
        }
        return polylineOptions;
    }

    /**
     * Fits the camera to every listed point with 180 px padding, logging each point at warn level.
     * An empty list makes LatLngBounds.Builder.build throw IllegalStateException. This form of
     * newLatLngBounds needs the map view to have been laid out already, or moveCamera throws.
     */
    public static void fixZoomIn(Context context, GoogleMap googleMap,
                                 ArrayList<LatLng> list) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (LatLng latlon : list) {
            boundsBuilder.include(new LatLng(latlon.latitude, latlon.longitude));
            Log.w("fixZoomIn", "Lat:"+latlon.latitude+" Lon:"+latlon.longitude);
        }


        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(), 180));

    }

    /***
     * Generate marker whose icon is chosen from the given category name.
     * @param context
     * @param attributes
     * @param latitude
     * @param longitude
     * @param web_mercator
     * @param categoryName
     * @return
     */
    public static MarkerOptions generateMultiStoreCustomMarker(Context context,Poi.Attributes attributes,Double latitude,Double longitude,String web_mercator,String categoryName){

        // IconGenerator renders whatever content view it is given into a Bitmap for use as a
        // marker icon.
        IconGenerator mIconFactory= new IconGenerator(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the view is detached and its root layout params are not
        // applied; IconGenerator measures it on its own.
        View marker_view = inflate.inflate(R.layout.custom_marker_view,null);

        // getDetailsMapIcn signals "no icon for this category" with -1, which is replaced by the
        // generic icon before the resource lookup below.
        int amenityImg = IconsUtils.getDetailsMapIcn(categoryName);
        if (amenityImg == -1)
            amenityImg = R.drawable.generic_icon;
        // The id is turned into its entry name because RsrcMngr.getImg looks images up by name.
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource, so
        // an unknown categoryName uses the generic icon instead.
        String imageName=context.getResources().getResourceEntryName(amenityImg);
        Drawable amenityImage = RsrcMngr.getImg(imageName);


        ((ImageView)marker_view.findViewById(R.id.item_place)).setImageDrawable(amenityImage);

        // setBackground(null) removes IconGenerator's default bubble background, so only the
        // inflated view appears in the bitmap.
        mIconFactory.setContentView(marker_view);
        mIconFactory.setBackground(null);

        Bitmap customMarkerBitmap = mIconFactory.makeIcon();

        // latitude and longitude are unboxed here, so a null Double throws NullPointerException.
        return new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap));

    }

    /***
     * Generate marker for a linked POI in airport.
     * @param model
     * @param web_mercator
     * @param context
     * @return
     */

    public static MarkerOptions generateCustomMarkerInAirport(InAirportModel.AirportServices.linkedPoiList model,String web_mercator,Context context){

        // Same rendering steps as the other builders, but the icon is always chosen as at zoom
        // "4I", and the title shows the POI name and building.
        IconGenerator mIconFactory= new IconGenerator(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker_view = inflate.inflate(R.layout.custom_marker_view,null);
        //Hide promo icon:
        marker_view.findViewById(R.id.item_promotion).setVisibility(View.GONE);

        // Passing "4I" means eat_drink categories with a "Snack Bar" or "Ristorante" sub-category
        // get their specific icons.
        int amenityImg = MapUtils.getIcnMarker(model.Category,"4I");
        // getIcnMarker returns an R.drawable id in every branch, so the entry-name lookup has a
        // resource to find.
        String imageName=context.getResources().getResourceEntryName(amenityImg);
        Drawable amenityImage = RsrcMngr.getImg(imageName);


        ((ImageView)marker_view.findViewById(R.id.item_place)).setImageDrawable(amenityImage);
        ((TextView)marker_view.findViewById(R.id.marker_title)).setText(model.NomePOI+" "+model.Building);

        mIconFactory.setContentView(marker_view);
        mIconFactory.setBackground(null);

        Bitmap customMarkerBitmap = mIconFactory.makeIcon();

        // model.y is parsed as latitude and model.x as longitude; Double.parseDouble throws
        // NumberFormatException for non-numeric text and NullPointerException for null. A null
        // NomePOI or Building shows up as the text "null" in the title.
        return new MarkerOptions().position(new LatLng(Double.parseDouble(model.y), Double.parseDouble(model.x))).icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap));

    }

    /***
     * Generate marker in airport suitable for wgs84 or web mercator.
     * @param context
     * @param poi
     * @param distance
     * @param zoomLevel
     * @param useWGS84
     * @return
     */
    public static MarkerOptions generateCustomMarker(Context context,Poi poi,int distance,String zoomLevel,boolean hideTitle,boolean useWGS84){

        // Builds a POI marker whose title and promo badge depend on hideTitle, zoomLevel, category
        // and promo flags. The icon comes from getIcnMarker, and the position from either
        // geometry_WM or coords depending on useWGS84.
        IconGenerator mIconFactory= new IconGenerator(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker_view = inflate.inflate(R.layout.custom_marker_view,null);

        // Title and promo badge change only when hideTitle is true; otherwise both keep what
        // custom_marker_view sets. When hideTitle is true, zoomLevel must not be null. Codes
        // not listed below, and "3I" with other categories, also leave the layout as it is.
        if(hideTitle) {

            // At "2O", "3O" and "1I" both the title and the promo badge are hidden, whatever the
            // category or promo flags.
            if (zoomLevel.equalsIgnoreCase("2O") || zoomLevel.equalsIgnoreCase("3O") || zoomLevel.equalsIgnoreCase("1I")){
                marker_view.findViewById(R.id.marker_title).setVisibility(View.GONE);
                marker_view.findViewById(R.id.item_promotion).setVisibility(View.GONE);
            }
            else if (zoomLevel.equalsIgnoreCase("2I") || (zoomLevel.equalsIgnoreCase("3I")
                    && (poi.attributes.Category.Name.equalsIgnoreCase("shopping")
                    || poi.attributes.Category.Name.equalsIgnoreCase("shopping,eat_drink")
                    || poi.attributes.Category.Name.equalsIgnoreCase("eat_drink")
                    || poi.attributes.Category.Name.equalsIgnoreCase("eat_drink,shopping")))){

                // This branch is reached with "3I" only for shopping and eat_drink names, so an
                // empty category name can match here only at "2I".
                if (poi.attributes.Category.Name.equalsIgnoreCase("")) {
                    marker_view.findViewById(R.id.marker_title).setVisibility( View.GONE);
                    marker_view.findViewById(R.id.item_promotion).setVisibility(View.GONE);
                } else if (poi.attributes.hasPromo || poi.attributes.inEvidence) {
                    marker_view.findViewById(R.id.item_promotion).setVisibility(View.VISIBLE);
                    if(!useWGS84) {
                        marker_view.findViewById(R.id.marker_title).setVisibility( View.VISIBLE);
                        ((TextView) marker_view.findViewById(R.id.marker_title)).setText(poi.attributes.NomePOI);
                    }else{
                        marker_view.findViewById(R.id.marker_title).setVisibility( View.GONE);
                    }
                }
                else { // no promo
                    marker_view.findViewById(R.id.marker_title).setVisibility( View.GONE);
                    marker_view.findViewById(R.id.item_promotion).setVisibility(View.GONE);
                }
            }
            else if (zoomLevel.equalsIgnoreCase("4I")){

                // At "4I" only shopping, eat_drink and PROMOZIONI categories are changed; any
                // other category keeps the layout's own title and badge visibility.
                if (poi.attributes.Category.Name.equalsIgnoreCase("shopping")
                        || poi.attributes.Category.Name.equalsIgnoreCase("shopping,eat_drink")
                        || poi.attributes.Category.Name.equalsIgnoreCase("eat_drink")
                        || poi.attributes.Category.Name.equalsIgnoreCase("eat_drink,shopping")
                        || poi.attributes.Category.Name.equalsIgnoreCase("PROMOZIONI")) {
                    if (!useWGS84) {
                        marker_view.findViewById(R.id.marker_title).setVisibility( View.VISIBLE);
                        ((TextView) marker_view.findViewById(R.id.marker_title)).setText(poi.attributes.NomePOI);
                    }
                    else{
                        marker_view.findViewById(R.id.marker_title).setVisibility( View.GONE);
                    }

                    // At "4I" the badge follows hasPromo alone; inEvidence is not checked here,
                    // unlike the "2I"/"3I" branch.
                    if(poi.attributes.hasPromo){
                        marker_view.findViewById(R.id.item_promotion).setVisibility(View.VISIBLE);
                    }
                    else{
                        marker_view.findViewById(R.id.item_promotion).setVisibility(View.GONE);
                    }

                }
            }
        }
        // The same zoomLevel drives the icon choice, so at "4I" eat_drink POIs can get
        // sub-category icons.
        int amenityImg = MapUtils.getIcnMarker(poi.attributes.Category,zoomLevel);
        String imageName=context.getResources().getResourceEntryName(amenityImg);
        Drawable amenityImage = RsrcMngr.getImg(imageName);


        ((ImageView)marker_view.findViewById(R.id.item_place)).setImageDrawable(amenityImage);


        mIconFactory.setContentView(marker_view);
        mIconFactory.setBackground(null);

        Bitmap customMarkerBitmap = mIconFactory.makeIcon();

        MarkerOptions newMarker=null;
        // With useWGS84 true the position is read from geometry_WM, otherwise from coords, in both
        // cases y as latitude and x as longitude. The snippet carries distance as decimal text,
        // for example 120 becomes "120".
        if(useWGS84)
            newMarker = new MarkerOptions().position(new LatLng(poi.geometry_WM.y, poi.geometry_WM.x)).icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap)).snippet(distance+"");
        else
            newMarker = new MarkerOptions().position(new LatLng(poi.coords.y, poi.coords.x)).icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap)).snippet(distance+"");

        return newMarker;
    }

    /***
     *  Returns the png picture for tipical category
     * @param Cat
     * @return
     */

    public static int getIcnMarker(Poi.Attributes.Category Cat,String zoomLevel) {

        // Maps a category name to a drawable id: a null category gives the generic icon, and any
        // unlisted name also falls back to it.
        int amenityImg;
        if (Cat == null) {
            amenityImg = R.drawable.generic_icon;
        } else {

            // Names are compared case-insensitively in order and the first match wins; Cat.Name
            // must not be null, or equalsIgnoreCase throws NullPointerException. Here "DOGANA"
            // maps to the security icon, while getIcnMarkerPOI maps it to passport_control.
            if (Cat.Name.equalsIgnoreCase("STAZIONE FERROVIARIA"))
                amenityImg = R.drawable.train;
            else if (Cat.Name.equalsIgnoreCase("Parcheggi"))
                amenityImg = R.drawable.p_sign;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO A"))
                amenityImg = R.drawable.pa;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO B"))
                amenityImg = R.drawable.pb;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO C"))
                amenityImg = R.drawable.pc;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO D"))
                amenityImg = R.drawable.pd;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO E"))
                amenityImg = R.drawable.pe;
            else if (Cat.Name.equalsIgnoreCase("MOLO B"))
                amenityImg = R.drawable.b_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO C"))
                amenityImg = R.drawable.c_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO D"))
                amenityImg = R.drawable.d_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO E1-8")
                    || Cat.Name.equalsIgnoreCase("MOLO E11-24")
                    || Cat.Name.equalsIgnoreCase("MOLO E31-44")
                    || Cat.Name.equalsIgnoreCase("MOLO E51-61"))
                amenityImg = R.drawable.e_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO H"))
                amenityImg = R.drawable.h_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO G"))
                amenityImg = R.drawable.g_sign;
            else if (Cat.Name.equalsIgnoreCase("BANCOMAT"))
                amenityImg = R.drawable.exchange;
            else if (Cat.Name.equalsIgnoreCase("RITIRO BAGAGLI"))
                amenityImg = R.drawable.baggage_claim;
            else if (Cat.Name.equalsIgnoreCase("INFO POINT"))
                amenityImg = R.drawable.info;
            else if (Cat.Name.equalsIgnoreCase("BIGLIETTERIA"))
                amenityImg = R.drawable.ticket;
            else if (Cat.Name.equalsIgnoreCase("AIRLINE LOUNGES"))
                amenityImg = R.drawable.lounges;
            else if (Cat.Name.equalsIgnoreCase("DOGANA"))
                amenityImg = R.drawable.security;
            else if (Cat.Name.equalsIgnoreCase("CHECK-IN"))
                amenityImg = R.drawable.check_in;
            else if (Cat.Name.equalsIgnoreCase("CONTROLLI DI SICUREZZA"))
                amenityImg = R.drawable.passport_control;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T3"))
                amenityImg = R.drawable.t_3;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T1"))
                amenityImg = R.drawable.t_1;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T2"))
                amenityImg = R.drawable.t2;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T5"))
                amenityImg = R.drawable.t_5_bus;
            else if (Cat.Name.equalsIgnoreCase("GATE"))
                amenityImg = R.drawable.gate;
            else if (Cat.Name.equalsIgnoreCase("TAXI"))
                amenityImg = R.drawable.taxi;
            else if (Cat.Name.equalsIgnoreCase("Bus"))
                amenityImg = R.drawable.bus_sign;
            else if (Cat.Name.equalsIgnoreCase("ALTRO"))
                amenityImg = R.drawable.generic_icon;
            else if (Cat.Name.equalsIgnoreCase("PROMOZIONI"))
                amenityImg = R.drawable.shopping;
            else if (Cat.Name.equalsIgnoreCase("shopping"))
                amenityImg = R.drawable.shopping;
            else if (Cat.Name.equalsIgnoreCase("shopping,eat_drink"))
                amenityImg = R.drawable.shopping;
            else if (Cat.Name.equalsIgnoreCase("eat_drink")
                    || Cat.Name.equalsIgnoreCase("eat_drink,shopping")) {
                // Sub-category icons for eat_drink are used only when zoomLevel is "4I" and a
                // sub-category exists; otherwise the plain eat_drink icon is used. zoomLevel
                // is read only for these names, so it must be non-null only then.
                if(zoomLevel.equalsIgnoreCase("4I")) {
                    // The sub-category name must not be null when a sub-category is present, since
                    // it is compared directly. "Snack Bar" and "Ristorante" get their own icons;
                    // any other sub-category uses eat_drink.
                    if (Cat.Category != null) {
                        if (Cat.Category.Name.equalsIgnoreCase("Snack Bar"))
                            amenityImg = R.drawable.snack_bar;
                        else if (Cat.Category.Name.equalsIgnoreCase("Ristorante"))
                            amenityImg = R.drawable.map_icon_restaurant;
                        else
                            amenityImg = R.drawable.eat_drink;
                    } else {
                        amenityImg = R.drawable.eat_drink;
                    }
                }else{
                    amenityImg = R.drawable.eat_drink;
                }
            } else if (Cat.Name.equalsIgnoreCase("NURSERY"))
                amenityImg = R.drawable.nursery;
            else if (Cat.Name.equalsIgnoreCase("FLIGHT CONNECTION"))
                amenityImg = R.drawable.flightconnection;
            else if (Cat.Name.equalsIgnoreCase("Scala"))
                amenityImg = R.drawable.subway;
            else if (Cat.Name.equalsIgnoreCase("SERVIZI IGIENICI"))
                amenityImg = R.drawable.customscopy;
            else if (Cat.Name.equalsIgnoreCase("Ascensori"))
                amenityImg = R.drawable.ascensori;
            else if (Cat.Name.equalsIgnoreCase("AREA FUMATORI"))
                amenityImg = R.drawable.area_fumatori;
            else if (Cat.Name.equalsIgnoreCase("UFFICIO POSTALE"))
                amenityImg = R.drawable.post;
            else if (Cat.Name.equalsIgnoreCase("AUTONOLEGGIO"))
                amenityImg = R.drawable.car_rental;
            else
                amenityImg = R.drawable.generic_icon;
        }


        return amenityImg;

    }


    /***
     *  Returns the png picture for tipical category
     * @param Cat
     * @return
     */

    public static int getIcnMarkerPOI(Poi.Attributes.Category Cat) {

        // Same name-to-icon table as getIcnMarker without a zoom level. Shopping and eat_drink
        // names always try a sub-category icon from IconsUtils.getDetailsMapIcn, and "DOGANA" maps
        // to passport_control instead of security.
        int amenityImg;
        if (Cat == null) {
            amenityImg = R.drawable.generic_icon;
        } else {

            // First case-insensitive match wins; a null Cat.Name throws NullPointerException here
            // as well.
            if (Cat.Name.equalsIgnoreCase("STAZIONE FERROVIARIA"))
                amenityImg = R.drawable.train;
            else if (Cat.Name.equalsIgnoreCase("Parcheggi"))
                amenityImg = R.drawable.p_sign;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO A"))
                amenityImg = R.drawable.pa;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO B"))
                amenityImg = R.drawable.pb;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO C"))
                amenityImg = R.drawable.pc;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO D"))
                amenityImg = R.drawable.pd;
            else if (Cat.Name.equalsIgnoreCase("PARCHEGGIO E"))
                amenityImg = R.drawable.pe;
            else if (Cat.Name.equalsIgnoreCase("MOLO B"))
                amenityImg = R.drawable.b_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO C"))
                amenityImg = R.drawable.c_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO D"))
                amenityImg = R.drawable.d_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO E1-8")
                    || Cat.Name.equalsIgnoreCase("MOLO E11-24")
                    || Cat.Name.equalsIgnoreCase("MOLO E31-44")
                    || Cat.Name.equalsIgnoreCase("MOLO E51-61"))
                amenityImg = R.drawable.e_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO H"))
                amenityImg = R.drawable.h_sign;
            else if (Cat.Name.equalsIgnoreCase("MOLO G"))
                amenityImg = R.drawable.g_sign;
            else if (Cat.Name.equalsIgnoreCase("BANCOMAT"))
                amenityImg = R.drawable.exchange;
            else if (Cat.Name.equalsIgnoreCase("RITIRO BAGAGLI"))
                amenityImg = R.drawable.baggage_claim;
            else if (Cat.Name.equalsIgnoreCase("INFO POINT"))
                amenityImg = R.drawable.info;
            else if (Cat.Name.equalsIgnoreCase("BIGLIETTERIA"))
                amenityImg = R.drawable.ticket;
            else if (Cat.Name.equalsIgnoreCase("AIRLINE LOUNGES"))
                amenityImg = R.drawable.lounges;
            else if (Cat.Name.equalsIgnoreCase("DOGANA"))
                amenityImg = R.drawable.passport_control;
            else if (Cat.Name.equalsIgnoreCase("CHECK-IN"))
                amenityImg = R.drawable.check_in;
            else if (Cat.Name.equalsIgnoreCase("CONTROLLI DI SICUREZZA"))
                amenityImg = R.drawable.passport_control;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T3"))
                amenityImg = R.drawable.t_3;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T1"))
                amenityImg = R.drawable.t_1;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T2"))
                amenityImg = R.drawable.t2;
            else if (Cat.Name.equalsIgnoreCase("TERMINAL T5"))
                amenityImg = R.drawable.t_5_bus;
            else if (Cat.Name.equalsIgnoreCase("GATE"))
                amenityImg = R.drawable.gate;
            else if (Cat.Name.equalsIgnoreCase("TAXI"))
                amenityImg = R.drawable.taxi;
            else if (Cat.Name.equalsIgnoreCase("Bus"))
                amenityImg = R.drawable.bus_sign;
            else if (Cat.Name.equalsIgnoreCase("ALTRO"))
                amenityImg = R.drawable.generic_icon;
            else if (Cat.Name.equalsIgnoreCase("PROMOZIONI"))
                amenityImg = R.drawable.shopping;
            else if (Cat.Name.equalsIgnoreCase("shopping")) {
                // When getDetailsMapIcn returns -1, the plain shopping icon is used instead.
                // A missing sub-category for shopping and eat_drink names is handled the same way.
                int resImage = Cat.Category == null ? -1 : IconsUtils.getDetailsMapIcn(Cat.Category.Name);
                // Example: category "shopping" with a sub-category that getDetailsMapIcn does not
                // know gives -1, so the plain shopping icon is returned.
                if (resImage == -1)
                    amenityImg = R.drawable.shopping;
                else
                    amenityImg = resImage;

            } else if (Cat.Name.equalsIgnoreCase("shopping,eat_drink")){
    // Same lookup as the "shopping" branch: a known sub-category icon wins, and otherwise the
    // plain shopping icon is used.
    int resImage = Cat.Category == null ? -1 : IconsUtils.getDetailsMapIcn(Cat.Category.Name);
     if (resImage == -1)
         amenityImg = R.drawable.shopping;
    else
         amenityImg = resImage;
            }

            else if (Cat.Name.equalsIgnoreCase("eat_drink")
                    || Cat.Name.equalsIgnoreCase("eat_drink,shopping")) {

                // For eat_drink names the fallback is the eat_drink icon rather than shopping,
                // even for "eat_drink,shopping".
                int resImage = Cat.Category == null ? -1 : IconsUtils.getDetailsMapIcn(Cat.Category.Name);
                if (resImage == -1)
                    amenityImg = R.drawable.eat_drink;
                else
                    amenityImg = resImage;
            } else if (Cat.Name.equalsIgnoreCase("NURSERY"))
                amenityImg = R.drawable.nursery;
            else if (Cat.Name.equalsIgnoreCase("FLIGHT CONNECTION"))
                amenityImg = R.drawable.flightconnection;
            else if (Cat.Name.equalsIgnoreCase("Scala"))
                amenityImg = R.drawable.subway;
            else if (Cat.Name.equalsIgnoreCase("SERVIZI IGIENICI"))
                amenityImg = R.drawable.customscopy;
            else if (Cat.Name.equalsIgnoreCase("Ascensori"))
                amenityImg = R.drawable.ascensori;
            else if (Cat.Name.equalsIgnoreCase("AREA FUMATORI"))
                amenityImg = R.drawable.area_fumatori;
            else if (Cat.Name.equalsIgnoreCase("UFFICIO POSTALE"))
                amenityImg = R.drawable.post;
            else if (Cat.Name.equalsIgnoreCase("AUTONOLEGGIO"))
                amenityImg = R.drawable.car_rental;
            else
                amenityImg = R.drawable.generic_icon;
        }


        return amenityImg;

    }

}
