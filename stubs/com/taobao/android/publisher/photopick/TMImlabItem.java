/**
 * Stand-in for the publisher SDK's TMImlabItem: one entry of the picker's grid.
 */
package com.taobao.android.publisher.photopick;

public class TMImlabItem {
}
