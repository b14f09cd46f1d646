/*
 * Empty abstract base accepted as the configuration argument of engine initialization.
 */
package com.tmall.wireless.awareness.core;

public abstract class AbsConfigFetcher {

}
