/*
 * Serializable image record holding a remote url and a local one.
 */
package com.valrinor.hstoolv2.publish.model;

import java.io.Serializable;

public class LightChatImageModel implements Serializable {
    public String url;
    public String localUrl;
}
