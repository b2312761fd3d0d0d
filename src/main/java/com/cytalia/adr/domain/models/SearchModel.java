/*
 * Describes search results: each Poi has relative and plain geometry, attributes and a path made
 * of subpaths, and each subpath carries point arrays in two coordinate forms. Every coordinate,
 * time and length is a string, so numeric use needs parsing first. Within this file the nested Poi
 * shadows the package's top-level Poi.
 */
package com.cytalia.adr.domain.models;

public class SearchModel {

    private Poi[] poi;

    private String[] messages;

    @Override
    public String toString() {
        return "ClassPojo [poi = " + poi + ", messages = " + messages + "]";
    }

    public class Poi {
        public Geometry_rel geometry_rel;

        public Path path;

        public Attributes attributes;

        public Geometry geometry;

        @Override
        public String toString() {
            return "ClassPojo [geometry_rel = " + geometry_rel + ", path = " + path + ", attributes = " + attributes + ", geometry = " + geometry + "]";
        }

        /**
         * Path and Subpaths declare no Attributes of their own, so both attributes fields use
         * Poi.Attributes, and a path and each of its subpaths share one attribute schema.
         */
        public class Path {

            public Subpaths[] subpaths;

            public Attributes attributes;

            @Override
            public String toString() {
                return "ClassPojo [subpaths = " + subpaths + ", attributes = " + attributes + "]";
            }

            public class Subpaths {

                public Points_UTM[] points_UTM;

                public Points[] points;

                public Attributes attributes;

                @Override
                public String toString() {
                    return "ClassPojo [points_UTM = " + points_UTM + ", points = " + points + ", attributes = " + attributes + "]";
                }

                /**
                 * Points_UTM and Points have the same four string fields but are distinct types,
                 * so values cannot move between the two arrays without copying field by field.
                 */
                public class Points_UTM {

                    public String z;

                    public String m;

                    public String y;

                    public String x;

                    @Override
                    public String toString() {
                        return "ClassPojo [m = " + m + ", z = " + z + ", y = " + y + ", x = " + x + "]";
                    }
                }

                public class Points {

                    public String z;

                    public String m;

                    public String y;

                    public String x;

                    @Override
                    public String toString() {
                        return "ClassPojo [m = " + m + ", z = " + z + ", y = " + y + ", x = " + x + "]";
                    }
                }
            }
        }

        /**
         * Time and Length are strings here, unlike the doubles in PathModel.Attributes, so they
         * must be parsed before any arithmetic.
         */
        public class Attributes {

            public String Name;

            public String LastStopID;

            public String Path_ID;

            public String Time;

            public String FirstStopID;

            public String Length;

            public String Building;

            public String Floor;

            public String profile;

            @Override
            public String toString() {
                return "ClassPojo [Name = " + Name + ", LastStopID = " + LastStopID + ", Path_ID = " + Path_ID + ", Time = " + Time + ", FirstStopID = " + FirstStopID + ", Length = " + Length + ", Building = " + Building + ", Floor = " + Floor + ", profile = " + profile + "]";
            }
        }

        /**
         * Geometry_rel and Geometry hold the same string x, y, z fields but are separate types.
         */
        public class Geometry_rel {

            public String z;

            public String y;

            public String x;

            @Override
            public String toString() {
                return "ClassPojo [z = " + z + ", y = " + y + ", x = " + x + "]";
            }
        }

        public class Geometry {

            public String z;

            public String y;

            public String x;

            @Override
            public String toString() {
                return "ClassPojo [z = " + z + ", y = " + y + ", x = " + x + "]";
            }
        }
    }
}
