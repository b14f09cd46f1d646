/*
 * Effect kinds, each carrying a fixed integer code that getTypeInt returns; UNKNOWN holds -1.
 */
package com.taobao.ugcvision.liteeffect.script.ae.effect;

public enum Effect$EffectType {
        RadialBlur(5),
        GaussianBlur2(29),
        DropShadow(25),
        UNKNOWN(-1);

        private int typeInt;

        Effect$EffectType(int type) {
            this.typeInt = type;
        }

        public int getTypeInt() {
            return typeInt;
        }
    }
