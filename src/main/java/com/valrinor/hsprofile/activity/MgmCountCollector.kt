/*
 * Shows each non-null count result as an HTML-formatted invited total plus the remaining coin
 * count; a null result leaves the views unchanged.
 */
package com.valrinor.hsprofile.activity

import androidx.core.text.HtmlCompat
import com.valrinor.hsprofile.model.QueryMgmCountData
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.FlowCollector

class MgmCountCollector(private val activity: MgmActivity) : FlowCollector<QueryMgmCountData?> {
    override suspend fun emit(data: QueryMgmCountData?) {
        if (data != null) {
            activity.binding.tvMgmCount.text = HtmlCompat.fromHtml(
                activity.getString(R.string.hs_mgm_invited_totalNumber, (data.inviteCount ?: 0).toString() ,(data.exchangeGiftCount ?: 0).toString()),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            activity.binding.tvRemainCoins.text = data.remainExchangeGiftCount.toString()
        }
    }

}
