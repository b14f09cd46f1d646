/*
 * Holds an enabled flag that starts true, and the private constructor blocks creation from outside
 * the class.
 */
package com.elnenor.face;

public class FaceDataHelper
{
	/* 是否可用，默认可用 */
	private boolean enabled = true;

	private FaceDataHelper()
	{
	}

}
