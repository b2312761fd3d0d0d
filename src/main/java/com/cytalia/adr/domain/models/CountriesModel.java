/*
 * Country entry whose toString returns description, so list widgets display that text.
 */
package com.cytalia.adr.domain.models;

public class CountriesModel {

    public String locale, code, description;
    public long id, capLength;
    public boolean ueMember;

    public String toString()
    {
        return description;
    }
}
