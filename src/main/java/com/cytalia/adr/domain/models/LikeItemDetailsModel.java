/*
 * Like record; entityId is a string here but an int in the request model.
 */
package com.cytalia.adr.domain.models;

public class LikeItemDetailsModel {

    public String userId, entityType, entityId;
}
