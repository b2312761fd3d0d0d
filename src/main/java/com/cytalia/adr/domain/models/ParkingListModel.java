/*
 * Holds the tariff list returned for parking and an error block with a code and messages.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class ParkingListModel implements Serializable{

    public Tariffs tarifflist;
    public Errors error ;

    public class Tariffs{

     /**
      * Array of Parking entries, one per tariff.
      */
     public Parking[] tariffs;

    }

    public class Errors{

        public String errorcode;
        /**
         * May hold several messages for one errorcode.
         */
        public String[] errormessages;

    }

    public class Parking implements Serializable{

       /**
        * Boxed Long, so a missing id is null.
        */
       public Long idpark;
       public String descriptionweb, tarifflist,
               description, airport, promoid,promodescription,bookingtype,availableplaces;
       /**
        * Rates and discounts are whole ints that default to 0 when unset.
        */
       public int baserate,boldiscount,bolrate,onlinediscount,onlinetariff;

        /**
         * Prints every field, in a different order from the declarations.
         */
        @Override
        public String toString() {
            // Strings are quoted and numbers are not, for example idpark=12, airport='X'.
            return "Parking{" +
                    "idpark=" + idpark +
                    ", descriptionweb='" + descriptionweb + '\'' +
                    ", description='" + description + '\'' +
                    ", airport='" + airport + '\'' +
                    ", baserate=" + baserate +
                    ", bolrate=" + bolrate +
                    ", boldiscount=" + boldiscount +
                    ", onlinediscount=" + onlinediscount +
                    ", onlinetariff=" + onlinetariff +
                    ", tarifflist='" + tarifflist + '\'' +
                    ", availableplaces='" + availableplaces + '\'' +
                    ", promoid='" + promoid + '\'' +
                    ", promodescription='" + promodescription + '\'' +
                    ", bookingtype='" + bookingtype + '\'' +
                    '}';
        }
    }

}
