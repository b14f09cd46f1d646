package com.evrinex.gson;

import com.evrinex.valrinor.database.obj.Categories;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A root category of the catalog as the server lists it: its id, name and categories.
 */
public class SimpleCat implements Serializable {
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
