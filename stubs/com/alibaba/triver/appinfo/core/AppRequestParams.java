package com.alibaba.triver.appinfo.core;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

/**
 * Stand-in for the mini-app container's request of app infos: the main app (id, version), the
 * other apps asked with it, the opening address and start parameters.
 */
public class AppRequestParams {

    public Pair<String, String> mainRequest;
    public List<Pair<String, String>> extRequest;
    public String oriUrl;
    public Bundle startParams;
}
