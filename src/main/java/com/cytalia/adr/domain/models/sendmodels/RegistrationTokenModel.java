/*
 * Wraps a single token string passed to the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class RegistrationTokenModel {
    public String token;

    public RegistrationTokenModel(final String token) {
        this.token = token;
    }

}
