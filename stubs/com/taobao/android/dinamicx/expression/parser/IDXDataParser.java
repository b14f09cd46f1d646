/** Stand-in for the DinamicX renderer's IDXDataParser: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.parser;

public class IDXDataParser {
}
