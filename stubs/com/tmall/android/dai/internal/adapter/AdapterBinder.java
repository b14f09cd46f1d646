/** Stand-in for the on-device AI SDK's AdapterBinder: holds the adapters the host binds (none until it binds one). */
package com.tmall.android.dai.internal.adapter;

import com.tmall.android.dai.adapter.DAIUserAdapter;

public class AdapterBinder {
    private static volatile DAIUserAdapter userAdapter;

    public static DAIUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public static void bindUserAdapter(DAIUserAdapter adapter) {
        userAdapter = adapter;
    }
}
