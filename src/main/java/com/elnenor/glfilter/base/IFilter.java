package com.elnenor.glfilter.base;

/**
 * A GL filter stage. Marks the filters that run as one stage of a filter chain; what they draw and
 * with which program comes from AbstractFilter.
 */
public interface IFilter {
}
