/*
 * Holds user profile fields, all strings except the newsletter flag.
 */
package com.cytalia.adr.domain.models;

public class GetLiferayUserModel {
    public String firstName;
    public String lastName;
    public String emailAddress;
    public String phone;
    public String address;
    public String zipCode;
    public String city;
    public String district;
    public String country;
    public String language;
    public String birthdate;
    public String licenseplate;
    public boolean newsletter;
    public String userImage;
    public String businessName;
}
