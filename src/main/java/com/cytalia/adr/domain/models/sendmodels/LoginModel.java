package com.cytalia.adr.domain.models.sendmodels;

public class LoginModel {
    public String emailAddress;
    public String password;

    /**
     * Both arguments are Strings, so the compiler does not catch swapped order. password is null
     * for the forgot-password request.
     */
    public LoginModel(String emailAddress, String password) {
        this.emailAddress = emailAddress;
        this.password = password;
    }
}
