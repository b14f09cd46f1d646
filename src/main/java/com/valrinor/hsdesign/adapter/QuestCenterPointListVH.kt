/*
 * Fills one gift row with icon, name and cost, and opens QuestCenterConvertDialog from the row's
 * change button. The dialog gets the item converted by toDialogUiState, and its completion lambda
 * forwards the item to the adapter-supplied callback.
 */
package com.valrinor.hsdesign.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.bean.QueryGiftExchangeDetail
import com.valrinor.hsdesign.bean.toDialogUiState
import com.valrinor.hsdesign.databinding.ItemQuestCenterPointBinding
import com.valrinor.hsdesign.dialog.QuestCenterConvertDialog
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R

class QuestCenterPointListVH(val binding: ItemQuestCenterPointBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: QueryGiftExchangeDetail,
        callBack: ((QueryGiftExchangeDetail) -> Unit)?
    ) {
        binding.ivIcon.setImageUrl(item.smallIcon)
        binding.tvName.text = item.nameMdsKeyValue
        // For currencyNum 50 the label reads "-50 " followed by the app_cions_title string, taken
        // from the application context rather than the row's own context.
        binding.tvUnit.text =
            "-${item.currencyNum} ${AppGlobals.getApplication().getString(R.string.app_cions_title)}"

        // The click listener is set again on every bind, so it always captures the item and
        // callback of the latest bind.
        binding.tvChange.onClick {
            // With no current activity the click does nothing and no dialog is shown.
            ActivityHelper.getCurrentActivity()?.let {
                QuestCenterConvertDialog.show(it, item.toDialogUiState()) {
                    callBack?.invoke(item)
                }
            }
        }
    }
}
