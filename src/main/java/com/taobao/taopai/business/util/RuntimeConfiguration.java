/*
 * When OrangeUtil holds an instance, its isOpened overrides the configured switch.
 */
package com.taobao.taopai.business.util;

public interface RuntimeConfiguration {

    boolean isOpened();
}
