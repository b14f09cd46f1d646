/*
 * Marker media for the grid's camera cell, detected through instanceof checks.
 */
package com.talvario.designercontributionbase.pick.datasource;

import com.taobao.android.mediapick.media.Media;

import java.io.Serializable;

public class CameraMedia extends Media implements Serializable {

}
