/*
 * Connects the model module's board cell to the search list. onCreate inflates its layout without
 * attaching it. onBind passes only the board state and ignores the position and item list.
 */
package com.valrinor.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrinor.hsmodel.databinding.LayoutMyModelBoardItemBinding
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsmodel.view.adapter.MyModelBoardVH

object ModelCollectVHBuilder :
    ContentItemBuild<MyModelBoardVH, ModelBoardUiState> {
    override fun onCreate(parent: ViewGroup): MyModelBoardVH {
        return MyModelBoardVH(
            LayoutMyModelBoardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        vh: MyModelBoardVH,
        position: Int,
        data: ModelBoardUiState,
        getItems: () -> List<ModelBoardUiState>
    ) {
        vh.bind(data)
    }
}
