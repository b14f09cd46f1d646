package com.taobao.taopai.business.template.animation;

/** Stand-in for the video editor's animation template parameter: key, type, default and description. */
public class AnimationParameter {
    public enum Type {
        /** Text: inserted into the template's JSON text as escaped string content. */
        String {
            @Override
            public java.lang.String sanitize(Object value) {
                java.lang.String s = value == null ? "" : value.toString();
                StringBuilder sb = new StringBuilder(s.length());
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) {
                                sb.append(java.lang.String.format("\\u%04x", (int) c));
                            } else {
                                sb.append(c);
                            }
                    }
                }
                return sb.toString();
            }

            @Override
            public Object parseValue(Object value) {
                return value == null ? null : value.toString();
            }
        },
        /** A number: inserted as its decimal text; anything unreadable counts as 0. */
        Number {
            @Override
            public java.lang.String sanitize(Object value) {
                Object n = parseValue(value);
                return java.lang.String.valueOf(n);
            }

            @Override
            public Object parseValue(Object value) {
                if (value instanceof java.lang.Number) {
                    return ((java.lang.Number) value).floatValue();
                }
                try {
                    return value == null ? 0f : Float.parseFloat(value.toString().trim());
                } catch (NumberFormatException e) {
                    return 0f;
                }
            }
        };

        public abstract java.lang.String sanitize(Object value);

        public abstract Object parseValue(Object value);
    }

    public final String key;
    public final Type type;
    public final Object defaultValue;
    public final String desc;

    public AnimationParameter(String key, Type type, Object defaultValue, String desc) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.desc = desc;
    }
}
