package com.valrinor.android.push.bean;

import java.io.Serializable;

/**
 * A push message's body as parsed from its JSON: title, text and the link it opens.
 */
public class MessageDTO implements Serializable {
    public String title;
    public String text;
    public String url;
}
