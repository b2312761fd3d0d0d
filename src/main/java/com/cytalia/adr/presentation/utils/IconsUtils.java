/*
 * Maps shop and venue category labels to drawable resource ids, and turns a drawable into a bitmap
 * descriptor that can be used as a map marker icon. Both lookup methods walk the same ordered
 * chain of case-insensitive comparisons and return at the first match. They differ only in what
 * they return when the category is missing or unknown. getMarkerIconFromDrawable does not depend
 * on the lookups: a caller can resolve an id with either method, load that drawable and pass it
 * in. Nothing is cached or shared between calls.
 */
package com.cytalia.adr.presentation.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.cytalia.adr.R;

/**
 * Holds only static helpers and no state.
 */
public class IconsUtils {

    /**
     * Returns the drawable id for a category label, compared without regard to case, so "FASHION"
     * and "fashion" both give the fashion icon. When cat is null, empty or unmatched, serviceType
     * decides: "eat_drink" in any case gives the eat_drink icon, and anything else gives borsa.
     * serviceType is dereferenced only in those fallback branches, so it must be non-null whenever
     * cat does not match a listed label.
     */
    public static int getIcn(String cat, String serviceType){

            // The length check sends an empty label straight to the serviceType fallback, the same
            // path a null label takes.
            if(cat != null && cat.length() > 0) {

                // Several labels share one icon: Fashion and Abbigliamento, both Farmacia labels,
                // both electronics labels, and Cucina etnica with Specialità regionali.
                if (cat.equalsIgnoreCase("Fashion")) {
                    return R.drawable.fashion;
                } else if (cat.equalsIgnoreCase("Profumi, liquori e tabacchi")) {
                    return R.drawable.profumi_orange;
                } else if (cat.equalsIgnoreCase("Abbigliamento")) {
                    return R.drawable.fashion;
                } else if (cat.equalsIgnoreCase("Abbigliamento Intimo")) {
                    return R.drawable.abbigliamento;
                } else if (cat.equalsIgnoreCase("Librerie ed edicole")) {
                    return R.drawable.librerieed_edicole;
                } else if (cat.equalsIgnoreCase("Elettronica e tecnologia")) {
                    return R.drawable.electronica_orange;
                } else if (cat.equalsIgnoreCase("Servizi Vari")) {
                    return R.drawable.servizioaltavolo;
                } else if (cat.equalsIgnoreCase("Cambiavalute")) {
                    return R.drawable.cambiavalute;
                } else if (cat.equalsIgnoreCase("Servizi Business")) {
                    return R.drawable.servizi_business;
                } else if (cat.equalsIgnoreCase("Rimborso Iva")) {
                    return R.drawable.rimbo_orange;
                } else if (cat.equalsIgnoreCase("Idee regalo e souvenir")) {
                    return R.drawable.regalie_souvenir;
                } else if (cat.equalsIgnoreCase("Vini e Liquori")) {
                    return R.drawable.map_vinie_liquori;
                } else if (cat.equalsIgnoreCase("Salute e bellezza")) {
                    return R.drawable.salutee_bellezza;
                } else if (cat.equalsIgnoreCase("Fast Food")) {
                    return R.drawable.fast_food;
                } else if (cat.equalsIgnoreCase("Gioielli ed Orologi") || cat.equalsIgnoreCase("Gioielli e Orologi")) {
                    return R.drawable.gioielliedorolog;
                } else if (cat.equalsIgnoreCase("Librerie, edicole e tabacchi")) {
                    return R.drawable.libr_orange;
                } else if (cat.equalsIgnoreCase("Accessori")) {
                    return R.drawable.gioielliedorolog;
                } else if (cat.equalsIgnoreCase("Wine Bar")) {
                    return R.drawable.ic_wine_bar;
                } else if (cat.equalsIgnoreCase("Snack Bar")) {
                    return R.drawable.snack_bar;
                } else if (cat.equalsIgnoreCase("Ristorante")) {
                    return R.drawable.map_icon_restaurant;
                } else if (cat.equalsIgnoreCase("Pizzeria/Focacceria")) {
                    return R.drawable.pizz_orange;
                } else if (cat.equalsIgnoreCase("Gelateria/Pasticceria")) {
                    return R.drawable.glateria_orange;
                } else if (cat.equalsIgnoreCase("Farmacia, benessere ed estetica")) {
                    return R.drawable.farmacia;
                } else if (cat.equalsIgnoreCase("Farmacia")) {
                    return R.drawable.farmacia;
                } else if (cat.equalsIgnoreCase("Internet point e distributori automatici")) {
                    return R.drawable.internet_orange;
                } else if (cat.equalsIgnoreCase("Ottico")) {
                    return R.drawable.ottico;
                } else if (cat.equalsIgnoreCase("Profumi e cosmetici")) {
                    return R.drawable.profumie_cosmetici;
                } else if (cat.equalsIgnoreCase("Avvolgibagagli")) {
                    return R.drawable.avvoligibagaglio_orange;
                } else if (cat.equalsIgnoreCase("Elettronica")) {
                    return R.drawable.electronica_orange;
                } else if (cat.equalsIgnoreCase("Food")) {
                    return R.drawable.food_orange;
                } else if (cat.equalsIgnoreCase("Duty Free")) {
                    return R.drawable.duty_free_orange;
                } else if (cat.equalsIgnoreCase("Agenzia di viaggi")) {
                    return R.drawable.agenziadi_viaggi;
                } else if (cat.equalsIgnoreCase("lavanderia")) {
                    return R.drawable.lavanderia;
                } else if (cat.equalsIgnoreCase("Cucina etnica")) {
                    return R.drawable.etnico_tipico;
                } else if (cat.equalsIgnoreCase("Specialità regionali")) {
                    return R.drawable.etnico_tipico;

                } else if (cat.equalsIgnoreCase("Hamburgeria Gourmet")) {
                    return R.drawable.hamburgeria;
                } else if (cat.equalsIgnoreCase("Self-Service")) {
                    return R.drawable.self_service_orange;

                } else if (serviceType.equalsIgnoreCase("eat_drink")) {
                    return R.drawable.eat_drink;
                } else {
                    return R.drawable.borsa;
                }
            }
            else if (serviceType.equalsIgnoreCase("eat_drink")) {
                return R.drawable.eat_drink;
            } else {
                return R.drawable.borsa;
            }
        }

    /**
     * Uses the same category table as getIcn but has no service-type fallback. An unmatched
     * non-empty label gives borsa, while a null or empty label gives -1, which is not a resource
     * id, so callers must check for it before loading a drawable.
     */
    public static int getDetailsMapIcn(String cat){

        if (cat != null && cat.length() > 0){
            if (cat.equalsIgnoreCase("Fashion")){
                return R.drawable.fashion;
            }
            else if (cat.equalsIgnoreCase("Profumi, liquori e tabacchi")){
                return R.drawable.profumi_orange;
            }
            else if (cat.equalsIgnoreCase("Abbigliamento")){
                return R.drawable.fashion;
            }
            else if (cat.equalsIgnoreCase("Abbigliamento Intimo")){
                return R.drawable.abbigliamento;
            }
            else if (cat.equalsIgnoreCase("Librerie ed edicole")){
                return R.drawable.librerieed_edicole;
            }
            else if (cat.equalsIgnoreCase("Elettronica e tecnologia")){
                return R.drawable.electronica_orange;
            }
            else if (cat.equalsIgnoreCase("Servizi Vari")){
                return R.drawable.servizioaltavolo;
            }
            else if (cat.equalsIgnoreCase("Cambiavalute")){
                return R.drawable.cambiavalute;
            }
            else if (cat.equalsIgnoreCase("Servizi Business")){
                return R.drawable.servizi_business;
            }
            else if (cat.equalsIgnoreCase("Rimborso Iva")){
                return R.drawable.rimbo_orange;
            }
            else if (cat.equalsIgnoreCase("Idee regalo e souvenir")){
                return R.drawable.regalie_souvenir;
            }
            else if (cat.equalsIgnoreCase("Vini e Liquori")){
                return R.drawable.map_vinie_liquori;
            }
            else if (cat.equalsIgnoreCase("Salute e bellezza")){
                return R.drawable.salutee_bellezza;
            }
            else if (cat.equalsIgnoreCase("Fast Food")){
                return R.drawable.fast_food;
            }
            else if (cat.equalsIgnoreCase("Gioielli ed Orologi") || cat.equalsIgnoreCase("Gioielli e Orologi")){
                return R.drawable.gioielliedorolog;
            }
            else if (cat.equalsIgnoreCase("Librerie, edicole e tabacchi")){
                return R.drawable.libr_orange;
            }
            else if (cat.equalsIgnoreCase("Accessori")){
                return R.drawable.gioielliedorolog;
            }
            else if (cat.equalsIgnoreCase("Wine Bar")){
                return R.drawable.ic_wine_bar;
            }
            else if (cat.equalsIgnoreCase("Snack Bar")){
                return R.drawable.snack_bar;
            }
            else if (cat.equalsIgnoreCase("Ristorante")){
                return R.drawable.map_icon_restaurant;
            }
            else if (cat.equalsIgnoreCase("Pizzeria/Focacceria")){
                return R.drawable.pizz_orange;
            }
            else if (cat.equalsIgnoreCase("Gelateria/Pasticceria")){
                return R.drawable.glateria_orange;
            }
            else if (cat.equalsIgnoreCase("Farmacia, benessere ed estetica")){
                return R.drawable.farmacia;
            }
            else if (cat.equalsIgnoreCase("Farmacia")){
                return R.drawable.farmacia;
            }
            else if (cat.equalsIgnoreCase("Internet point e distributori automatici")){
                return R.drawable.internet_orange;
            }
            else if (cat.equalsIgnoreCase("Ottico")){
                return R.drawable.ottico;
            }
            else if (cat.equalsIgnoreCase("Profumi e cosmetici")){
                return R.drawable.profumie_cosmetici;
            }
            else if (cat.equalsIgnoreCase("Avvolgibagagli")){
                return R.drawable.avvoligibagaglio_orange;
            }
            else if (cat.equalsIgnoreCase("Elettronica")){
                return R.drawable.electronica_orange;
            }
            else if (cat.equalsIgnoreCase("Food")){
                return R.drawable.food_orange;
            }
            else if (cat.equalsIgnoreCase("Duty Free")){
                return R.drawable.duty_free_orange;
            } else if (cat.equalsIgnoreCase("Agenzia di viaggi")) {
                return R.drawable.agenziadi_viaggi;
            } else if (cat.equalsIgnoreCase("lavanderia")) {
                return R.drawable.lavanderia;
            } else if (cat.equalsIgnoreCase("Cucina etnica")) {
                return R.drawable.etnico_tipico;
            } else if (cat.equalsIgnoreCase("Specialità regionali")) {
                return R.drawable.etnico_tipico;

            } else if (cat.equalsIgnoreCase("Hamburgeria Gourmet")) {
                return R.drawable.hamburgeria;
            } else if (cat.equalsIgnoreCase("Self-Service")) {
                return R.drawable.self_service_orange;
            }
            else{
                return R.drawable.borsa;
            }
        }
        // Reached only when cat is null or empty, because every branch of the non-empty case
        // returns.
        return -1;
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap and wraps that bitmap as a
     * BitmapDescriptor for a map marker. The drawable must report a positive intrinsic width and
     * height. Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes
     * of zero or less.
     */
    public static BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        // ARGB_8888 keeps an alpha channel, so the transparent parts of the icon stay transparent
        // on the map.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // Attaching the bitmap makes each draw call on this canvas write into the bitmap's pixels.
        canvas.setBitmap(bitmap);
        // A drawable paints only inside its bounds, so without this call it would draw into an
        // empty rectangle. setBounds changes the drawable that was passed in, and it keeps these
        // bounds after the call.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

}
