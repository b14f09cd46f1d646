package com.talvario.valrinor.beans;

import java.io.Serializable;

/**
 * Answer of the e-mail sign-in: the session id, its expiry (ms) and the signed-in user.
 */
public class HSAccountLoginBean implements Serializable {
    public String session;
    public long expired;
    public HSOAuthUserBean user;
}
