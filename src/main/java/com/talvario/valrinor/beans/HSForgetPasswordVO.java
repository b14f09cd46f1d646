package com.talvario.valrinor.beans;

/**
 * What the forgot-password dialog hands to its listener: the e-mail as typed.
 */
public class HSForgetPasswordVO {
    public String email;
}
