package com.cytalia.adr.domain.models;

/**
 * A single-field holder; message is null until set.
 */
public class CustomResponse {
    public String message;
}
