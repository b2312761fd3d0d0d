/*
 * Holds a list of settings summary contents. Each content keeps most of its values in private
 * fields reached through getters and setters, while lldsc and ltt are public fields with no
 * accessors. The accessors only read and write the fields, with no checks or conversions.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;
import java.util.List;

public class SettingsSummaryModel {

    public ArrayList<SettingsSummaryContent> contents;

    public class SettingsSummaryContent {

        private String id;

        private String i1;

        private String ct;

        private String wm;

        private String wt;

        private String wc;

        private String ldsc;

        /**
         * Wildcard list: setLalst accepts a list of any element type and stores that reference,
         * and getLalst returns it, so its items can only be read as Object.
         */
        private List<?> lalst;

        private String imn;

        private String lltdsc;

        private String lladsc;

        private String lltt;


        /**
         * Each getter returns the field as stored, which is null when nothing has set it.
         */
        public String getImn() {
            return imn;
        }

        public void setImn(String imn) {
            this.imn = imn;
        }

        public String getLltt() {
            return lltt;
        }

        public void setLltt(String lltt) {
            this.lltt = lltt;
        }


        public String getWm() {
            return wm;
        }

        public void setWm(String wm) {
            this.wm = wm;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLladsc() {
            return lladsc;
        }

        public void setLladsc(String lladsc) {
            this.lladsc = lladsc;
        }


        public String getLdsc() {
            return ldsc;
        }

        public void setLdsc(String ldsc) {
            this.ldsc = ldsc;
        }

        public String getLltdsc() {
            return lltdsc;
        }

        public void setLltdsc(String lltdsc) {
            this.lltdsc = lltdsc;
        }


        public String getWc() {
            return wc;
        }

        public void setWc(String wc) {
            this.wc = wc;
        }

        public String getI1() {
            return i1;
        }

        public void setI1(String i1) {
            this.i1 = i1;
        }


        public List<?> getLalst() {
            return lalst;
        }

        public void setLalst(List<?> lalst) {
            this.lalst = lalst;
        }


        /**
         * Public and without accessors, unlike the private fields above; lldsc is distinct from
         * ldsc, and ltt from lltt, which do have getters and setters.
         */
        public String lldsc;

        public String ltt;

    }
}
