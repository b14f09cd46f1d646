/*
 * A DWWXComponent subclass that adds no behaviour of its own.
 */
package com.taobao.avplayer.component.weex;

public class DWWXLabelComponent extends DWWXComponent {
}
