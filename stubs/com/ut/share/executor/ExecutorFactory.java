/** Stand-in for the share SDK's ExecutorFactory: a plain stand-in with the members its callers use. */
package com.ut.share.executor;

public class ExecutorFactory {
    public static Object getInstance() { return null; }
}
