package com.taobao.monitor.procedure;

/** Stand-in for the page-load monitor's IProcedure: one measured procedure that collects properties and statistics. */
public interface IProcedure {
    IProcedure addProperty(String key, Object value);

    IProcedure addStatistic(String key, Object value);
}
