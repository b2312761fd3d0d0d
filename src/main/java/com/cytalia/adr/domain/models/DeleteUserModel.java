package com.cytalia.adr.domain.models;

/**
 * Answer of the delete-user call. body is true when the account was deleted; message is the
 * server's explanation otherwise, and may be null.
 */
public class DeleteUserModel {

    private boolean body;

    private String message;

    public boolean getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }
}
