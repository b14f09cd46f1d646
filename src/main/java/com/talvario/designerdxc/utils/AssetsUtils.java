/*
 * Reads a text file from the app's assets and returns its whole content as one string.
 */
package com.talvario.designerdxc.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static String getConfigJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line terminators and nothing is appended in their place, so
                    // "a\nb" comes back as "ab".
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // If the file is missing or a read fails, the trace is printed and whatever was read
            // so far is returned. That is an empty string if open failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
