/*
 * Lets the user reorder their favorites by dragging and then submits the new order. Each non-empty
 * emission of the view model's favorites flow rebuilds the list: a new adapter, a new drag
 * callback holding a mutable copy of the list, and a new touch helper. Tapping Done compares the
 * flow's current list with the callback's reordered copy as id/sort pairs and passes both to
 * submit. The Done button is enabled once any item moves, and a true value from the save flow
 * closes the screen.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.DragAdapter
import com.valrinor.hsprofile.databinding.ActivityCustomSortBinding
import com.valrinor.hsprofile.model.AppFavoritesData
import com.valrinor.hsprofile.model.CustomSortViewModel
import com.valrinor.hsprofile.model.FavoritesSortInfo
import com.valrinor.hsprofile.widget.DragCallBack
import com.valrinor.hsprofile.widget.GridSpaceItemDecoration
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.launch

class CustomSortActivity : BaseActivity() {

    // Inflated on first access and set as the content view right away
    val binding: ActivityCustomSortBinding by lazy {
        // Calls the generated static inflate(LayoutInflater) through reflection, so invoke takes a
        // null receiver.
        val inflated = ActivityCustomSortBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCustomSortBinding
        setContentView(inflated.root)
        inflated
    }
    lateinit var dragCallBack: DragCallBack
    lateinit var mGridItemDecoration: GridSpaceItemDecoration

    lateinit var mAdapter:DragAdapter
    private var mItemTouchHelper: ItemTouchHelper? = null
    val viewModel: CustomSortViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivClose.onClick {
            finish()
        }
        binding.tvDone.onClick {
            // The original order comes from the flow's latest value, which may be null, while the
            // current order comes from the drag callback's reordered copy.
            val originList = viewModel.favoritesListFlow.value?.map { FavoritesSortInfo(it.id,it.sort) }
            val currentList = dragCallBack.data.map { FavoritesSortInfo(it.id,it.sort) }
            viewModel.submit(originList,currentList)
        }

        lifecycleScope.launch {
            // Each non-empty list rebuilds the RecyclerView, and setListener attaches the
            // enable-on-move observer to the adapter that was just created.
            viewModel.favoritesListFlow.collect {
                if (!it.isNullOrEmpty()) {
                    initRecycleView(it)
                    setListener()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.sortSaveFlow.collect {
                if (it){//排序成功
                    finish()
                }
            }
        }

    }



    fun initRecycleView(mList: List<AppFavoritesData>?) {
        if (mList.isNullOrEmpty()) return
        binding.recycleView.layoutManager =  LinearLayoutManager(this)
        // The spacing decoration is added only on the first build, so later rebuilds don't add the
        // spacing again. Index 0 puts it first among the decorations.
        if (!::mGridItemDecoration.isInitialized) {
            mGridItemDecoration = GridSpaceItemDecoration(SPAN_COUNT, toDp(8))
            binding.recycleView.addItemDecoration(mGridItemDecoration, 0)
        }

        mAdapter = DragAdapter(this,mList)
        binding.recycleView.adapter = mAdapter
        // The callback gets its own mutable copy, so drags reorder that copy and leave mList as it
        // was.
        dragCallBack = DragCallBack(mAdapter,mList.toMutableList())
        // Detaches any previous helper before the new one is attached, so only one helper handles
        // touch gestures on the list.
        mItemTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(dragCallBack)
        itemTouchHelper.attachToRecyclerView(binding.recycleView)
        mItemTouchHelper = itemTouchHelper
        mAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // Reads from the callback's copy, so a tapped position matches the order on screen
                // after a drag.
                HSToast.showShort(dragCallBack.data[position].name)
            }

            override fun onItemLongClick(holder: DragAdapter.ViewHolder) {
                //不可拖动的位置不允许拖动
                if (holder.adapterPosition != mAdapter.fixedPosition) {
                    itemTouchHelper.startDrag(holder)
                }
            }
        })

    }

    fun setListener() {
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                // Only the first move changes the button. Later moves find it already enabled and
                // do nothing.
                if(!binding.tvDone.isEnabled){
                    binding.tvDone.isEnabled=true
                    binding.tvDone.setBackgroundResource(R.drawable.bg_custom_sort_done_enabled_btn)
                }
            }
        })
    }

    companion object {
        /**
         * The span count given to the spacing decoration.
         */
        var SPAN_COUNT = 4
    }

}
