/*
 * Maps four integer mode ids to and from the minizxing Mode constants, so other code can index
 * tables by id and still reach the QR mode objects. Each lookup that meets an unknown id or Mode
 * falls back to BYTE.
 */
package com.alipay.android.phone.wallet.mixedencoder;

import com.alipay.android.phone.wallet.minizxing.Mode;

/**
 * @ClassName: EncodeMode
 * @Description: 用于封装的编码模式
 * 
 */
public enum EncodeMode {
    NUMERIC(0), ALPHANUMERIC(1), BYTE(2), KANJI(3);

    /**
     * Ids 0–3 match the case labels below and the column order of MixedModeUtils.charCountBits.
     */
    private final int id;

    private EncodeMode(int id) {
        this.id = id;
    }

    /**
     * 获取各编码模式的本识别号
     * @return 本编码模式的标识号
     */
    public int getId() {
        return this.id;
    }

    /**
     * 将各编码模式的标识号转化为zxing的Model
     * @return 实际标识模式的标识方式。
     */
    public Mode toRealMode() {
        switch (this.id) {
        case 0:
            return Mode.NUMERIC;
        case 1:
            return Mode.ALPHANUMERIC;
        case 2:
            return Mode.BYTE;
        case 3:
            return Mode.KANJI;
        // Unreachable for the four declared constants, whose ids are all 0–3.
        default:
            return Mode.BYTE;
        }
    }

    /**
     * 根据标识号得到相应的表征编码模式的对象
     * 
     * @param id
     *            编码模式标识号
     * @return 对应的对象
     */
    public static EncodeMode valueOf(int id) {
        switch (id) {
        case 0:
            return NUMERIC;
        case 1:
            return ALPHANUMERIC;
        case 2:
            return BYTE;
        case 3:
            return KANJI;
        // An id outside 0–3, such as -1 or 4, yields BYTE rather than an error.
        default:
            return BYTE;
        }
    }

    /**
     * 根据原始的zxing编码模式对象得到相应的表征编码模式的对象
     * 
     * @param rawMode
     *            zxing的编码模式
     * @return 对应的对象
     */
    public static EncodeMode fromRealMode(Mode rawMode) {
        if (rawMode == Mode.NUMERIC) {
            return NUMERIC;
        } else if (rawMode == Mode.ALPHANUMERIC) {
            return ALPHANUMERIC;
        } else if (rawMode == Mode.BYTE) {
            return BYTE;
        } else if (rawMode == Mode.KANJI) {
            return KANJI;
        }

        // Reached by any other Mode or by null, since only reference equality is tested.
        return BYTE;
    }
}
