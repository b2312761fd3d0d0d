/*
 * One past payment: a Transaction with its status, codes and amount, plus the Products bought in
 * it. Unlike the confirmation model, the creation time and transaction code are longs and the
 * amount is an int.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class PaymentHistoryModel {




    public Transaction transaction;
    public ArrayList<Product> products;
    public class Transaction{

        public String bkCode;
        public int userId;
        public String statoTransazione;
        public String descSstatoTransazione;
        public long creazioneTransazione;
        public long codiceTransazione;
        public String locale;
        public int importoTransazione;
        public String deviceId;
        public int returnCode;
        public String errDescription;
        public int id;

    }

    /**
     * unitAmount and totAmount are ints, while qty is a string.
     */
    public class Product{
        public int id;
        public String codeSapProduct;
        public String descrProduct;
        public String descrProductShort;
        public int unitAmount;
        public int totAmount;
        public String qty;
    }
}
