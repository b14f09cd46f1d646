/*
 * Shows a paged two-column waterfall grid of design images and videos, and lets the user select
 * them in upload edit mode. The paging adapter creates a holder per row and passes each bound item
 * and the constructor callbacks to the holder's bind. bind reads selection from abstractList() and
 * the edit-mode flag from uploadEditMode() each time it runs. After a tap changes the selection,
 * the holder asks its adapter to rebind that row so the icons refresh. Item spacing and the layout
 * type are forwarded to a MultiLayoutAdapterDelegate.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ItemUploadChooseMediaBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2

/**
 * abstractList supplies the currently selected items and is read on every bind, so selection lives
 * outside the paged items.
 */
class ChooseUploadMediaListPagingAdapter(
    val abstractList: () -> List<MyHomeDesignUiState>,
    val toDetail: (MyHomeDesignData) -> Unit,
    val uploadEditMode: () -> Boolean,
    val darkMode: Boolean
) :
    PagingDataAdapter<MyHomeDesignUiState, ChooseUploadMediaListPagingAdapter.ChooseMediaListHolder>(ChooseUploadMediaListPagingAdapter.ChooseMediaListDiff), IMultiLayoutAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMediaListHolder {
        val binding = ItemUploadChooseMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseMediaListHolder(binding)
    }

    override fun onBindViewHolder(holder: ChooseMediaListHolder, position: Int) {
        // getItem can return null for a row that is not loaded yet, which is why bind takes a
        // nullable state.
        holder.bind(getItem(position), abstractList, toDetail, uploadEditMode, darkMode)
    }

    override fun onViewAttachedToWindow(holder: ChooseMediaListHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition >= 0) {
            if (holder.bindingAdapterPosition == itemCount) {

            }
        }
    }

    class ChooseMediaListHolder(val binding: ItemUploadChooseMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 调试模式，仅用于测试 不用动
        var DEBUG_MODE = false

        // 渲染期间，百分比进度估算用到
        val RENDER_TIME_LIMIT = 50

        /**
         * The holder is built once and rebound many times, so init holds only setup that does not
         * depend on the item.
         */
        init {
            binding.root.setOutlineCorner(12.toDp())
            binding.image.setDefaultPlaceHolder()
            // 给pro设定一个空的点击事件
            binding.rlError.setOnClickListener {

            }
            // Registering a listener makes the overlay clickable, so it consumes taps on itself
            // instead of passing them to views behind it.
            binding.rlRendering.setOnClickListener {

            }
        }

        /**
         * Listeners are set again on every bind so that each one captures the item currently
         * bound, not an earlier one from a recycled row.
         */
        fun bind(uiState: MyHomeDesignUiState?, abstractList: () -> List<MyHomeDesignUiState>, toDetail: (MyHomeDesignData) -> Unit, uploadEditMode: () -> Boolean, darkMode: Boolean) {
            val data = uiState?.data

            if (darkMode) {
                binding.clRoot.setBackgroundResource(R.drawable.bg_2b2b2b_radius_12)
            }

            // Tapping the filled icon deselects (false) and tapping the empty icon selects (true).
            // The rebind then reads abstractList() again to pick which icon to show.
            binding.ivSelected.onClick {
                uiState?.onSelect?.invoke(uiState, false)
                bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
            }
            binding.ivNoSelected.onClick {
                uiState?.onSelect?.invoke(uiState, true)
                bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)

            }

            binding.image.onClick {
                data?.apply {
                    toDetail(this)
                    viewStatus = "1"
                    binding.ivRenderingsTip.visibility = View.GONE
                }
            }

            binding.tvReRender.onClick {
                uiState?.onRenderClick?.invoke()
            }

            // When data is null the whole block is skipped, and the views keep whatever the
            // previous bind set.
            data?.run {
                // Visibility is reset to VISIBLE on every bind because a recycled holder may carry
                // INVISIBLE from an earlier row.
                if (DEBUG_MODE) {
                    binding.image.visibility = View.INVISIBLE
                } else {
                    binding.image.visibility = View.VISIBLE

                }
                // 2 表示视频
                if (type != 2) {
                    if (TextUtils.isEmpty(url)) {
                        binding.image.setImageUrl(null)
                    } else {
                        binding.image.setImageUrl(data.url)
                    }
                    binding.rlVideoType.visibility = View.GONE
                } else {
                    // Videos show a cover derived from their URL, plus the video marker.
                    binding.image.setImageUrl(url?.videoCoverV2())
                    binding.rlVideoType.visibility = View.VISIBLE
                }
                // Hides the image when no URL ended up set, for example a non-video item with an
                // empty url.
                if (TextUtils.isEmpty(binding.image.getImageUrl() ?: "")) {
                    binding.image.visibility = View.INVISIBLE
                }

                if (!TextUtils.isEmpty(ratio ?: "")) {
                    // dimensionRatio exists only on ConstraintLayout params. Assigning the params
                    // back makes the view lay out again with the new ratio.
                    if (binding.image.layoutParams is ConstraintLayout.LayoutParams) {
                        val layoutParams =
                            binding.image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = data.ratio ?: ""
                        binding.image.layoutParams = layoutParams
                    }
                }

                // 是否已经选中
                val selected = abstractList().find { it.data.uid == data.uid }
                // Exactly one of the two icons is visible, depending on whether any entry in
                // abstractList() has the same uid.
                binding.ivNoSelected.visibility =
                    if (selected == null) View.VISIBLE else View.GONE
                binding.ivSelected.visibility = if (selected != null) View.VISIBLE else View.GONE

                // 设计图已完成，用户却没有查看，则按钮旁显示角标提醒
                binding.ivRenderingsTip.visibility =
                    if (data.viewStatus == "0" && status == 20) View.VISIBLE else View.GONE

                // Only an explicit true shows the marker; null is treated as false.
                binding.tvInThePost.visibility = if (inPublished == true) View.VISIBLE else View.GONE

                // 10 渲染中
                // 30 失败
                // 20 完成
                when (status) {
                    // While rendering, the image is hidden behind the progress overlay.
                    10 -> {
                        binding.image.visibility = View.INVISIBLE
                        binding.rlRendering.visibility = View.VISIBLE
                        binding.rlError.visibility = View.GONE

                        // A missing create time counts as 0, so the elapsed time is huge and the
                        // bar sits at the 99 cap.
                        val time = data.gmtCreate ?: 0L
                        val deltaTime = (System.currentTimeMillis() - time)
                        // Progress is estimated from elapsed time against a 50 s budget. For
                        // example, 20,000 ms gives 20000*100/50000 = 40, and 60,000 ms gives 120.
                        val percentage = deltaTime * 100f / (RENDER_TIME_LIMIT * 1000f)
                        // The estimate is capped at 99, so the bar never reports completion; only
                        // status 20 clears the overlay.
                        val show = if(percentage >= 99f){
                            99
                        }else{
                            percentage.toInt()
                        }
                        binding.progressBar.progress = show

                    }
                    30 -> {
                        binding.rlError.visibility = View.VISIBLE
                        binding.rlRendering.visibility = View.GONE
                    }
                    20 -> {
                        binding.rlRendering.visibility = View.GONE
                        binding.rlError.visibility = View.GONE
                    }
                }
            }

            // Runs after the data block and even for a null item, so outside edit mode both icons
            // stay hidden whatever the selection is.
            if (!uploadEditMode()) {
                binding.ivNoSelected.visibility = View.GONE
                binding.ivSelected.visibility = View.GONE
            }

        }
    }

    /**
     * Items match only when uid, progress and status all agree. A row whose status or progress
     * changes is therefore diffed as a different item, not as the same item with new content.
     */
    object ChooseMediaListDiff : DiffUtil.ItemCallback<MyHomeDesignUiState>() {
        override fun areItemsTheSame(
            oldItem: MyHomeDesignUiState,
            newItem: MyHomeDesignUiState
        ): Boolean {
            return oldItem.data.uid == newItem.data.uid && oldItem.data.progress == newItem.data.progress && oldItem.data.status == newItem.data.status
        }

        override fun areContentsTheSame(
            oldItem: MyHomeDesignUiState,
            newItem: MyHomeDesignUiState
        ): Boolean {
            // Contents are compared with ==, so any other field change rebinds the row.
            return oldItem == newItem
        }
    }


    /**
     * Two columns with 20 dp padding on the left and right and 16 dp gaps both ways; waterfall is
     * the starting layout.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            spanCount = 2,
            padding = Rect(20.toDp(), 0, 20.toDp(), 0),
            hGap = 16.toDp(),
            vGap = 16.toDp()
        ),
        defaultLayoutType = MultiLayoutType.WaterFall
    )

    /**
     * Spacing is computed by the delegate for whichever layout type is passed in.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * Reading and writing go straight to the delegate, so it is the only place the layout type is
     * stored.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
}
