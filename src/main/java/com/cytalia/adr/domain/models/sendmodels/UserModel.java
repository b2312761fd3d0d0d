/*
 * Pairs a userName with a userID, both strings set through the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class UserModel {
    public String userName;
    public String userID;

    public UserModel(String userName, String userID) {
        this.userName = userName;
        this.userID = userID;
    }
}
