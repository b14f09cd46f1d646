/** Stand-in for the UC web-view kernel's JavascriptInterface: a plain stand-in with the members its callers use. */
package com.uc.webview.export;

public @interface JavascriptInterface {
}
