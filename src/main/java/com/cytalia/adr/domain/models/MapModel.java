/*
 * Map entry with a nested Image of string dimensions and file data.
 */
package com.cytalia.adr.domain.models;

public class MapModel {

    public String description, floor, name;
    public String building;
    public long id;

    public class Image{
        /**
         * Every dimension and offset is a string.
         */
        public String height, offset_X, depth, width, disabled, offset_Y, imageFileName, resourceURL;
    }
    public Image image;
}
