/*
 * Holds a list of train entries; all eight TrainModel fields are strings kept as received, with no
 * parsing here.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class TransportationTrainModel {
    public ArrayList<TrainModel> trainList;

    public class TrainModel {
        public String destinazione;
        public String orario;
        public String numeroTreno;
        public String categoria;
        public String binario_programmato;
        public String binario_effettivo;
        public String ritardo;
        public String note;
    }
}
