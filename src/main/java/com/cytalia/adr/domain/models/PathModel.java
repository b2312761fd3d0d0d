/*
 * Holds a routing result as plain public fields: the route's attributes, the stops it visits, the
 * paths between them and any text messages. Each path splits into subpaths, and each subpath
 * carries point lists in three coordinate forms plus the points of interest along it. One
 * Attributes type describes the route, every stop, every path and every subpath alike, and one
 * Coordinates type serves every point. The nested classes are non-static inner classes, so
 * creating one in code needs an enclosing instance, for example pathModel.new Stops().
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PathModel implements Serializable {

    public Attributes attributes;
    public ArrayList<Stops> stops;
    public ArrayList<Paths> paths;
    public String[] messages;

    @Override
    public String toString() {
        return "Coordinates_UTM{" +
                "attributes=" + attributes +
                "stops=" + stops +
                "paths=" + paths +
                "messages=" + messages +
                '}';
    }

    /**
     * Shared descriptor for every level of the route; Time and Length are doubles, while
     * FirstStopID, LastStopID and ChangeSide are kept as strings.
     */
    public class Attributes implements Serializable {

        public int ID;
        public String Name;
        public double Time;
        public double Length;
        public String ObjectID;
        public String Profile;
        public int Side;
        public int Path_ID;
        public String Building;
        public String Floor;
        public String FirstStopID;
        public String LastStopID;
        public String ChangeSide;
        public int SubPath_ID;

        @Override
        public String toString() {
            return "Attributes{" +
                    "ID=" + ID +
                    ", Name='" + Name + '\'' +
                    ", Time='" + Time + '\'' +
                    ", Length='" + Length + '\'' +
                    ", ObjectID='" + ObjectID + '\'' +
                    ", Profile='" + Profile + '\'' +
                    ", Side=" + Side +
                    ", Path_ID=" + Path_ID +
                    ", Building='" + Building + '\'' +
                    ", Floor='" + Floor + '\'' +
                    ", FirstStopID='" + FirstStopID + '\'' +
                    ", LastStopID='" + LastStopID + '\'' +
                    ", ChangeSide='" + ChangeSide + '\'' +
                    ", SubPath_ID=" + SubPath_ID +
                    '}';
        }
    }

    /**
     * A single point with x, y, z and an m component; the same type fills the plain, UTM and WM
     * point lists, so which system a value uses depends only on the field that holds it.
     */
    public class Coordinates implements Serializable{

        public double x;
        public double y;
        public double z;
        public double m;

        @Override
        public String toString() {
            return "Coordinates_UTM{" +
                    "m=" + m +
                    "z=" + z +
                    "y=" + y +
                    "x=" + x +
                    '}';
        }
    }

    /**
     * A stop carries its location twice, once in coordinates_UTM and once in coordinates, together
     * with its own attributes.
     */
    public class Stops implements Serializable{
        public Coordinates coordinates_UTM;
        public Attributes attributes;
        public Coordinates coordinates;

        @Override
        public String toString() {
            return "Stops{" +
                    "coordinates_UTM=" + coordinates_UTM +
                    "attributes=" + attributes +
                    "coordinates=" + coordinates +
                    '}';
        }
    }

    public class Paths implements Serializable{

        public Attributes attributes;

        public ArrayList<Subpaths> subpaths;

        @Override
        public String toString() {
            return "Paths{" +
                    "attributes=" + attributes +
                    "subpaths=" + subpaths +
                    '}';
        }

        /**
         * Nested inside Paths, so an instance needs an enclosing Paths object; POI uses the
         * package's top-level Poi type because PathModel declares no Poi of its own.
         */
        public class Subpaths implements Serializable{
            public Attributes attributes;
            public ArrayList<Coordinates> points;
            public ArrayList<Coordinates> points_UTM;
            public ArrayList<Coordinates> points_WM;
            public ArrayList<Poi> POI;

            @Override
            public String toString() {
                return "Subpaths{" +
                        "attributes=" + attributes +
                        ", points=" + points +
                        ", points_UTM=" + points_UTM +
                        ", points_UTM=" + points_WM +
                        ", POI=" + POI +
                        '}';
            }
        }
    }

}
