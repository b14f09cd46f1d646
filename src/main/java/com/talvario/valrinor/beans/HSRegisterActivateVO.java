package com.talvario.valrinor.beans;

/**
 * Activation input: the token of the last code sent and the code the user typed.
 */
public class HSRegisterActivateVO {
    public String token;
    public String code;
}
