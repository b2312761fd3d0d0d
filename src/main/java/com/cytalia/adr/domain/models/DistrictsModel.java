/*
 * District entry with its country; toString returns description for display.
 */
package com.cytalia.adr.domain.models;

public class DistrictsModel {

    public String locale, code, description;
    public long id;
    public CountriesModel country;

    public String toString() {
        return description;
    }
}
