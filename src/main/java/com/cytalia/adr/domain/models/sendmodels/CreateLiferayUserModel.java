/*
 * Carries the data for creating a user: names, a nested credential, a newsletter flag and a
 * language, all set in one constructor.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class CreateLiferayUserModel {
    public String firstName;
    public String lastName;
    public UserCredential userCredential;
    public boolean newsletter;
    public String language;

    public CreateLiferayUserModel(String firstName, String lastName, UserCredential userCredential, boolean newsletter, String language) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userCredential = userCredential;
        this.newsletter = newsletter;
        this.language = language;
    }

    /**
     * Static, so it can be built without an outer instance before being passed in; both fields
     * start null.
     */
    public static class UserCredential {

        public String password;
        public String emailAddress;

    }
}
