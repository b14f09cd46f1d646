/*
 * Backs a grid of chosen pictures and videos for a chat post, bound over the caller's mutable
 * images list. A row whose data is null renders as the upload tile, which calls
 * chooseImageCallBack; a row with data shows the picture, a delete button and an upload state
 * label. Deleting removes the item straight from the shared list, notifies the adapter, then calls
 * imageDelCallBack. getItemCount caps the grid at 20 rows, so the upload tile is gone once 20
 * items are chosen.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.widget.BindingKtAdapter
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.databinding.ItemChatPublishMediaChooseBinding
import com.valrinor.hstoolv2.publish.activity.MediaDragCallBack
import com.valrinor.hstoolv2.publish.model.ChatImageModel
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.utils.ImageStrategyUtil
import com.taobao.hsresource.R

/**
 * discription 图片视频选择适配器
 */
class ChatPublishMediaChooseAdapter(
    val images: MutableList<ChatImageModel>,
    //选择图片、视频
    val chooseImageCallBack: () -> Unit,
    //点击图片
    val imageClickCallBack: (ChatImageModel?) -> Unit,
    //删除图片
    val imageDelCallBack: () -> Unit,
    //长按拖动
    val longClickCallBack: (RecyclerView.ViewHolder) -> Unit
) : BindingKtAdapter<ItemChatPublishMediaChooseBinding, ChatImageModel>(images), MediaDragCallBack.INotifyItemFun {

    /**
     * Each row is clipped to 8dp rounded corners and its picture is center-cropped once at
     * inflation, so onBind does not repeat this.
     */
    override fun onCreateBinding(parent: ViewGroup?): ItemChatPublishMediaChooseBinding =
        ItemChatPublishMediaChooseBinding.inflate(LayoutInflater.from(parent?.context), parent, false).apply {
            rlRoot.setOutlineCorner(toDp(8))
            imgPic.scaleType = ImageView.ScaleType.CENTER_CROP
        }

    override fun onBind(
        binding: ItemChatPublishMediaChooseBinding,
        data: ChatImageModel?,
        position: BindingKtAdapter.GetPosition,
        adapter: BindingKtAdapter<ItemChatPublishMediaChooseBinding, ChatImageModel>
    ) {
        binding.tvCover.run {
            // The cover label marks only the first real item; when the list is empty, position 0
            // is the upload tile and never shows it.
            visibility = if (position.get() == 0 && data != null) View.VISIBLE else View.GONE
        }

        //播放按钮
        binding.ivPlay.run {
            // Hidden on every bind because rows are recycled and nothing in this method turns it
            // back on.
            visibility = View.GONE
        }

        // Null data is the upload tile: only the upload button stays visible, and everything tied
        // to an item is hidden.
        if (null == data) {
            binding.upload.run {
                visibility = View.VISIBLE
            }
            binding.imgPic.run {
                visibility = View.GONE
            }
            binding.delete.run {
                visibility = View.GONE
            }
            //上传/失败/成功的状态
            binding.tvStatus.apply {
                visibility = View.GONE
            }
            binding.progressBar.run {
                visibility = View.GONE
            }
        } else {
            binding.upload.run {
                visibility = View.GONE
            }
            binding.imgPic.run {
                // A non-empty remote url is loaded through ImageStrategyUtil.getFinalUrl at 420 by
                // 420; otherwise the local uri path of the picked file is used.
                setImageUrl(
                    if (!TextUtils.isEmpty(data?.url ?: "")) {
                        //有url时直接通过url加载图片
                        ImageStrategyUtil.getFinalUrl(data.url, 420, 420)
                    } else {
                        data.imageModel.uri?.path
                    }
                )
                visibility = View.VISIBLE
            }
            binding.delete.run {
                visibility = View.VISIBLE
            }
            binding.rlRoot.tag = position.get()
            // Returning true consumes the long press so it does not also fire the click; the drag
            // hand-off only happens when the position object is itself a view holder.
            binding.imgPic.setOnLongClickListener {
                //拖动交个Caccback处理
                if (position is BindingKtAdapter.BindingViewKtHolder<*>) {
                    longClickCallBack.invoke(position)
                }
                true
            }
            binding.imgPic.onClick {
                imageClickCallBack.invoke(data)
            }
            //上传失败状态展示
            binding.progressBar.run {
                // Cleared first so that, on a recycled row, only the uploading branch below shows
                // the spinner.
                visibility = View.GONE
            }
            // Status 0 shows the failure text, 1 shows an empty label with the progress bar, and
            // any other value hides the label.
            when (data.uploadStatus) {
                //上传失败
                0 -> {
                    binding.tvStatus.apply {
                        visibility = View.VISIBLE
                        text = stringRes(R.string.common_global_failure)
                    }
                }

                //上传中
                1 -> {
                    binding.tvStatus.apply {
                        visibility = View.VISIBLE
                        text = ""
                    }
                    binding.progressBar.run {
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    binding.tvStatus.apply {
                        visibility = View.GONE
                    }
                }
            }
        }

        binding.delete.onClick {
            // Removing from an empty list is refused, and a toast built with a count of zero is
            // shown instead.
            if (images.size <= 0) {
                HSToast.showShort(AppGlobals.getApplication().getString(R.string.app_view_select_items, "0"))
                return@onClick
            }

            // The position is read at click time, not bind time, so it still matches the row after
            // earlier removals shift items; images is the same list given to the base adapter, so
            // removing here changes the adapter's data.
            images.removeAt(position.get())
            notifyItemRemoved(position.get())
            // A full list of 20 had no upload tile; it comes back as the last row.
            if (images.size == 19) notifyItemInserted(images.size)
            imageDelCallBack.invoke()
        }
        binding.upload.onClick {
            chooseImageCallBack.invoke()
        }
    }

    /**
     * One slot is added for the upload tile while fewer than 20 items exist: 5 items give 6 rows,
     * 19 give 20, and 20 give 20 with no upload tile.
     */
    override fun getItemCount(): Int = if (super.getItemCount() < 20) super.getItemCount() + 1 else 20

}
