/*
 * Holds the share-permission flag, false until a successful security check sets it.
 */
package com.taobao.share.blacklist;

public class SecurityCheckManager {

    boolean isCanShare = false;

}
