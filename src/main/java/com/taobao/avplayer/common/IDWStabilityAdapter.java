/*
 * Declares stability reporting: committing statistics as string dimensions and double measures
 * under a module and point, and reporting an error with a success flag and data.
 */
package com.taobao.avplayer.common;

import android.content.Context;

import com.taobao.avplayer.core.model.DWStabilityData;

import java.util.Map;

public interface IDWStabilityAdapter {
    void commitStatistics(String module, String point, Map<String, String> dimensions, Map<String, Double> measures);

    void reportError(Context context, String module, String point, boolean success, DWStabilityData data);
}
