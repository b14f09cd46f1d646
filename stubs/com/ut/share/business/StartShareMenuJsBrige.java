/** Stand-in for the share SDK's StartShareMenuJsBrige: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class StartShareMenuJsBrige {
}
