/** Stand-in for the uikit widget library's ITBImmersive: a plain stand-in with the members its callers use. */
package com.taobao.uikit.immersive;

public interface ITBImmersive {
}
