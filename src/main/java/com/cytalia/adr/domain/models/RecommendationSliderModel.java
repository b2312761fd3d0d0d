/*
 * Slider content: ilst is a list of strings, and lalst is a list of ItemLink entries, each with
 * four string fields.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.List;

public class RecommendationSliderModel implements Serializable {
    public List<String> ilst;

    public List<ItemLink> lalst;

    public class ItemLink {
        public String lcd;

        public String lt;

        public String lty;

        public String lu;

    }



}
