/*
 * Describes promotional points of interest together with the route to each: attributes, three
 * coordinate variants and a path typed as PathModel.Paths, so its subpaths, point lists and own
 * POI lists follow PathModel's structure. Within this file the nested Poi shadows the package's
 * top-level Poi.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class PathPromoModel {

	public ArrayList<Poi> poi;

	public class Poi {
		public Attributes attributes;
		public Coordinates geometry;
		public Coordinates geometry_rel;
		public Coordinates geometry_WM;
		public PathModel.Paths path;

		@Override
		public String toString() {
			return "Poi{" +
					"attributes='" + attributes + '\'' +
					", geometry='" + geometry + '\'' +
					", geometry_rel='" + geometry_rel + '\'' +
					", geometry_WM='" + geometry_WM + '\'' +
					", path='" + path + '\'' +
					'}';
		}

		/**
		 * Three-value point with no m component, unlike PathModel.Coordinates; geometry,
		 * geometry_rel and geometry_WM all use it.
		 */
		public class Coordinates {

			public double x;
			public double y;
			public double z;

			@Override
			public String toString() {
				return "Coordinates{" +
						"z=" + z +
						", y=" + y +
						", x=" + x +
						'}';
			}
		}

		/**
		 * Mixes identifiers (ID, IDADR, ID_SHOP) with routing figures (Side, Time, Length,
		 * Profile); Active and Visible are ints rather than booleans.
		 */
		public class Attributes {
			public int ID;
			public int IDADR;
			public int ID_SHOP;
			public String SISTEMAADR;
			public String NomePOI;
			public String Building;
			public String Floor;
			public int Active;
			public int  Visible;
			public Category Category;
			public int Side;
			public double Time;
			public double Length;
			public String Profile;


			@Override
			public String toString() {
				return "Attributes{" +
						"ID=" + ID +
						", IDADR=" + IDADR +
						", ID_SHOP=" + ID_SHOP +
						", SISTEMAADR='" + SISTEMAADR + '\'' +
						", NomePOI='" + NomePOI + '\'' +
						", Building='" + Building + '\'' +
						", Floor='" + Floor + '\'' +
						", Building='" + Building + '\'' +
						", Floor='" + Floor + '\'' +
						", Active='" + Active + '\'' +
						", Visible='" + Visible + '\'' +
						", Category='" + Category + '\'' +
						", Side=" + Side +
						", Time=" + Time +
						", Length=" + Length +
						", Profile='" + Profile + '\'' +
						'}';
			}

			/**
			 * Nested inside Attributes, which is itself inside Poi, so creating an instance needs
			 * both enclosing objects.
			 */
			public class Category {
				public int ID;
				public String Description;
				public String Name;

				@Override
				public String toString() {
					return "Category{" +
							"ID=" + ID +
							", Description='" + Description + '\'' +
							", Name='" + Name + '\'' +
							'}';
				}
			}
		}
	}
}
