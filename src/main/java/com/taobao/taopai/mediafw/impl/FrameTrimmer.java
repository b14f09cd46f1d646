package com.taobao.taopai.mediafw.impl;

/**
 * Frame trimmer trims media samples outside a time range.
 */
public class FrameTrimmer implements TimeEditor {
	private final long inPointUs;
	private final long outPointUs;

	/**
	 * Trim frames according to input/output point.
	 *
	 * @param inPointUs pts less than inPointUs in microseconds is trimmed
	 * @param outPointUs pts equal or larger than outPointUs in microseconds is trimmed
	 */
	public FrameTrimmer(long inPointUs, long outPointUs) {
		this.inPointUs = inPointUs;
		this.outPointUs = outPointUs;
	}

	@Override
	public int feedSample(long ptsUs, int flag) {
		// Returns 2 before the range, 3 at or past the out point, and 0 to keep.
		if(ptsUs < inPointUs) return 2;
		if(ptsUs >= outPointUs) return 3;
		return 0;
	}

	@Override
	public long getSampleTime(long ptsUs) {
		// Rebases to the in point. With in 2,000,000, pts 2,500,000 becomes 500,000.
		return ptsUs - inPointUs;
	}
}
