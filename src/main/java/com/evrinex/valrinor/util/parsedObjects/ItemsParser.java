package com.evrinex.valrinor.util.parsedObjects;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads back the design-stream items kept in the app's files ("items.json", a JSON array of item
 * objects), so the items holder can be refilled after the process was recreated.
 */
public class ItemsParser {
    public static final String FILE_NAME = "items.json";

    private final HashMap<String, Item> mItems = new HashMap<String, Item>();

    public ItemsParser(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.isFile()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(read(file));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    Item item = new Item(json, i);
                    mItems.put(item.getItemID(), item);
                }
            }
        } catch (Exception e) {
            // An unreadable file counts as no items kept.
            mItems.clear();
        }
    }

    private static String read(File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The items by id; empty when none were kept. */
    public HashMap<String, Item> getHashItems() {
        return mItems;
    }
}
