/*
 * Reply after a payment is posted, with the same five string fields as PaymentModel.
 */
package com.cytalia.adr.domain.models;

public class PostPaymentModel {

    public String msg;
    public String errCode;
    public String returnCode;
    public String bkCode;
    public String errDescription;
}
