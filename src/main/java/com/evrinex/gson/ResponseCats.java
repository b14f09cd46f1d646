package com.evrinex.gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer listing the catalog's product categories.
 */
public class ResponseCats implements Serializable {
    public ArrayList<SimpleCat> items = new ArrayList<SimpleCat>();
}
