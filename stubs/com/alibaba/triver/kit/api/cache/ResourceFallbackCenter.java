package com.alibaba.triver.kit.api.cache;

/**
 * Stand-in for the mini-app container's fall-back copies of framework files, by url: the program
 * carries no copies, so there is none for any url.
 */
public class ResourceFallbackCenter {

    public static String getFallbackContent(String url) {
        return null;
    }
}
