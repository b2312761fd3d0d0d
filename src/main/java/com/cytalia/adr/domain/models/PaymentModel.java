/*
 * Reply to a payment request, with message, error code, return code, bkCode and error text, all as
 * strings.
 */
package com.cytalia.adr.domain.models;

public class PaymentModel {

    public String msg;
    public String errCode;
    public String returnCode;
    public String bkCode;
    public String errDescription;

}
