/*
 * Pairs a socialName with a socialId, both strings set by the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class SocialModel {

    public String socialName;
    public String socialId;

    public SocialModel(String socialName, String socialId) {
        this.socialName = socialName;
        this.socialId = socialId;
    }
}
