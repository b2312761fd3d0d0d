/*
 * Holds three separate train lists, each with its own getter and setter: a general list and two
 * lists kept apart as normal and highway trains.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.TransportationTrainModel;

import java.util.ArrayList;

public interface TrainsCommunicator {
    ArrayList<TransportationTrainModel.TrainModel> getTrainsItems();

    /**
     * Pairs with getTrainsItems, despite the parameter's name.
     */
    void setTrainsItems(ArrayList<TransportationTrainModel.TrainModel> normalTrainsItems);

    void setNormalTrainsItems(ArrayList<TransportationTrainModel.TrainModel> normalTrainsItems);

    ArrayList<TransportationTrainModel.TrainModel> getNormalTrainsItems();

    void setHighwayTrainsItems(ArrayList<TransportationTrainModel.TrainModel> highwayTrainsItems);

    ArrayList<TransportationTrainModel.TrainModel> getHighwayTrainsItems();

}
