package com.cytalia.adr.domain.models;

public class WeatherInfoModel {
    /**
     * Null until assigned.
     */
    public Raw raw;

    // Raw forecast values, keyed as in the service response
    public class Raw {
        /**
         * Every value is text; no units or conversion are applied here.
         */
        public String mfd;
        public String mft;
        public String mfi;
        public String mfn;
        public String mfl;
        public String mfw;
        public String mfv;
        public String mfh;
        public String dout;
        public String mfs;
        public String mfp;
    }
}
