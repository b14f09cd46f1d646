/*
 * Shows the chosen design images and videos as a list of cells, with an upload cell at the end
 * while fewer than 10 are chosen. getItemCount adds that extra slot, and onBind draws a null item
 * as the upload cell. Each filled cell opens a preview on tap, passes its holder to
 * longClickCallBack on long press, and offers a delete button. Deleting edits the images list
 * directly and then notifies the adapter.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.widget.BindingKtAdapter
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hstoolv2.databinding.ItemMyHomeMediaChooseBinding
import com.valrinor.hstoolv2.publish.activity.MediaDragCallBack
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

class DesignImgMediaChooseAdapter(
    val images: MutableList<MyHomeDesignData>,
    val chooseImageCallBack: () -> Unit,
    val imageClickCallBack: (MyHomeDesignData) -> Unit,
    val longClickCallBack: (RecyclerView.ViewHolder) -> Unit
) : BindingKtAdapter<ItemMyHomeMediaChooseBinding, MyHomeDesignData>(
    images
),
    MediaDragCallBack.INotifyItemFun {

    /**
     * Each cell's root gets 8dp rounded corners, and the picture is center-cropped so an image of
     * any aspect ratio fills the cell.
     */
    override fun onCreateBinding(parent: ViewGroup?): ItemMyHomeMediaChooseBinding {
        return ItemMyHomeMediaChooseBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        ).apply {
            rlRoot.setOutlineCorner(8.toDp())
            imgPic.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onBind(
        binding: ItemMyHomeMediaChooseBinding,
        data: MyHomeDesignData?,
        position: GetPosition,
        adapter: BindingKtAdapter<ItemMyHomeMediaChooseBinding, MyHomeDesignData>
    ) {
        // Only index 0 shows the cover label, so whichever item is bound first is marked as the
        // cover.
        binding.tvCover.isVisible = position.get() == 0
        // A null item is drawn as the upload cell, with picture, play icon and delete hidden so
        // that only the upload button shows.
        if (data == null) {
            binding.upload.isVisible = true
            binding.imgPic.isVisible = false
            binding.ivPlay.isVisible = false
            binding.delete.isVisible = false
        } else {
            binding.upload.isVisible = false
            // Type 2 is treated as video: it shows the play icon and loads a cover made by
            // videoCoverV2 from the URL, not the URL itself.
            binding.ivPlay.isVisible = data.type == 2
            if (data.type != 2) {
                binding.imgPic.setImageUrl(data.url)
            } else {
                binding.imgPic.setImageUrl(data.url?.videoCoverV2())
            }
            binding.imgPic.isVisible = true
            binding.delete.isVisible = true
            binding.rlRoot.tag = position.get()
            binding.imgPic.setOnLongClickListener {
                // The callback needs a ViewHolder, so it fires only when the position provider is
                // itself a BindingViewKtHolder; either way, returning true consumes the long
                // press.
                if (position is BindingKtAdapter.BindingViewKtHolder<*>) {
                    longClickCallBack.invoke(
                        position
                    )
                }
                true
            }
            binding.imgPic.onClick { imageClickCallBack.invoke(data) }
        }
        binding.delete.onClick {
            // At least one item must remain: with a single item, delete only shows a toast naming
            // the minimum of 1.
            if (images.size <= 1) {
                HSToast.showShort(
                    AppGlobals.getApplication().getString(
                        R.string.app_view_select_items,
                        1.toString()
                    )
                )
                return@onClick
            }
            // The item is removed from images, the same list given to the base adapter, and only
            // that row is notified.
            images.removeAt(position.get())
            notifyItemRemoved(position.get())
            // A full list of 10 had no upload slot; it comes back as the last cell.
            if (images.size == 9) notifyItemInserted(images.size)
        }
        binding.upload.onClick {
            chooseImageCallBack.invoke()
        }
    }

    // One extra slot for the upload entry, at most 10 items in total
    override fun getItemCount(): Int {
        // Example: 3 items give 4 rows with the upload cell last, while 10 items give exactly 10
        // rows and no upload cell.
        return if (super.getItemCount() < 10) super.getItemCount() + 1 else 10
    }

}
