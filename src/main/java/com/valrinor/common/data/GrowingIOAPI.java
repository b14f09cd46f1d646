/*
 * Both customEvent overloads have empty bodies, so calling either one has no effect.
 */
package com.valrinor.common.data;

import org.json.JSONObject;

public class GrowingIOAPI {
    public static void customEvent(String eventName) {
    }

    public static void customEvent(String eventName, JSONObject json) {
    }
}
