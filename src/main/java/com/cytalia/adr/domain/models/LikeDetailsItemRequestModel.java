/*
 * Request body naming a user, an entity and an airport code for a like.
 */
package com.cytalia.adr.domain.models;

public class LikeDetailsItemRequestModel {

    public String userId,entityType,  airportCode;
    public int entityId;

    /**
     * Parameter order is userId, entityId, entityType, airportCode, which differs from the field
     * declaration order.
     */
    public LikeDetailsItemRequestModel(String userId, int entityId, String entityType, String airportCode) {
        this.userId = userId;
        this.entityId = entityId;
        this.entityType = entityType;
        this.airportCode = airportCode;
    }
}
