/*
 * Serializable record of one OAuth user: ids, provider and platform, status, modified value and
 * name parts, all public strings.
 */
package com.talvario.valrinor.beans;

import java.io.Serializable;

public class HSOAuthUserBean implements Serializable {

    public String uid;
    public String uniqueTag;
    public String platform;
    public String providerUserId;
    public String provider;
    public String modified;
    public String status;
    public String firstName;
    public String lastName;

}
