/*
 * Holds one row of taxi pricing data, a position number plus destinazione and tariffa strings,
 * behind plain getters and setters with no checks, so either string may be null.
 * TaxiPricingAdapter shows destinazione and tariffa from each bean.
 */
package com.cytalia.adr.presentation.ui.adapters;

public class TaxiPricesBean {

    private int position;
    private String destinazione;
    private String tariffa;

    public TaxiPricesBean(int position, String destinazione, String tariffa) {
        this.position = position;
        this.destinazione = destinazione;
        this.tariffa = tariffa;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDestinazione() {
        return destinazione;
    }

    public void setDestinazione(String destinazione) {
        this.destinazione = destinazione;
    }

    public String getTariffa() {
        return tariffa;
    }

    public void setTariffa(String tariffa) {
        this.tariffa = tariffa;
    }
}
