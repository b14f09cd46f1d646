/** Stand-in for the UC web-view kernel's RenderProcessGoneDetail: a plain stand-in with the members its callers use. */
package com.uc.webview.export.extension;

public class RenderProcessGoneDetail {
}
