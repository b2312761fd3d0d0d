/*
 * Holds billing details as fourteen short-named string fields. It has no constructor, so each
 * field starts null until assigned.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class invc {
    public String fn;
    public String ln;
    public String em;
    public String ph;
    public String addr;
    public String loc;
    public String prv;
    public String cap;
    public String cty;
    public String pty;
    public String bd;
    public String cmpn;
    public String vat;
    public String cf;
}
