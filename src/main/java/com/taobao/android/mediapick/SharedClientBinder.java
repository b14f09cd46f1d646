/*
 * Holds a list of media pick clients in a package-visible field.
 */
package com.taobao.android.mediapick;

import java.util.List;

public final class SharedClientBinder {

	// ---------------------------------------------------- clients
	protected List<IMediaPickClient> clients;

}
