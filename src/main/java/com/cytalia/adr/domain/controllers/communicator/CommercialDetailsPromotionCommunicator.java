/*
 * Stores and returns a list of promotion entries through a setter and getter pair.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.PromotionsModel;

import java.util.ArrayList;

public interface CommercialDetailsPromotionCommunicator {

    void setetPromotionsItems(ArrayList<PromotionsModel.Promo> promotionsItems);

    ArrayList<PromotionsModel.Promo> getPromotionsItems();

}
