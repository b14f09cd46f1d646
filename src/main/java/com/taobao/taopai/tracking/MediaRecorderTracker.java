/*
 * Contract with two no-argument hooks, called to mark a recording's start and its stop.
 */
package com.taobao.taopai.tracking;

public interface MediaRecorderTracker
{
	void startRecord();

	void stopRecord();
}
