/** Stand-in for the share SDK's ShareAuthListener: told the outcome of a channel's authorization. */
package com.ut.share;

public interface ShareAuthListener {
}
