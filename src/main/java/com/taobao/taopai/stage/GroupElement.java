/*
 * Keeps a Java list of children in step with the native group: addChild initializes the child and
 * attaches its handle, and the remove methods detach each child and zero its handle.
 */
package com.taobao.taopai.stage;

import java.util.ArrayList;

public class GroupElement extends Element {

	private final ArrayList<Element> children = new ArrayList<>();

	public void addChild(final Element child) {
		child.initialize();
		nAddChild(nPtr, child.nPtr);
		children.add(child);
	}

	public void removeChild(final Element child) {
		int ix = children.indexOf(child);
		if (ix < 0) {
			// An unknown child is rejected before any native call is made.
			throw new IllegalArgumentException("child not found " + child);
		}
		children.remove(ix);
		if (0 != child.nPtr) {
			nRemoveChild(nPtr, child.nPtr);
			child.nPtr = 0;
		}
	}

	public void removeChildren() {
		while (!children.isEmpty()) {
			// Children are detached from the last to the first.
			final int ix = (children.size() - 1);
			final Element child = children.get(ix);
			children.remove(ix);
			if (0 != child.nPtr) {
				nRemoveChild(nPtr, child.nPtr);
				child.nPtr = 0;
			}
		}
	}

	@Override
	long doInitialize() {
		return nInitialize();
	}

	private static native long nInitialize();

	private static native void nAddChild(long nPtr, long nChild);

	private static native void nRemoveChild(long nPtr, long nChild);
}
