package com.taobao.monitor.procedure;

/** Stand-in for the page-load monitor's IPageFactory: marks a factory of monitored pages. */
public interface IPageFactory {
}
