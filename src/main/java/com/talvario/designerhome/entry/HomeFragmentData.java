package com.talvario.designerhome.entry;

/**
 * Plain holder of two strings, both null until assigned.
 */
public class HomeFragmentData {
    public String first;
    public String second;
}
