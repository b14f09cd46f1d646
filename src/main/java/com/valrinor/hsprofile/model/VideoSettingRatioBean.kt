/*
 * Groups the views of one ratio option: two layouts, an icon and a label.
 */
package com.valrinor.hsprofile.model

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class VideoSettingRatioBean(
    @JvmField val ll: LinearLayout,
    val rl: RelativeLayout,
    val iv: ImageView,
    val tv: TextView
)
