/*
 * Wraps a messages object whose code and error are strings.
 */
package com.cytalia.adr.domain.models;

public class UnLikeItemDetailsModel {
    public Message messages;

    public class Message {
        public String code;
        public String error;
    }
}
