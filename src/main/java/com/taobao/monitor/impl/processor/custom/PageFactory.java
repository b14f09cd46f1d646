/*
 * An IPageFactory implementation that declares no members of its own.
 */
package com.taobao.monitor.impl.processor.custom;

import com.taobao.monitor.procedure.IPageFactory;

public class PageFactory implements IPageFactory {
}
