/** Stand-in for the adapter SDK's AliBrowserAdaptService: the web-container service the host app provides to SDKs (plugins, opening pages). */
package com.ali.adapt.api.browser;

import android.os.Bundle;

import java.util.ArrayList;

public interface AliBrowserAdaptService {
    void registerPlugin(String name, ArrayList<String> methods, AliBrowserAdaptPlugin plugin);

    void unRegisterPlugin(String name, ArrayList<String> methods, AliBrowserAdaptPlugin plugin);

    void startPage(Bundle bundle);
}
