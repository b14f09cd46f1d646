/** Stand-in for the uikit widget library's IFeatureList: a plain stand-in with the members its callers use. */
package com.taobao.uikit.utils;

public class IFeatureList {
}
