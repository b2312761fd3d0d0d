/*
 * Pairs a uid with an invc billing record, both set through the constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class PaymentBKCRequestModel {
    public String uid;
    public invc invc;

    public PaymentBKCRequestModel(String uid, invc invc) {
        this.uid = uid;
        this.invc = invc;
    }

}
