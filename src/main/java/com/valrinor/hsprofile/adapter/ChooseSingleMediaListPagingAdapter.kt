/*
 * Pages media tiles into a two-column waterfall layout, with 20dp left and right insets and two
 * 16dp spacing values, through MultiLayoutAdapterDelegate. Each bind passes the current click
 * callback to the holder. A tapped holder writes its state into selectUiState.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.valrinor.hsprofile.databinding.ItemChooseSingleMediaBinding
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ChooseSingleMediaListPagingAdapter(
) : PagingDataAdapter<MyHomeDesignSelectUiState, ChooseSingleMediaListHolder>(ChooseSingleMediaListDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            2,
            Rect(20.toDp(), 0, 20.toDp(), 0),
            16.toDp(), 16.toDp()
        ),
        defaultLayoutType = MultiLayoutType.WaterFall
    ) {
    /**
     * A holder sets this when its tile is tapped, just before the click callback runs. Selection
     * marks come from each item's selected flag, not from this field.
     */
    var selectUiState: MyHomeDesignSelectUiState? = null
    /**
     * This is read at bind time, so assign it before items bind. Holders already bound keep the
     * callback their click listener captured.
     */
    var clickCallBack: ((MyHomeDesignSelectUiState) -> Unit)? = null

    override fun onBindViewHolder(holder: ChooseSingleMediaListHolder, position: Int) {
        // getItem returns null for placeholders, and the holder skips those.
        val item = getItem(position)
        holder.bind(item, clickCallBack)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChooseSingleMediaListHolder {
        val binding =
            ItemChooseSingleMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSingleMediaListHolder(binding)
    }
}
