/*
 * Supplies a fixed list of three camera tip banner entries, each made of resource IDs; getRes
 * builds a new list on every call.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import com.valrinor.hstoolv2.R.drawable
import com.taobao.hsresource.R
import java.io.Serializable

/**
 * The fields hold Android resource IDs: picImg and picGif are drawables, and picTxt is a string
 * from hsresource.
 */
@Keep
data class HSCameraBannerItem(val picImg: Int, val picGif: Int, val picTxt: Int) : Serializable {


    companion object {
        @JvmStatic
        fun getRes(): List<HSCameraBannerItem> {
            return arrayListOf<HSCameraBannerItem>().apply {
                // All three entries share one still image and differ only in their animation and
                // tip text.
                add(HSCameraBannerItem(drawable.hs_bg_camera_tip_img, drawable.hs_bg_camera_tip_gif_1, R.string.hs_shoot_design_requirement_tip1))
                add(HSCameraBannerItem(drawable.hs_bg_camera_tip_img, drawable.hs_bg_camera_tip_gif_2, R.string.hs_shoot_design_requirement_tip2))
                add(HSCameraBannerItem(drawable.hs_bg_camera_tip_img, drawable.hs_bg_camera_tip_gif_3, R.string.hs_shoot_design_requirement_tip3))
            }
        }
    }
}
