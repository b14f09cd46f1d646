package com.talvario.valrinor.beans;

import java.io.Serializable;

/**
 * Answer of the account activation: the new session, its expiry (0 when the server gives none)
 * and the user.
 */
public class HSActiveBean implements Serializable {
    public String session;
    public long expired;
    public HSOAuthUserBean user;
}
