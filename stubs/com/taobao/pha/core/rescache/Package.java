/**
 * Stand-in for the hybrid page (PHA) library's Package: a cached offline package of page
 * resources; Info describes one.
 */
package com.taobao.pha.core.rescache;

public class Package {
    public static class Info {
    }
}
