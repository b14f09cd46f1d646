/*
 * Shows a list of views as pages of a ViewPager inflated from a layout, served by a
 * MainPageCoverFlowAdapter that also listens to the pager's page changes. Select and scroll events
 * pass from the pager to the adapter, then to whichever listeners are set here. setPos moves the
 * pager and replays a settled scroll through the adapter.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.widget.MainPageCoverFlowAdapter.Companion.sHeightPadding
import com.valrinor.hsdesign.widget.MainPageCoverFlowAdapter.Companion.sWidthPadding

class MainPageCoverFlowViewPager : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflate(context, R.layout.widget_main_page_cover_flow, this)
        mViewPager = findViewById(R.id.vp_conver_flow)
        init()
    }

    private val mViewPager: ViewPager
    private lateinit var mAdapter: MainPageCoverFlowAdapter
    private val mViewList: MutableList<View> = ArrayList()
    private var listener: OnPageSelectListener? = null
    private var pageScrolledListener: OnPageScrolledListener? = null

    fun getViewPager(): ViewPager = mViewPager

    fun setOnPageSelectListener(listener: OnPageSelectListener?) {
        this.listener = listener
    }

    fun setOnPageScrolledListener(pageScrolledListener: OnPageScrolledListener?) {
        this.pageScrolledListener = pageScrolledListener
    }

    fun init() {
        // The lambda returns the live list, so later clear and add calls in setViewList reach the
        // adapter without rebuilding it.
        mAdapter = MainPageCoverFlowAdapter(context){ mViewList }
        mAdapter.setOnPageSelectListener {
            listener?.select(it)
        }
        mAdapter.setOnPageScrolledListener {position, positionOffset ->
            pageScrolledListener?.onPageScrolled(position,positionOffset)
        }
        mViewPager.adapter = mAdapter
        // The adapter is also the page-change listener, which is how the select and scroll
        // callbacks forwarded above get triggered.
        mViewPager.addOnPageChangeListener(mAdapter)
        mViewPager.offscreenPageLimit = 5
        // Forward touches on the whole container to the pager
        setOnTouchListener { v, event ->
            mViewPager.dispatchTouchEvent(event)
        }

    }

    fun setViewList(lists: List<View>?) {
        // A null list keeps the current pages, while an empty list clears them.
        lists ?: return
        mViewList.clear()
        lists.forEach {
            // Each view gets a padded FrameLayout wrapper, so a view passed in must not already
            // have a parent or addView throws.
            FrameLayout(context).apply {
                setPadding(sWidthPadding, sHeightPadding, sWidthPadding, 0)
                addView(it)
                mViewList.add(this)
            }
        }
        mAdapter.notifyDataSetChanged()
    }
    fun setPos(pos: Int) {
        mViewPager.currentItem=pos
        // Calls the adapter's scroll callback directly with zero offset, as if the pager had
        // settled on pos.
        mAdapter.onPageScrolled(pos,0f,0)
        mAdapter.notifyDataSetChanged()
    }
}
