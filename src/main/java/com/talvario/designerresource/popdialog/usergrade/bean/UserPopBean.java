/*
 * One pop item: its id, the dialog text and image, and the link opened on confirm.
 */
package com.talvario.designerresource.popdialog.usergrade.bean;

import java.io.Serializable;

public class UserPopBean implements Serializable {
    public String popId;
    public String title;
    public String icon;
    public String desc;
    public String jumpUrlForApp;
}
