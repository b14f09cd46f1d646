/*
 * Marks one namespace's key-to-value map in the upload queue, so UploadThread can tell it apart
 * from plain values.
 */
package com.taobao.android.statehub.statehub;

import java.util.HashMap;

public class ValueWithKeyWrapper {
	public HashMap<String,Object> values;

	public ValueWithKeyWrapper(HashMap<String,Object> values) {
		this.values = values;
	}
	public HashMap<String,Object> getValues() {
		return values;
	}
}
