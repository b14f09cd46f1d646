package com.talvario.valrinor.beans;

import java.io.Serializable;

/**
 * Answer of registering or (re)sending an activation code: the token the activation is made with.
 */
public class HSRegisterBean implements Serializable {
    public String token;
}
