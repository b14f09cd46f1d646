/**
 * Stand-in for the config-delivery (slide) library's BizStatData: one statistics record that the
 * library hands its monitor delegate.
 */
package com.taobao.slide.stat;

public class BizStatData {
}
