/*
 * Represents one point of interest with attributes, three geometry variants, coordinates, venue
 * details, linked promotions and the path that reaches it. Several values such as ID, Floor,
 * Building, x, y, NomePOI and Category also appear as top-level fields beside attributes, but
 * every ordering here reads only attributes.NomePOI. Natural order and COMPARE_BY_NAME are
 * case-sensitive, while EatAndDrinkNameComparator ignores case. All nested types are non-static
 * inner classes, so each instance holds a reference to its enclosing object.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class Poi implements Serializable, Comparable<Poi> {

    public ArrayList<PromotionsModel.Promo> promo;
    public Attributes attributes;
    public Geometry geometry;
    public Geometry geometry_rel;
    public Geometry geometry_WM;
    public Coords coords;
    public Details details;
    public Path path;
    public String ID;
    public String Floor;
    public String Building;
    public String x;
    public String y;
    public String NomePOI;
    /**
     * Typed as Attributes.Category, the same class used inside attributes, so it carries ID, Name,
     * Description and an optional nested Category.
     */
    public Attributes.Category Category;

    /**
     * Prints only coords, details and promo; attributes, geometry and path are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "POISearchModel{" +
                ", coords='" + coords + '\'' +
                ", details='" + details + '\'' +
                ", promo='" + promo + '\'' +
                '}';
    }

    public class Details implements Serializable {
        public String sdesc;
        public String desc;
        public String evd;
        public String hOpe;
        public String tel;
        public String hClo;
        public String tit;
        public int id;
        public String area;
        public String desAp;
        public String duty;
        public String mail;
        public String logo;
        public String img1;
        public ArrayList<String> catRef;
        public ArrayList<String> pecRef;
        public ArrayList<String> chAct;
        public String stit;
        public String loc;
        public String term;
        public String sito;
        public String air;
        public String Chck;

        @Override
        public String toString() {
            return "Details{" +
                    "sdesc='" + sdesc + '\'' +
                    ", desc='" + desc + '\'' +
                    ", evd='" + evd + '\'' +
                    ", hOpe='" + hOpe + '\'' +
                    ", tel='" + tel + '\'' +
                    ", hClo='" + hClo + '\'' +
                    ", tit='" + tit + '\'' +
                    ", id=" + id +
                    ", area='" + area + '\'' +
                    ", desAp='" + desAp + '\'' +
                    ", duty='" + duty + '\'' +
                    ", mail='" + mail + '\'' +
                    ", logo='" + logo + '\'' +
                    ", img1='" + img1 + '\'' +
                    ", catRef='" + catRef + '\'' +
                    ", pecRef='" + pecRef + '\'' +
                    ", chAct='" + chAct + '\'' +
                    ", stit='" + stit + '\'' +
                    ", loc='" + loc + '\'' +
                    ", term='" + term + '\'' +
                    ", sito='" + sito + '\'' +
                    ", air='" + air + '\'' +
                    ", Chck='" + Chck + '\'' +
                    '}';
        }
    }


    /**
     * y and z are declared after toString but are ordinary fields; the output always lists x, y, z
     * in that order.
     */
    public class Coords implements Serializable {
        public double x;

        @Override
        public String toString() {
            return "Coords{" +
                    "x=" + x +
                    ", y=" + y +
                    ", z=" + z +
                    '}';
        }

        public double y;
        public double z;
    }

    public class Geometry implements Serializable {
        public double z;
        public double y;
        public double x;
    }

    /**
     * Path.attributes uses the Attributes class nested in Path, not Poi.Attributes, so it has only
     * Name, Path_ID, Building and Floor, all strings.
     */
    public class Path implements Serializable {
        public ArrayList<String> subpaths;
        public Attributes attributes;

        public class Attributes implements Serializable {
            public String Name;
            public String Path_ID;
            public String Building;
            public String Floor;
        }

    }

    /**
     * Case-sensitive ascending order by attributes.NomePOI, the same rule as compareTo. Both
     * points need non-null attributes and NomePOI, or the call throws NullPointerException. Upper
     * case sorts first: "Zara" comes before "apple" because 'Z' is 90 and 'a' is 97.
     */
    public static Comparator<Poi> COMPARE_BY_NAME = new Comparator<Poi>() {
        @Override
        public int compare(Poi poi, Poi t1) {
            return poi.attributes.NomePOI.compareTo(t1.attributes.NomePOI);
        }
    };

    /**
     * Case-insensitive order: both names are upper-cased with the default locale before comparing,
     * so "apple" becomes "APPLE" and sorts before "ZARA". Null attributes or names throw
     * NullPointerException.
     */
    public static Comparator<Poi> EatAndDrinkNameComparator = new Comparator<Poi>() {
        @Override
        public int compare(Poi poi1, Poi poi2) {
            String PoiName1 = poi1.attributes.NomePOI.toUpperCase();
            String PoiName2 = poi2.attributes.NomePOI.toUpperCase();
            //ascending order
            return PoiName1.compareTo(PoiName2);
        }};

    /**
     * Natural ordering used by Collections.sort and sorted collections; two different points with
     * the same NomePOI compare as 0, so a TreeSet would keep only one of them.
     */
    @Override
    public int compareTo(Poi val) {
        return this.attributes.NomePOI.compareTo(val.attributes.NomePOI);
    }


    /**
     * Main descriptive record: identifiers, location fields, Time and Length, promotion and like
     * flags, three flat category strings beside a structured Category, and the other store
     * locations in multistoreIds.
     */
    public class Attributes implements Serializable {
        public int ID;
        public int IDADR;
        public String NomePOI;
        public String Building;
        public String Floor;
        public String Side;
        public double Time;
        public double Length;
        public String Airport;
        public boolean hasPromo;
        public boolean inEvidence;
        public int likeCounter;
        public boolean isLikedByUser;
        public String SISTEMAADR;
        public String imageUrl;
        public int Active;
        public String Category_1;
        public String Category_2;
        public String Category_3;
        public String Profile;
        public Category Category;
        public String x;
        public String y;
        public String loc;
        public ArrayList<MultistoreIds> multistoreIds;

        @Override
        public String toString() {
            return "Attributes{" +
                    "ID=" + ID +
                    ", IDADR=" + IDADR +
                    ", NomePOI='" + NomePOI + '\'' +
                    ", Building='" + Building + '\'' +
                    ", Floor='" + Floor + '\'' +
                    ", Side='" + Side + '\'' +
                    ", Time=" + Time +
                    ", Length=" + Length +
                    ", Airport='" + Airport + '\'' +
                    ", hasPromo=" + hasPromo +
                    ", inEvidence=" + inEvidence +
                    ", likeCounter=" + likeCounter +
                    ", isLikedByUser=" + isLikedByUser +
                    ", SISTEMAADR='" + SISTEMAADR + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", Active=" + Active +
                    ", Category_1='" + Category_1 + '\'' +
                    ", Category_2='" + Category_2 + '\'' +
                    ", Category_3='" + Category_3 + '\'' +
                    ", Profile='" + Profile + '\'' +
                    ", Category=" + Category +
                    ", x='" + x + '\'' +
                    ", y='" + y + '\'' +
                    ", loc='" + loc + '\'' +
                    ", multistoreIds=" + multistoreIds +
                    '}';
        }

        /**
         * A Category can hold another Category in its own Category field, and toString prints that
         * one recursively, stopping when the field is null. Only the three-argument constructor
         * exists, and it leaves the nested Category null.
         */
        public class Category implements Serializable {


            public int ID;
            public String Name;
            public String Description;
            public Category Category;

            public Category(int id, String name, String description) {
                this.ID = id;
                this.Name = name;
                this.Description = description;
            }

            @Override
            public String toString() {
                return "Category{" +
                        "ID=" + this.ID +
                        ", Name='" + Name + '\'' +
                        ", Description='" + Description + '\'' +
                        ", Category='" + Category + '\'' +
                        '}';
            }
        }

        /**
         * One further location of the same store with its own building, floor and x, y position;
         * the empty constructor leaves every field at its default of 0 or null.
         */
        public class MultistoreIds implements Serializable {
            public int ID;
            public String Building;
            public String Floor;
            public double x;
            public double y;
            public String name;

            public MultistoreIds() {
            }

            public MultistoreIds(int id, String building, String floor, double x, double y, String name) {
                this.ID = id;
                this.Building = building;
                this.Floor = floor;
                this.x = x;
                this.y= y;
                this.name = name;
            }

            @Override
            public String toString() {
                return "MultistoreIds{" +
                        "ID=" + ID +
                        ", Building='" + Building + '\'' +
                        ", Floor='" + Floor + '\'' +
                        ", x=" + x +
                        ", y=" + y +
                        '}';
            }
        }


    }
}
