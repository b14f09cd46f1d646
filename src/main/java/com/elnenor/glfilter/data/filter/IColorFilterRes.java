package com.elnenor.glfilter.data.filter;

/** The colour (lookup) filter a sticker brings with it. */
public interface IColorFilterRes {
}
