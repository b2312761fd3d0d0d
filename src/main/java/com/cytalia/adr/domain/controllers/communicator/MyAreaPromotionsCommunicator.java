/*
 * Extends the category contract with opening, deleting and listing promotions.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.PromotionsModel;

import java.util.ArrayList;

public interface MyAreaPromotionsCommunicator extends CategoriesCommunicator {
    void openPromotion(PromotionsModel.Promo promo);

    /**
     * Redeclares the inherited category selection with the same signature, so one implementing
     * method satisfies both.
     */
    void selectCategory(String categoryCode, String title);

    void deletePromotion(PromotionsModel.Promo promo);

    void setPromotionsItems(ArrayList<PromotionsModel.Promo> promotionsItems);

    ArrayList<PromotionsModel.Promo> getPromotionsItems();
}
