/*
 * Wraps a list of promotions typed as PromotionsModel's inner Promo class.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class PromotionDetailsModel {
    public ArrayList<PromotionsModel.Promo> promo;
}
