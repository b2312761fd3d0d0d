/*
 * Carries a single bkc string, set through the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class AfterPaymentBKCModel {
    public String bkc;

    public AfterPaymentBKCModel(String bkc) {
        this.bkc = bkc;
    }
}
