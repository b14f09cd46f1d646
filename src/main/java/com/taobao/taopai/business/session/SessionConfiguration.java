/*
 * Reads session settings by name through an abstract Source that returns strings or null. For the
 * four flag keys, getBitSet32 picks a pair of parallel name and bit tables and ORs together the
 * bits for each comma-separated name found in the stored value. The x264 option keys are read as
 * raw strings through getString. Nothing is cached, so every call asks the Source again.
 */
package com.taobao.taopai.business.session;

import java.util.StringTokenizer;

public final class SessionConfiguration {

    public static final String KEY_O_IMPORTER_DEFAULT_ENCODER_FACTORY_FLAGS = "importerDefaultEncoderFactoryFlags";

    public static final String KEY_O_EXPORTER_DEFAULT_ENCODER_FACTORY_FLAGS = "exporterDefaultEncoderFactoryFlags";

    public static final String KEY_O_IMPORTER_FLAGS = "importerFlags";

    public static final String KEY_O_EXPORTER_FLAGS = "exporterFlags";

    public static final String KEY_S_IMPORTER_X264_OPTIONS = "importerX264Options";

    public static final String KEY_S_EXPORTER_X264_OPTIONS = "exporterX264Options";

    /**
     * Each bit list runs parallel to the name list after it: the name at index i turns on the bit
     * at index i, so both arrays must keep the same length and order.
     */
    private static final int[] DEFAULT_ENCODER_FACTORY_FLAG_BIT_LIST = new int[]{
            1
    };

    private static final String[] DEFAULT_ENCODER_FACTORY_FLAG_NAME_LIST = new String[]{
            "media-codec",
    };

    private static final int[] DEFAULT_MEDIA_TRANSCODER_FLAG_BIT_LIST = new int[]{
            1
    };

    private static final String[] DEFAULT_MEDIA_TRANSCODER_FLAG_NAME_LIST = new String[]{
            "video-encoder-thread",
    };

    private static final int[] COMPOSITION_EXPORTER_FLAG_BIT_LIST = new int[]{
            1
    };

    private static final String[] COMPOSITION_EXPORTER_FLAG_NAME_LIST = new String[]{
            "video-encoder-thread",
    };

    private final Source source;

    public SessionConfiguration(Source source) {
        this.source = source;
    }

    public int getBitSet32(String key) {
        // A key with no stored value yields 0 here.
        return getBitSet32(key, 0);
    }

    public int getBitSet32(String key, int defVal) {
        // Keys outside the four flag keys return 0 and ignore defVal.
        switch (key) {
            case KEY_O_IMPORTER_DEFAULT_ENCODER_FACTORY_FLAGS:
            case KEY_O_EXPORTER_DEFAULT_ENCODER_FACTORY_FLAGS:
                return parseBitSet(key, defVal, DEFAULT_ENCODER_FACTORY_FLAG_NAME_LIST, DEFAULT_ENCODER_FACTORY_FLAG_BIT_LIST);
            case KEY_O_IMPORTER_FLAGS:
                return parseBitSet(key, defVal, DEFAULT_MEDIA_TRANSCODER_FLAG_NAME_LIST, DEFAULT_MEDIA_TRANSCODER_FLAG_BIT_LIST);
            case KEY_O_EXPORTER_FLAGS:
                return parseBitSet(key, defVal, COMPOSITION_EXPORTER_FLAG_NAME_LIST, COMPOSITION_EXPORTER_FLAG_BIT_LIST);
            default:
                return 0;
        }
    }

    public String getString(String key) {
        return source.getString(key);
    }

    private int parseBitSet(String key, int defVal, String[] nameList, int[] bitList) {
        String valueStr = source.getString(key);
        // Only a missing value (null) falls back to defVal; a stored empty string parses to 0.
        if (valueStr != null) {
            return parseBitSet(valueStr, nameList, bitList);
        }
        return defVal;
    }

    /**
     * Example with the encoder tables: "media-codec,foo" gives 1, because the unknown "foo" adds
     * nothing. StringTokenizer skips empty tokens, so ",," gives 0, and tokens are not trimmed, so
     * " media-codec" does not match.
     */
    private static int parseBitSet(String valueStr, String[] nameList, int[] bitList) {
        int value = 0;
        StringTokenizer tokenizer = new StringTokenizer(valueStr, ",");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            for (int i = 0; i < nameList.length; i++) {
                if (nameList[i].equals(token)) {
                    value |= bitList[i];
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Supplies raw setting values by name and returns null when a name is not set.
     */
    public static abstract class Source {
        public abstract String getString(String name);
    }

}
