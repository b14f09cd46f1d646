package com.evrinex.valrinor.database.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalog category with its sub-categories, as the server lists them.
 */
public class Categories implements Serializable {
    public String id;
    public String name;
    public ArrayList<Categories> categories = new ArrayList<Categories>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }
}
