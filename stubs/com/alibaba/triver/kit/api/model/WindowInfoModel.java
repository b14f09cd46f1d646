package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's window settings of a page (from its start parameters):
 * a the title text colour, b the title bar's background image, c the page tag, d the bar style
 * ("light" or "dark"), e the default title, f the title bar colour; g whether the page may change
 * the bar's background, h whether the title is transparent, i whether the title bar shows, j
 * whether the app's name shows, k whether its logo shows (null when not set).
 */
public class WindowInfoModel {

    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public boolean g;
    public boolean h;
    public boolean i = true;
    public boolean j;
    public Boolean k;
}
