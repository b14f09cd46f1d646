package com.taobao.accs.utl;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the push SDK's JsonUtility: builds a JSON object key by key. */
public class JsonUtility {
    public static class JsonObjectBuilder {
        private final JSONObject object = new JSONObject();

        public JsonObjectBuilder put(String key, String value) {
            return putObject(key, value);
        }

        public JsonObjectBuilder put(String key, Integer value) {
            return putObject(key, value);
        }

        public JsonObjectBuilder put(String key, Long value) {
            return putObject(key, value);
        }

        private JsonObjectBuilder putObject(String key, Object value) {
            if (key != null && value != null) {
                try {
                    object.put(key, value);
                } catch (JSONException ignored) {
                    // only a null key fails, and it is skipped above
                }
            }
            return this;
        }

        public JSONObject build() {
            return object;
        }
    }
}
