package com.talvario.designerhome.entry;

/**
 * Plain holder of two strings, both null until assigned.
 */
public class HomeFragmentData {
    public String first;
    public String second;
    // the home tab's id ("-1" recommend, "-2" follow) and its title
    public String id;
    public String name;
}
