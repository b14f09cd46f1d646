package com.allemex.businessimpl.common;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's own route table that HSNavHooker consults: a path (e.g. "/feedDetail") maps to a
 * handler of the link's query parameters, or, in NAV_URL_MAP, to a handler of the whole link.
 * Registering a path again replaces its handler.
 */
public class HSNav {

    public static final Map<String, Function1<Map<String, String>, Unit>> NAV_MAP = new HashMap<>();

    public static final Map<String, Function1<String, Unit>> NAV_URL_MAP = new HashMap<>();

    public static void registerNav(String path, Function1<Map<String, String>, Unit> handler) {
        NAV_MAP.put(path, handler);
    }

    public static void registerNavUrl(String path, Function1<String, Unit> handler) {
        NAV_URL_MAP.put(path, handler);
    }
}
