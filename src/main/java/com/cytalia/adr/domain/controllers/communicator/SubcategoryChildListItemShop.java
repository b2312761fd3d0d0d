/*
 * Wraps a single point of interest as a child row of the shop list.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.Poi;

public class SubcategoryChildListItemShop {
    public Poi poi;

    public SubcategoryChildListItemShop(Poi poi) {
        this.poi=poi;
    }
}
