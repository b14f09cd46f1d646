/*
 * One serializable pop record from the user pop query; UserPopUtil.extractPopIds reads only its
 * popId.
 */
package com.talvario.android.designerbusiness.popresource.entry;

import java.io.Serializable;

public class UserPopBean implements Serializable {

    public String popId;
    public String icon;
    public String title;
    public String desc;
    public String jumpUrlForApp;
}
