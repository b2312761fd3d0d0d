/*
 * Has the same members as the my-area promotion contract: it opens, deletes and lists promotions
 * on top of the inherited category methods.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.PromotionsModel;

import java.util.ArrayList;

public interface PromotionCommunicator extends CategoriesCommunicator {

    void openPromotion(PromotionsModel.Promo promo);
    /**
     * Repeats the inherited signature, which Java treats as one method for implementers.
     */
    void selectCategory(String categoryCode, String title);
    void deletePromotion(PromotionsModel.Promo promo);
    void setPromotionsItems(ArrayList<PromotionsModel.Promo> promotionsItems);
    ArrayList<PromotionsModel.Promo> getPromotionsItems();
}
