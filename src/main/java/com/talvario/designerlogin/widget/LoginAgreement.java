/*
 * Immutable pair of an agreement's display title and its link URL, used by PrivacyCheckBox.
 */
package com.talvario.designerlogin.widget;

public class LoginAgreement {

    public final String title;
    public final String url;

    public LoginAgreement(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
