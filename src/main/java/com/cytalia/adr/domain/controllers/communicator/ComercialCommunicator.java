/*
 * Single callback that delivers a promotion together with an integer token.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.PromotionsModel;

public interface ComercialCommunicator {
    void promotionObject(int token, PromotionsModel.Promo promo);
}
