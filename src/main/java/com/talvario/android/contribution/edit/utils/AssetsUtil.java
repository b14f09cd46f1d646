/*
 * Reads a whole file from the app's assets into one String, line by line, and returns it.
 */
package com.talvario.android.contribution.edit.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil {

    public static String readAssetAsString(String assetFileName, Context context) {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(assetFileName)))) {

                String str;
                while ((str = bf.readLine()) != null) {
                    // readLine drops line terminators and none are added back, so a file holding
                    // "a\nb" returns "ab".
                    buf.append(str);
                }
            }
        } catch (IOException e) {
            // On an IOException the trace is printed and the text read so far is returned, which
            // is empty if the asset could not be opened.
            e.printStackTrace();
        }

        return buf.toString();
    }
}
