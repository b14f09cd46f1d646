package com.taobao.taopai.media;

/**
 * Mutable holder for one source clip placed on the output timeline. No field is checked here.
 */
public
class MediaSegment
{
	/**
	 * media start time in the output timeline
	 */
	public long start;
	/**
	 * in point
	 */
	public long inPoint;
	/**
	 * out point
	 */
	public long outPoint;
	/**
	 * source media path
	 */
	public String path;
}
