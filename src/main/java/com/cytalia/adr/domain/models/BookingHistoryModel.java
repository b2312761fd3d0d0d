/*
 * Holds one booking record made of billing entries, purchased products and the transaction that
 * paid for them.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class BookingHistoryModel {

    public ArrayList<Billing> billing;
    public ArrayList<Product> products;
    public TransactionModel transaction;

    public class Billing {
        public String ragioneSociale, tipoPersona, nome, cognome, codiceFiscale, indirizzo, citta;
        /**
         * cap is numeric, so it keeps digits only.
         */
        public int cap;
        public String nazione, piva, provincia, dataNascita, eMail;
        public long telefono;
    }

    public class Product {
        public String descrProduct,
                descrProductShort, transactionState,
                codeSapProduct;
        /**
         * Amounts are whole ints, so they carry no fractional part.
         */
        public int totAmount, unitAmount, id, qty;
    }

    public class TransactionModel {
        public String importoTransazione, locale, bkCode, statoTransazione, deviceId, errDescription;
        /**
         * Transaction code and creation value are longs, while importoTransazione is kept as a
         * string.
         */
        public long codiceTransazione, creazioneTransazione;
        public int id, userId, returnCode;
    }
}
