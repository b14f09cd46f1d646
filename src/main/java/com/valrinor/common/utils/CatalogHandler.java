/*
 * Maps a category id to its position in a nested category tree as a dash-joined index path such as
 * "1-0-2", and turns such a path back into integers. findLevel scans the top level and hands
 * deeper searches to the recursive getLevel overloads. A result of "-1" means the id was not
 * found. When the matched node has children, the path continues through first children, adding
 * "-0" at each step, until it reaches a leaf.
 */
package com.valrinor.common.utils;

import com.evrinex.gson.SimpleCat;
import com.evrinex.valrinor.database.obj.Categories;
import com.valrinor.common.data.DataAPI;

import java.util.ArrayList;
import java.util.List;

public class CatalogHandler {
    /**
     * The first match in list order wins. Example: a match at top-level entry 1, whose first child
     * is a leaf, gives "1-0". A match at leaf child 2 of top-level entry 0 gives "0-2".
     */
    public static String findLevel(String catId, ArrayList<SimpleCat> simpleCats) {
        String path = "-1";

        for (int i = 0; i < DataAPI.getLength(simpleCats); i++) {
            SimpleCat simpleCat = simpleCats.get(i);

            if (DataAPI.isEqual(catId, simpleCat.getId())) {
                if (DataAPI.isEmpty(simpleCat.getCategories())) {
                    path = String.valueOf(i);
                } else {
                    path = getLevel(String.valueOf(i), simpleCat.getCategories());
                }

                break;
            } else if (!DataAPI.isEmpty(simpleCat.getCategories())) {

                String result = getLevel(catId, simpleCat.getCategories(), String.valueOf(i));
                if (!DataAPI.isEqual("-1", result)) {
                    path = result;
                    break;
                }
            }
        }

        return path;
    }

    /**
     * Depth-first search below one node. level is the path to that node, and each step down
     * appends "-i".
     */
    public static String getLevel(String catId, ArrayList<Categories> categories, String level) {
        String path = "-1";

        for (int i = 0; i < categories.size(); i++) {
            Categories cat = categories.get(i);
            if (DataAPI.isEqual(cat.getId(), catId)) {
                if (DataAPI.isEmpty(cat.getCategories())) {
                    path = getLevel(i, level);
                } else {
                    path = getLevel(getLevel(i, level), cat.getCategories());
                }

                break;
            } else if (!DataAPI.isEmpty(cat.getCategories())) {

                String result = getLevel(catId, cat.getCategories(), getLevel(i, level));
                if (!DataAPI.isEqual("-1", result)) {
                    path = result;
                    break;
                }
            }
        }

        return path;
    }

    /**
     * Appends "-0" whenever DataAPI.getBean returns a non-null first child, then repeats with that
     * child's own list. For example, "1" with one nested level of first children becomes "1-0".
     */
    public static String getLevel(String level, ArrayList<Categories> categories) {
        Categories categories1 = DataAPI.getBean(categories, 0);
        if (categories1 != null) {
            level = level + "-" + 0;

            if (!DataAPI.isEmpty(categories1.getCategories())) {
                level = getLevel(level, categories1.getCategories());
            }

        }
        return level;
    }

    public static String getLevel(int i, String level) {
        return level + "-" + i;
    }

    /**
     * 参数路径， 0层： “0”，一层：“0-0”，二层：“0-0-0”
     */
    public static List<Integer> getPositions(String path) {
        // Each dash-separated part goes through DataAPI.getInt, so "0-2-1" becomes [0, 2, 1].
        final List<Integer> li = new ArrayList<>();

        final String[] paths = path.split("-");
        for (final String path1 : paths) {
            li.add(DataAPI.getInt(path1));
        }

        return li;
    }
}
