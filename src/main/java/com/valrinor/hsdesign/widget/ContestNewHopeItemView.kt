/*
 * Builds a contest list item from one of five layouts picked by viewType, using the first layout
 * for any other value, and fills it from a ContestInfoModel. The init block sets placeholders, the
 * error image and rounding once. setData then writes the title, count, colors, image and status on
 * each bind. Views are looked up by id on the root because the binding is held as a plain
 * ViewBinding, so every layout must contain the same ids.
 */
package com.valrinor.hsdesign.widget

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.valrinor.hscontestapi.interf.IContestItemView
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.HsLayoutItemNewHopeContest1Binding
import com.valrinor.hsdesign.databinding.HsLayoutItemNewHopeContest2Binding
import com.valrinor.hsdesign.databinding.HsLayoutItemNewHopeContest3Binding
import com.valrinor.hsdesign.databinding.HsLayoutItemNewHopeContest4Binding
import com.valrinor.hsdesign.databinding.HsLayoutItemNewHopeContest5Binding
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.utils.ImageUtils
import com.taobao.uikit.extend.feature.view.TUrlImageView

class ContestNewHopeItemView(parent: ViewGroup, private val viewType: Int): IContestItemView {

    /**
     * Types 0 to 4 map to layouts 1 to 5. Any other type, negatives included, inflates layout 1,
     * which matches the else branch of the rounding choice in init.
     */
    private val binding: ViewBinding = when (viewType) {
        0 -> HsLayoutItemNewHopeContest1Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        1 -> HsLayoutItemNewHopeContest2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        2 -> HsLayoutItemNewHopeContest3Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        3 -> HsLayoutItemNewHopeContest4Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        4 -> HsLayoutItemNewHopeContest5Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        else -> HsLayoutItemNewHopeContest1Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
    }
    private val realViewType = viewType

    init {
        val r20 = 20.toDp()
        val r16 = 16.toDp()
        val r12 = 12.toDp()
        // Each lookup ends in !!, so a layout that is missing one of these ids throws here, during
        // construction.
        val image = binding.root.findViewById<TUrlImageView>(R.id.image)!!
        val imgBar = binding.root.findViewById<TUrlImageView>(R.id.imgBar)!!
        val tvCount = binding.root.findViewById<TextView>(R.id.tvCount)!!
        imgBar.setDefaultPlaceHolder()
        image.setDefaultPlaceHolder()
        image.setErrorImageResId(com.taobao.ihomed.ihomed_framework.R.drawable.shape_image_error)

        // The rounding differs by type. Type 2 passes 0 for two of its four values.
        when (viewType) {
            0 -> ImageUtils.setImageRoundFeature(image, r20, r16, r20, r16)
            1 -> ImageUtils.setImageRoundFeature(image, r12, r12, r12, r12)
            2 -> ImageUtils.setImageRoundFeature(image, r20, 0, 0, r20)
            3 -> ImageUtils.setImageRoundFeature(image, r20, r20, r20, r20)
            4 -> ImageUtils.setImageRoundFeature(image, r16, r16, r16, r16)
            else -> ImageUtils.setImageRoundFeature(image, r20, r16, r20, r16)
        }
        tvCount.alpha = 0.8f
        ImageUtils.setImageRoundFeature(imgBar, r20, r20, r20, r20)
    }

    override fun setData(contestInfoModel: ContestInfoModel, selected: Boolean) {
        // The ids are looked up again on every bind, and each !! throws if the layout lacks that
        // view.
        val image = binding.root.findViewById<TUrlImageView>(R.id.image)!!
        val ivToolLimit = binding.root.findViewById<ImageView>(R.id.ivToolLimit)!!
        val tvCount = binding.root.findViewById<TextView>(R.id.tvCount)!!
        val tvName = binding.root.findViewById<TextView>(R.id.tvName)!!
        val tvNameShadow = binding.root.findViewById<TextView>(R.id.tvNameShadow)!!
        val imgBar = binding.root.findViewById<ImageView>(R.id.imgBar)!!
        val statusView = binding.root.findViewById<HSContestStatusNewHopeView>(R.id.statusView)!!
        // The tool limit icon shows only when toolRequirement equals ONLY_WEB. Every other value,
        // null included, hides it.
        val isOnlyWeb: Boolean = ContestInfoModel.ToolRequirement.ONLY_WEB == contestInfoModel.toolRequirement
        ivToolLimit.visibility = if (isOnlyWeb) View.VISIBLE else View.GONE

        tvName.apply {
            text = contestInfoModel.title
        }
        tvNameShadow.apply {
            text = contestInfoModel.title
        }
        // The name and its shadow share the same text and the same three-line limit, so both wrap
        // to the same lines.
        tvName.maxLines = 3
        tvNameShadow.maxLines = 3
        // fontColor and mainColor are "r,g,b" decimal strings. For example, "255,128,0" gives
        // Color.rgb(255, 128, 0). A part count other than 3 is skipped. A non-numeric part throws,
        // and the throw is caught. Each string has its own try, so a failure in fontColor does not
        // skip mainColor. When nothing is applied, the views keep whatever colors they had before.
        try {
            val tags = contestInfoModel.fontColor
            val splits = tags.split(",");
            if (splits.size == 3) {
                val colorValue = Color.rgb(splits[0].toInt(), splits[1].toInt(), splits[2].toInt())
                tvName.setTextColor(colorValue)
                tvCount.setTextColor(colorValue)
            }
        } catch (e: Throwable) {
        }
        try {
            if (contestInfoModel.mainColor != null && contestInfoModel.mainColor.isNotEmpty()) {
                val tags2 = contestInfoModel.mainColor
                val splits2 = tags2.split(",");
                if (splits2.size == 3) {
                    val colorValue2 = Color.rgb(splits2[0].toInt(), splits2[1].toInt(), splits2[2].toInt())
                    imgBar.imageTintList = ColorStateList.valueOf(colorValue2)
                    tvNameShadow.setTextColor(colorValue2)
                }
            }
        } catch (e: Throwable) {
        }
        // Only the first image is shown. An empty images list throws here, outside the color try
        // blocks, so the status and count are then not updated.
        image.setOssImageUrl(contestInfoModel.images[0])
        // The status display is handed to statusView, along with the contest id, status and time
        // range.
        statusView.bindContest(
            contestInfoModel.id, contestInfoModel.status, contestInfoModel.startTime,
            contestInfoModel.endTime
        )
        // designCount is turned into a string before formatting, so a count of 12 is passed to
        // design_count_format as "12".
        tvCount.text = AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.design_count_format, "${contestInfoModel.designCount}");
    }

    /**
     * Returns the root that was inflated with attachToRoot false, so it has not yet been added to
     * parent.
     */
    override val view: View
        get() = binding.root

}
