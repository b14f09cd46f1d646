/*
 * Holds one catalog category: its name, product list, optional parent id and a sub-category list
 * that callers fill through the live list getSubCategs returns. Emphasis is parsed from a string
 * once, and a missing icon is looked up lazily in a shared id-to-icon table.
 */
package com.evrinex.valrinor.database.obj;

import com.evrinex.valrinor.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    public boolean emphasize = false;
    private String m_icon;
    private int m_id;
    private int m_internalId;
    private String m_name;
    private Integer m_parent;
    private ArrayList<Product> m_products;
    /**
     * Final but mutable: getSubCategs hands out this same list, so callers add children to it
     * directly.
     */
    private final ArrayList<Category> m_subCategs = new ArrayList();

    public Category(String name, ArrayList<Product> products, Integer parentId, int internalCategoryId, String icon, String emphasize) {
        this.m_name = name;
        this.m_products = products;
        this.m_parent = parentId;
        this.m_internalId = internalCategoryId;
        this.m_icon = icon;
        // Only the exact string "1" turns emphasis on; null or any other value leaves it false.
        boolean isEmphasized = emphasize != null && emphasize.equals("1");
        this.emphasize = isEmphasized;
    }

    public int getId() {
        return this.m_id;
    }

    public void setId(int id) {
        this.m_id = id;
    }

    public String getIcon() {
        // A null icon is looked up by getId, which stays 0 until setId runs; if the table has no
        // entry the field stays null and the lookup repeats on the next call.
        if (this.m_icon == null) {
            this.m_icon = (String) Constants.getCategoriesIcons().get(getId());
        }
        return this.m_icon;
    }

    public ArrayList<Category> getSubCategs() {
        return this.m_subCategs;
    }

    public String getName() {
        return this.m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public ArrayList<Product> getProducts() {
        return this.m_products;
    }

    public Integer getParent() {
        return this.m_parent;
    }

    public void setParent(Integer parent) {
        this.m_parent = parent;
    }

    public int getInternalId() {
        return this.m_internalId;
    }

    public void setInternalId(int internalId) {
        this.m_internalId = internalId;
    }
}
