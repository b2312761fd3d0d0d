/*
 * Holds profile fields for a user update. All are strings, newsletter and birthdate included, and
 * with no constructor each starts null.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class UpdateLiferayUserModel {
    public String emailAddress;
    public String firstName;
    public String lastName;
    public String address;
    public String district;
    public String city;
    public String zipCode;
    public String phone;
    public String newsletter;
    public String country;
    public String businessName;
    public String language;
    public String userImage;
    public String birthdate;
}
