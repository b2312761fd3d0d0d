/*
 * Carries a bkc string and an l string, both set through the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class PostPaymentBKCRequestModel {
    public String bkc;
    public String l;

    public PostPaymentBKCRequestModel(String bkc, String l) {
        this.bkc = bkc;
        this.l = l;
    }
}
