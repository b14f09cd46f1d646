/*
 * Gives faces a clone that returns a shallow field-by-field copy from Object.clone, or prints the
 * stack trace and returns null if cloning is refused.
 */
package com.elnenor.face;

public class AbsFace implements IFace
{
	@Override
	public IFace clone()
	{
		IFace obj = null;
		try
		{
			obj = (IFace)super.clone();
		} catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}

		return obj;
	}
}
