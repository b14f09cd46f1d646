/*
 * Hosts a ViewPager whose pages are caller-supplied views, each wrapped in a padded FrameLayout.
 * The adapter is built once over mViewList and registered as the pager's page change listener. Its
 * select and scroll callbacks are relayed to the listeners stored here, and setViewList refills
 * that same list in place.
 */
package com.valrinor.hscommunity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.valrinor.hscommunity.R

class PosterCoverFlowViewPager(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val viewPager: ViewPager
    var srcViewList: List<View>? = null
    private val mViewList = mutableListOf<View>()
    private lateinit var mAdapter: PosterCoverFlowAdapter

    private var listener: OnPageSelectListener? = null
    private var pageScrolledListener: OnPageScrolledListener? = null

    init {
        View.inflate(context, R.layout.widget_poster_cover_flow, this)
        // The !! throws during construction if the inflated layout has no vp_conver_flow view.
        viewPager = findViewById<ViewPager>(R.id.vp_conver_flow)!!
        // Must run after viewPager is assigned, because init() configures it.
        init()
    }

    fun setPos(pos: Int) {
        viewPager.currentItem = pos
    }

    fun init() {
        mAdapter = PosterCoverFlowAdapter(mViewList, context)
        // The listener field is read on each callback, so listeners set after construction still
        // receive events.
        mAdapter.setOnPageSelectListener { pos ->
            run {
                listener?.select(pos)
            }
        }

        mAdapter.setOnPageScrolledListener { position: Int, positionOffset: Float ->
            run {
                pageScrolledListener?.onPageScrolled(position, positionOffset)
            }
        }
        viewPager.adapter = mAdapter
        // Registering the adapter as a page change listener is what drives the two relayed
        // callbacks above.
        viewPager.addOnPageChangeListener(mAdapter)
        viewPager.offscreenPageLimit =  5
        // Touches on the whole layout are forwarded to the pager
        setOnTouchListener { v, event: MotionEvent -> viewPager.dispatchTouchEvent(event) }
    }

    fun setViewList(lists: List<View>?) {
        // A null list is ignored, and the current pages stay.
        if (lists == null) {
            return
        }
        srcViewList = lists
        for (old in mViewList) {
            (old as? ViewGroup)?.removeAllViews()
        }
        mViewList.clear()
        for (view in lists) {
            val layout = FrameLayout(context)
            layout.setPadding(
                PosterCoverFlowAdapter.sWidthPadding, PosterCoverFlowAdapter.sHeightPadding,
                PosterCoverFlowAdapter.sWidthPadding, PosterCoverFlowAdapter.sHeightPadding
            )
            // addView throws if this view still has a parent; wrappers from an earlier call
            // have already released theirs.
            layout.addView(view)
            // The pages are these wrappers, in the order of lists; srcViewList keeps the unwrapped
            // originals.
            mViewList.add(layout)
        }
        // This is needed because mViewList was changed in place, so the pager would not otherwise
        // pick up the new page count.
        mAdapter.notifyDataSetChanged()
    }

    fun setOnPageSelectListener(listener: OnPageSelectListener?) {
        this.listener = listener
    }

    fun setOnPageScrolledListener(pageScrolledListener: OnPageScrolledListener?) {
        this.pageScrolledListener = pageScrolledListener
    }
}
