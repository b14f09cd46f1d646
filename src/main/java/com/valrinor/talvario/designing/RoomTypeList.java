/*
 * Builds the localized names of the room categories from string resources.
 */
package com.valrinor.talvario.designing;

import com.evrinex.valrinor.ValriNorApplication;
import com.talvario.android.designer.R;

import java.util.Arrays;
import java.util.List;

public class RoomTypeList {
    /**
     * Resolves a string resource id through the application object, so no activity context is
     * needed.
     */
    public static String getString(final int id) {
        return ValriNorApplication.getApp().getResources().getString(id);
    }

    /**
     * Returns 22 names in a fixed order. Each call builds a new list and looks up every string
     * again, so the names follow the current resource configuration. The list is fixed-size: set
     * works, but add and remove throw UnsupportedOperationException.
     */
    public static List<String> getRoomTypeList() {
        return Arrays.asList(
                getString(R.string.Bathroom),
                getString(R.string.Bedroom),
                getString(R.string.Dining_Room),
                getString(R.string.Kids_Room),
                getString(R.string.Kitchen),
                getString(R.string.Living_Room),
                getString(R.string.Office),
                getString(R.string.Other_Room),
                getString(R.string.Outdoors),
                getString(R.string.Commercial_Public_Exterior),
                getString(R.string.Commercial_Public_Interior),
                getString(R.string.Residential_Exterior),
                getString(R.string.Entrance_Hallway),
                getString(R.string.Product_Showcase),
                getString(R.string.Floor_Plan),
                getString(R.string.Studio),
                getString(R.string.Basement),
                getString(R.string.Home_Cinema),
                getString(R.string.Library),
                getString(R.string.Den),
                getString(R.string.Sketch),
                getString(R.string.Porch_Balcony));
    }
}
