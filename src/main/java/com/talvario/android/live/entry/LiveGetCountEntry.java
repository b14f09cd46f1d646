/*
 * Holds a single integer count.
 */
package com.talvario.android.live.entry;

public class LiveGetCountEntry {

    public int count;
}
