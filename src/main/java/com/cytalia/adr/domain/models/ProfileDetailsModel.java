/*
 * User profile data held only as strings, including birthdate, newsletter and userImage, so any
 * date or flag value is kept as text.
 */
package com.cytalia.adr.domain.models;

public class ProfileDetailsModel {
    public String firstName;
    public String lastName;
    public String address;
    public String city;
    public String country;
    public String district;
    public String zipCode;
    public String emailAddress;
    public String language;
    public String birthdate;
    public String phone;
    public String businessName;
    public String newsletter;
    public String userImage;

}
