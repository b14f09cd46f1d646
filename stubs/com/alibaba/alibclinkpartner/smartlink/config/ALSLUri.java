package com.alibaba.alibclinkpartner.smartlink.config;

/**
 * Stand-in for the app-link partner SDK's ALSLUri: one link to open in another app. a the link,
 * b the target app's name, c what to do when the app is missing, e the back URL to this app,
 * g the link type, h the target package.
 */
public class ALSLUri {
    public String a;
    public String b;
    public ALSLdegradeType c;
    public String e;
    public String g;
    public String h;

    public enum ALSLdegradeType {
        None, H5, Download
    }
}
