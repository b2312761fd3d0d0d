/*
 * Holds a response's id, msg and code as plain strings.
 */
package com.cytalia.adr.domain.models;

public class TrueResponse {
    public String id;
    public String msg;
    public String code;
}
