/**
 * Stand-in for the hybrid page (PHA) library's PHAContainerModel: the parsed manifest of a hybrid
 * app; Page is one of its pages.
 */
package com.taobao.pha.core.phacontainer;

public class PHAContainerModel {
    public static class Page {
    }
}
