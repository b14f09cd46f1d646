/*
 * Serializable session record with public fields for provider, ids, an expiry long, email and
 * password.
 */
package com.talvario.valrinor.beans;

import java.io.Serializable;

public class HSSessionInfoBean implements Serializable {
    public String provider;
    public String uid;
    public long expired;
    public String modified;
    public String sid;
    public String umsId;
    public String email;
    public String password;
}
