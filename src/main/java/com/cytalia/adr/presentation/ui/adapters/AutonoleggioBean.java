/*
 * Holds one row of AutonoleggioAdapter data: a logo drawable id or logo text, plus airport,
 * position and phone strings, all set by the constructor and changeable through setters.
 */
package com.cytalia.adr.presentation.ui.adapters;

public class AutonoleggioBean {

    /**
     * Parameters come in the order posizione then telefono; since both are Strings, passing them
     * in swapped order compiles and puts the wrong text in each field.
     */
    public AutonoleggioBean(int imgLogo, String textLogo, String aeroporto, String posizione, String telefono) {
        this.imgLogo = imgLogo;
        this.textLogo = textLogo;
        this.aeroporto = aeroporto;
        this.posizione = posizione;
        this.telefono = telefono;
    }

    private int imgLogo;
    private String textLogo;
    private String aeroporto;
    private String posizione;
    private String telefono;

    public int getImgLogo() {
        return imgLogo;
    }

    public void setImgLogo(int imgLogo) {
        this.imgLogo = imgLogo;
    }

    public String getTextLogo() {
        return textLogo;
    }

    public void setTextLogo(String textLogo) {
        this.textLogo = textLogo;
    }

    public String getAeroporto() {
        return aeroporto;
    }

    public void setAeroporto(String aeroporto) {
        this.aeroporto = aeroporto;
    }

    public String getPosizione() {
        return posizione;
    }

    public void setPosizione(String posizione) {
        this.posizione = posizione;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
