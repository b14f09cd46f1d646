/*
 * Declares two cache policy constants, ALL and DEDUPLICATION, without behavior.
 */
package com.taobao.android.ultron.accs;

public enum CacheService$CachePolicy {
	ALL, DEDUPLICATION;

	private CacheService$CachePolicy(){
	}
}
