/*
 * Stores and returns the shops of a promotion as a list and opens one, passing the shop and its
 * position.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.PromotionsModel;

import java.util.ArrayList;

public interface ShopCommunicator {
    void openSearchMapResult(PromotionsModel.Promo.Shops poi, int position);

    void setShopItems(ArrayList<PromotionsModel.Promo.Shops> items);

    ArrayList<PromotionsModel.Promo.Shops> getShopItems();
}
