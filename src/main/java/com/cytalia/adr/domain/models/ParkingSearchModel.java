/*
 * Search and edit parameters for a parking request.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class ParkingSearchModel implements Serializable {

    /**
     * Dates, months and codes are all strings.
     */
    public String airportCode, vehicleType,
            licenseplate,promocode,startDate,endDate,telepassCode,telepassPremium,acicode,startMonth,endMonth;
    /**
     * reservationid and isEdit default to 0 and false when unset.
     */
    public long reservationid;
    public boolean isEdit;

}
