/**
 * Stand-in for the config-delivery (slide) library's SlideLoad: the library's entry; here its
 * debug switch (off).
 */
package com.taobao.slide.api;

public class SlideLoad {
    public static boolean debugMode = false;
}
