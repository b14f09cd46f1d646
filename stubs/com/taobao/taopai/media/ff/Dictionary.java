package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the FFmpeg engine's Dictionary (AVDictionary): string options by key, as FFmpeg keeps them. */
public class Dictionary implements Closeable {
    private final Map<String, String> entries = new LinkedHashMap<>();

    public void set(String key, String value) {
        entries.put(key, value);
    }

    public void set(String key, long value) {
        entries.put(key, Long.toString(value));
    }

    public void setSize(String key, int width, int height) {
        entries.put(key, width + "x" + height);
    }

    public void setRational(String key, int num, int den) {
        entries.put(key, num + "/" + den);
    }

    /** Parses "key=value" pairs separated by ':' (FFmpeg's av_dict_parse_string); returns 0, or -1 on a pair without '='. */
    public int parseString(String text) {
        if (text == null) {
            return 0;
        }
        // Splits on every ':' and takes each '=' literally, unlike FFmpeg's av_dict_parse_string,
        // which honours backslash escapes and quotes and returns AVERROR(EINVAL) rather than -1
        // for a malformed pair.
        for (String pair : text.split(":")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                return -1;
            }
            entries.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return 0;
    }

    public String get(String key) {
        return entries.get(key);
    }

    long getLong(String key, long fallback) {
        String value = entries.get(key);
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long getSizeWidth(String key) {
        String value = entries.get(key);
        int x = value == null ? -1 : value.indexOf('x');
        return x <= 0 ? 0 : Long.parseLong(value.substring(0, x));
    }

    long getSizeHeight(String key) {
        String value = entries.get(key);
        int x = value == null ? -1 : value.indexOf('x');
        return x <= 0 ? 0 : Long.parseLong(value.substring(x + 1));
    }

    void putAll(Dictionary other) {
        entries.putAll(other.entries);
    }

    @Override
    public void close() {
        entries.clear();
    }
}
