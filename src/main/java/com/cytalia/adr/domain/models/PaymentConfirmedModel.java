/*
 * Confirmation record for one payment transaction; amount and creation time are strings, and
 * returnCode is an int paired with the text errDescription.
 */
package com.cytalia.adr.domain.models;

public class PaymentConfirmedModel {

    public long id;
    public String bkCode;
    public String statoTransazione;
    public String codiceTransazione;
    public String creazioneTransazione;
    public String importoTransazione;
    public String locale;
    public String deviceUser;
    public int returnCode;
    public String errDescription;
}
