/** Stand-in for the share SDK's IShareHandler: a plain stand-in with the members its callers use. */
package com.ut.share.component;

public class IShareHandler {
}
