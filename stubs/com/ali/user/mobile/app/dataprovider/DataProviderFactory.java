package com.ali.user.mobile.app.dataprovider;

import android.content.Context;

/** Stand-in for the sign-in SDK's DataProviderFactory: holds the app's data provider and the application context given at sign-in setup. */
public class DataProviderFactory {
    private static volatile DataProvider dataProvider;

    public static void setDataProvider(DataProvider provider) {
        dataProvider = provider;
    }

    /** Never null: without a provider set, one with the defaults is returned. */
    public static DataProvider getDataProvider() {
        DataProvider p = dataProvider;
        return p != null ? p : new DataProvider();
    }

    public static Context getApplicationContext() {
        DataProvider p = dataProvider;
        return p == null ? null : p.getContext();
    }
}
