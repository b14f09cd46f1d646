/**
 * Stand-in for the tracking library's UtCsvLoader: loads a tracking-parameter table from a CSV
 * file of the app's assets. The first row names the columns; each further row becomes a map of
 * column name to value, kept under the row's first field.
 */
package com.taobao.ju.track.csv;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UtCsvLoader {

    public Map<String, Map<String, String>> load(Context context, String assetPath) {
        Map<String, Map<String, String>> table = new HashMap<>();
        if (context == null || assetPath == null) {
            return table;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            CsvReader reader = new CsvReader(in, ',', java.nio.charset.StandardCharsets.UTF_8);
            reader.readHeaders();
            String[] headers = reader.getHeaders();
            while (reader.readRecord()) {
                String[] row = reader.getValues();
                if (row.length == 0 || row[0].isEmpty()) {
                    continue;
                }
                Map<String, String> entry = new HashMap<>();
                for (int i = 0; i < row.length && i < headers.length; i++) {
                    entry.put(headers[i], row[i]);
                }
                table.put(row[0], entry);
            }
            reader.close();
        } catch (Exception e) {
            return table;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return table;
    }
}
