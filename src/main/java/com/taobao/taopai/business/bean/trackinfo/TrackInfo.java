/*
 * Serializable marker type for per-track file details; it declares no methods.
 */
package com.taobao.taopai.business.bean.trackinfo;

import java.io.Serializable;

public interface TrackInfo extends Serializable {
}
