/*
 * Holds a list of scheduled bus runs whose fields, Italian and English comments included, are all
 * strings.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class TransportationBusModel {
    public ArrayList<BusModel> scheduledBus;

    public class BusModel {
        public String destination;
        public String time;
        public String terminus;
        public String operated;
        public String commentIta;
        public String commentEng;
    }
}
