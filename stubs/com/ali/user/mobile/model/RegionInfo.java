package com.ali.user.mobile.model;

/** Stand-in for the sign-in SDK's RegionInfo: the country/region a sign-in belongs to. */
public class RegionInfo {
    public String domain;
    public String name;
    public String code;
    public String checkPattern;
}
