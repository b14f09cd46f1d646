/*
 * Holds a segment list and its total bit count for each of three QR version slots. Callers pick an
 * entry by version through MixedModeUtils.getVersionSlotFromVersion.
 */
package com.alipay.android.phone.wallet.mixedencoder;

import com.alipay.android.phone.wallet.minizxing.Mode;

import java.util.ArrayList;

public class MixedMode {
    /**
     * Index 0 covers versions up to 9, index 1 covers 10–26, and index 2 covers the rest.
     */
    private ArrayList<Segment>[] segmentLists = new ArrayList[3];
    private int[]                bitCounts    = new int[3];

    private MixedMode() {

    }

    public static MixedMode fromMixedModeSeg(ArrayList<Segment>[] segmentLists, int[] bitCounts) {
        MixedMode mixedMode = new MixedMode();
        // The caller's arrays are kept by reference, so later changes to them show here.
        mixedMode.segmentLists = segmentLists;
        mixedMode.bitCounts = bitCounts;

        return mixedMode;
    }

    public static MixedMode fromSingleMode(Mode mode, int leng, int bitCount) {
        MixedMode mixedMode = new MixedMode();

        for (int i = 0; i < 3; i++) {
            mixedMode.segmentLists[i] = new ArrayList<Segment>();
            mixedMode.segmentLists[i].add(new Segment(0, leng, mode));

            // bitCount is passed as the character count, and i is used as the slot row, so each
            // slot gets its own count-field width.
            mixedMode.bitCounts[i] = MixedModeUtils.getBitsCount(bitCount,
                    EncodeMode.fromRealMode(mode), i).bitCount;
        }

        return mixedMode;
    }

    public int getBitCount(int version) {
        return this.bitCounts[MixedModeUtils.getVersionSlotFromVersion(version)];
    }

    public Mode getFirstMode(int version) {
        // Throws IndexOutOfBoundsException if the slot's list is empty.
        return this.segmentLists[MixedModeUtils.getVersionSlotFromVersion(version)].get(0).mode;
    }

    public ArrayList<Segment> getMixedModeSegs(int version) {
        return this.segmentLists[MixedModeUtils.getVersionSlotFromVersion(version)];
    }
}
