package com.ali.user.mobile.model;

/** Stand-in for the sign-in SDK's SNSSignInAccount: an account a social sign-in hands back. */
public class SNSSignInAccount {
    public String snsType;
    public String userId;
    public String token;
    public String firstName;
    public String lastName;
    public String email;
    public String app_id;
}
