/*
 * Displays a single banner inside a fragment. In onViewCreated it first gives the button a
 * pill-shaped background and the tag bubble a rounded background with a pointer. It then collects
 * banner items from the view model and binds each one to the views: image, titles, colors, an
 * optional content button, click tracking with navigation, and the bubble text. Each emission
 * recolors the MaterialShapeDrawable installed on the button earlier, so the shape setup must run
 * before collection starts.
 */
package com.valrinor.hsdesign.mvi.view

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentDesignBannerItemBinding
import com.valrinor.hsdesign.mvi.view.viewmodel.DesignBannerItemViewModel
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.launch

class DesignBannerItemFragment : Fragment(R.layout.fragment_design_banner_item) {
    val viewBinding: FragmentDesignBannerItemBinding by viewBindings2(FragmentDesignBannerItemBinding::bind)
    val viewModel: DesignBannerItemViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersiveStatusBarUtils.applyImmersiveMargin(viewBinding.tvDesignBannerItemSubTitle)
        // PILL corner size rounds both ends fully at any view height. This fill is only the
        // starting color, because every emitted item sets the fill again further down.
        viewBinding.tvDesignBannerItemBtn.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        ).apply {
            fillColor = ColorStateList.valueOf(0xFFFF7434.toInt())
        }
        viewBinding.tvDesignBannerItemBubble.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(3.toDp().toFloat())
                .setBottomEdge(object : TriangleEdgeTreatment(5.toDp().toFloat(), false) {
                    // The center argument passed in is ignored. For example, if the edge length is
                    // 200 and 12.toDp() is 36, the tip is drawn at 164.
                    override fun getEdgePath(
                        length: Float,
                        center: Float,
                        interpolation: Float,
                        shapePath: ShapePath
                    ) {
                        // Place the triangle tip near the end of the edge instead of the center
                        super.getEdgePath(length, length - 12.toDp(), interpolation, shapePath)
                    }
                })
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(0xFFFFC83A.toInt())
        }
        // Running in viewLifecycleOwner's scope ends collection when the view is destroyed. Each
        // emission rebinds every view from scratch.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bannerItem.collect { item ->
                if (item.image != 0) {
                    viewBinding.ivDesignBannerItemBg.setImageResource(item.image)
                } else {
                    viewBinding.ivDesignBannerItemBg.setImageUrl(item.backgroundImage)
                }
                viewBinding.ivDesignBannerItemBg.scaleType = ImageView.ScaleType.CENTER_CROP
                viewBinding.tvDesignBannerItemSubTitle.text = item.subTitle
                viewBinding.tvDesignBannerItemMainTitle.text = item.mainTitle
                viewBinding.tvDesignBannerItemBtn.text = item.btnText
                // A null color gets the default, and a value without '#' is prefixed with it, so
                // "FF7434" becomes "#FF7434". A value that contains '#' anywhere is kept as it is.
                // The second argument to parseColorOrDefault is passed as its fallback.
                var btnColorStr = item.btnColor
                if(null == btnColorStr) btnColorStr = "#FFFF7434"
                else{
                    if(!btnColorStr.contains("#"))
                        btnColorStr = "#$btnColorStr"
                }
                var fontColorStr = item.fontColor
                if(null == fontColorStr) fontColorStr = "#FFFFFF"
                else{
                    if(!fontColorStr.contains("#"))
                        fontColorStr = "#$fontColorStr"
                }
                viewBinding.tvDesignBannerItemSubTitle.setTextColor(ColorUtil.parseColorOrDefault(fontColorStr, "#FFFFFF"))

                var subTitleMdsKeyValue = item.subTitleMdsKeyValue
                // When a value is present, the content button shows it, and its text and stroke
                // use the same font color as the titles.
                if (null != subTitleMdsKeyValue) {
                    viewBinding.contentButton.setTextColor(ColorUtil.parseColorOrDefault(fontColorStr, "#FFFFFF"))
                    viewBinding.contentButton.setText(subTitleMdsKeyValue)
                    viewBinding.contentButton.setVisibility(View.VISIBLE)
                    // 验证背景是GradientDrawable类型
                    (viewBinding.contentButton.getBackground() as? GradientDrawable)?.apply {
                        setStroke(1, ColorUtil.parseColorOrDefault(fontColorStr, "#FFFFFF")) // 1px宽度，字体颜色
                    }

                    val color = ColorStateList.valueOf(ColorUtil.parseColorOrDefault(fontColorStr, "#FFFFFF"))
                } else {
                    // GONE removes the button from layout, so it takes no space when there is no
                    // value.
                    viewBinding.contentButton.setVisibility(View.GONE)
                }



                viewBinding.tvDesignBannerItemMainTitle.setTextColor(ColorUtil.parseColorOrDefault(fontColorStr, "#FFFFFF"))
                (viewBinding.tvDesignBannerItemBtn.background as? MaterialShapeDrawable)?.apply {
                    fillColor = ColorStateList.valueOf(ColorUtil.parseColorOrDefault(btnColorStr, "#FFFF7434"))
                }
                // The listener is replaced on every emission, so a click always reports and opens
                // the most recent item.
                viewBinding.tvDesignBannerItemBtn.onClick {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "design_main", "banner_click", mapOf(
                            "banner_id" to item.id,
                            "resource_code" to item.resourceCode
                        )
                    )
                    // The analytics event is sent before this point. Any exception thrown while
                    // navigating to jumpUrl is caught and discarded.
                    try {
                        Nav.from(it.context).toUri(item.jumpUrl)
                    } catch (_: Exception) {
                    }
                }
                viewBinding.tvDesignBannerItemBubble.text = item.tagText
                // The bubble is hidden when the tag text is null or empty.
                viewBinding.tvDesignBannerItemBubble.isGone = item.tagText.isNullOrEmpty()
            }
        }
    }

    companion object
}
