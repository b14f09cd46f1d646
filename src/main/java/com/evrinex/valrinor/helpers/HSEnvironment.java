package com.evrinex.valrinor.helpers;

/**
 * Where the tool's server content lives. The product lists' host is the system property
 * "valrinor.products.host" when set, else the products host the product models come from.
 */
public class HSEnvironment {
    public static final String PRODUCTS_HOST_PROPERTY = "valrinor.products.host";

    /** The base url of the product plists, ending in "/". */
    public static String getProductPlistCloudFront() {
        String host = System.getProperty(PRODUCTS_HOST_PROPERTY, "https://products.example/");
        return host.endsWith("/") ? host : host + "/";
    }
}
