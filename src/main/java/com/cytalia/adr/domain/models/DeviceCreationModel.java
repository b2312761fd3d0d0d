package com.cytalia.adr.domain.models;

/**
 * A single-field holder; DeviceUserID is null until set.
 */
public class DeviceCreationModel {
    public String DeviceUserID;
}
