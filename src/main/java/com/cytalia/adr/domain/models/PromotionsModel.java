/*
 * Holds a list of promotions; each Promo carries texts, images, dates, its coupons, the shops it
 * applies to, the linked point of interest and like data. Promo, Category and the classes inside
 * Promo are non-static inner classes, so each instance keeps a reference to its enclosing object
 * and must be created through one, for example model.new Promo().
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionsModel {
	public class Promo implements Serializable{
		public ArrayList<Coupons> coupons;
		public ArrayList<Shops> shops;
		/**
		 * Shop ids kept as boxed Integers, separate from the fuller shop records in shops.
		 */
		public ArrayList<Integer> shIds;
		public String cat;
		public String sdesc;
		public String desc;
		public String pdf;
		public String tit;
		public int ord;
		public String area;
		public String desAp;
		public int id;
		public String expDt;
		public String logo;
		public String lnUrl;
		public String img1;
		public String apt;
		public String stit;
		public String loc;
		public String strDt;
		public String prkg;
		public String partn;
		public String linkedPoiName;
		public int linkedPoiID;
		public String linkedPoiSubcategory;
		public int likeCounter;
		public boolean isLikedByUser;


		@Override
		public String toString() {
			return "Promo{" +
					"cat='" + cat + '\'' +
					", sdesc='" + sdesc + '\'' +
					", desc='" + desc + '\'' +
					", pdf='" + pdf + '\'' +
					", ord=" + ord +
					", tit='" + tit + '\'' +
					", id=" + id +
					", area='" + area + '\'' +
					", desAp='" + desAp + '\'' +
					", expDt='" + expDt + '\'' +
					", logo='" + logo + '\'' +
					", lnUrl='" + lnUrl + '\'' +
					", img1='" + img1 + '\'' +
					", apt='" + apt + '\'' +
					", stit='" + stit + '\'' +
					", loc='" + loc + '\'' +
					", strDt='" + strDt + '\'' +
					", partn='" + partn + '\'' +
					", linkedPoiID=" + linkedPoiID +
					", linkedPoiName='" + linkedPoiName + '\'' +
					", linkedPoiSubcategory='" + linkedPoiSubcategory + '\'' +
					", shIds=" + shIds +
					", coupons=" + coupons +
					", prkg='" + prkg + '\'' +
					", shops=" + shops +
					", likeCounter=" + likeCounter +
					", isLikedByUser=" + isLikedByUser +
					'}';
		}

		/**
		 * One coupon of the promotion; idPrm is the only numeric field, and all others, including
		 * imgQr, are strings.
		 */
		public class Coupons implements Serializable{
			public int idPrm;
			public String cpnSta;
			public String cpnEna;
			public String cpnEnd;
			public String cpnCod;
			public String imgQr;

			@Override
			public String toString() {
				return "Coupons{" +
						"idPrm=" + idPrm +
						", cpnSta='" + cpnSta + '\'' +
						", cpnEna='" + cpnEna + '\'' +
						", cpnEnd='" + cpnEnd + '\'' +
						", cpnCod='" + cpnCod + '\'' +
						", imgQr='" + imgQr + '\'' +
						'}';
			}
		}

		/**
		 * id and ID are two separate fields. Category resolves to PromotionsModel.Category rather
		 * than Poi's, and Length is a float.
		 */
		public class Shops implements Serializable{
			public int id;
			public int ID;
			public String tit;
			public String loc;
			public String NomePOI;
			public Category Category;
			public String Building;
			public String Floor;
			public float Length;

			@Override
			public String toString() {
				return "Shops{" +
						"id=" + id +
						"ID=" + ID +
						", tit='" + tit + '\'' +
						", loc='" + loc + '\'' +
						", NomePOI='" + NomePOI + '\'' +
						", Category=" + Category +
						", Building='" + Building + '\'' +
						", Floor='" + Floor + '\'' +
						", Length=" + Length +
						'}';
			}
		}
	}
	/**
	 * Only a two-argument constructor exists, so every instance gets a name and description when
	 * created; unlike Poi's Category it has no ID or nested Category.
	 */
	public class Category implements Serializable{

		public String Name;
		public String Description;

		public Category(String name, String description) {
			this.Name = name;
			this.Description = description;
		}

		@Override
		public String toString() {
			return "Category{" +
					", Name='" + Name + '\'' +
					", Description='" + Description + '\'' +
					'}';
		}
	}

	/**
	 * Top-level list of promotions, declared after the nested classes.
	 */
	public ArrayList<Promo> promo;
}
