/*
 * Shows paged model-package items in view holders inflated from the collection layout. The
 * delegated multi-layout settings arrange them as a two-column waterfall with no padding and 12 dp
 * gaps. Items are compared through ModelCollectionInfoDiff. clickCallBack is read at bind time, so
 * setting it later reaches only holders bound after that.
 */
package com.valrinor.hsmodel

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.databinding.ModelLayouytModelCollectionBinding
import com.valrinor.hsmodel.view.adapter.ModelCollectionInfoDiff
import com.valrinor.hsmodel.view.adapter.ModelCollectionVH
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ModelCollectionPagingAdapter :
    PagingDataAdapter<ModelPackagePageListData, ModelCollectionVH>(
        diffCallback = ModelCollectionInfoDiff
    ),
	IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
		waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
			spanCount = 2,
			padding = Rect(0, 0, 0, 0),
			hGap = 12.toDp(),
			vGap = 12.toDp()
		),
		defaultLayoutType = MultiLayoutType.WaterFall
	) {

    var clickCallBack: ((item: ModelPackagePageListData?) -> Unit)? = null

    override fun onBindViewHolder(holder: ModelCollectionVH, position: Int) {
        // getItem returns a nullable item, and it is passed to the holder unchanged.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelCollectionVH {
        // Passing false leaves attaching the view to the RecyclerView.
        val binding = ModelLayouytModelCollectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ModelCollectionVH(binding)
    }
}
