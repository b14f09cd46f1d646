/** Stand-in for the app-update SDK's UpdateResult: whether an update run succeeded, and why not. */
package com.taobao.update.framework;

public class UpdateResult {
    public boolean success;
    public String errorMsg;
}
