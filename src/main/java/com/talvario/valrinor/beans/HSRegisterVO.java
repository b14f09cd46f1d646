package com.talvario.valrinor.beans;

/**
 * Sign-up form values; registerCode is the optional invitation (mgm) code.
 */
public class HSRegisterVO {
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String registerCode;
}
