/*
 * Computes QR bit lengths for a run of characters. Each length is a 4-bit header, then a count
 * field whose width depends on the mode and the version slot, then the data bits.
 */
package com.alipay.android.phone.wallet.mixedencoder;

public class MixedModeUtils {
	/**
	 * These are the extra bits for 0, 1 or 2 digits left over after full groups of three.
	 */
	static int[] slotOffsets = { 0, 4, 7 };
	static int[][] charCountBits = { { 10, 9, 8, 8 }, { 12, 11, 16, 10 },
		{ 14, 13, 16, 12 } };

	public static int getVersionSlotFromVersion(int version) {
		if (version <= 9) {
			return 0;
		} else if (version <= 26) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * The version argument indexes charCountBits directly, so it must be a slot from 0 to 2. For
	 * example, 7 digits in slot 0 give 4+10+4+2*10=38 bits with remainder 1.
	 */
	public static BitCount getBitsCount(int charCount, EncodeMode encodeMode, int version) {
		switch (encodeMode.getId()) {
		case 0:
			return new BitCount(4 + charCountBits[version][0] + slotOffsets[charCount % 3]
					+ (charCount / 3) * 10, charCount % 3);
		case 1:
			return new BitCount(4 + charCountBits[version][1] + (charCount % 2) * 6
					+ (charCount / 2) * 11, charCount % 2);
		case 2:
			return new BitCount(4 + charCountBits[version][2] + charCount * 8, 0);
		case 3:
			return new BitCount(4 + charCountBits[version][3] + charCount * 13, 0);
		}

		return null;
	}

	public static BitCount getBitsCountExpan(int finalBitCount, int lastCharCount,
			EncodeMode newEncodeMode, int newCharAppend) {
		int totalCharCount = newCharAppend + lastCharCount;

		switch (newEncodeMode.getId()) {
		case 0:
			// For example, finalBitCount 38, lastCharCount 7 and newCharAppend 2 give
			// 38-4+0+3*10=64 bits with remainder 0.
			int rem = totalCharCount % 3;
			return new BitCount(
					finalBitCount - slotOffsets[lastCharCount % 3]
							+ slotOffsets[totalCharCount % 3] + (totalCharCount / 3) * 10, rem);
		case 1:
			return new BitCount(finalBitCount - (lastCharCount % 2) * 6 + (totalCharCount % 2)
					* 6 + (totalCharCount / 2) * 11, (lastCharCount + newCharAppend) % 2);
		case 2:
			return new BitCount(finalBitCount + totalCharCount * 8, 0);
		case 3:
			return new BitCount(finalBitCount + totalCharCount * 13, 0);
		}
		return null;
	}
}
