package com.taobao.ugcvision.liteeffect.script.ae.content;

public enum PolystarShape$Type {
        STAR(1),
        POLYGON(2);

        private final int value;

        private PolystarShape$Type(int value) {
            this.value = value;
        }

        /**
         * Find the enum type by its integer value.
         * @return null if the value is not found.
         */
        public static PolystarShape$Type forValue(int value) {
            // A linear scan over the two constants; any value other than 1 or 2 falls through.
            for (PolystarShape$Type type : PolystarShape$Type.values()) {
                if (type.value == value)
                    return type;
            }
            // Callers must handle null for unrecognised values.
            return null;
        }
    }
