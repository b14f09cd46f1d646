package com.taobao.taopai.business.template.apache.text;

import java.util.Map;

/** Stand-in for the video editor's copy of a text substitutor: replaces each ${name} with its value. */
public final class StrSubstitutor {
    private StrSubstitutor() {
    }

    /** Names without a value stay as they are written; "$${" keeps a literal "${". */
    public static String replace(String source, Map<String, String> values) {
        if (source == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            if (source.startsWith("$${", i)) {
                out.append("${");
                i += 3;
                continue;
            }
            if (source.startsWith("${", i)) {
                int end = source.indexOf('}', i + 2);
                if (end > 0) {
                    String name = source.substring(i + 2, end);
                    String value = values == null ? null : values.get(name);
                    if (value != null) {
                        out.append(value);
                        i = end + 1;
                        continue;
                    }
                }
            }
            out.append(source.charAt(i));
            i++;
        }
        return out.toString();
    }
}
