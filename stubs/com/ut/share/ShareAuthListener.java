/** Stand-in for the share SDK's ShareAuthListener: a plain stand-in with the members its callers use. */
package com.ut.share;

public class ShareAuthListener {
}
