/*
 * Wraps an inflated ViewPager fed by a PosterCoverFlowAdapter that pages over mViewList.
 * setViewList refills that list with each given view inside a padded FrameLayout and then notifies
 * the adapter. The adapter's page-select and scroll callbacks go on to whichever listeners are set
 * when they fire.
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

/**
 * The cover flow of the design detail header: like PosterCoverFlowViewPager, each view of
 * setViewList is wrapped in a padded FrameLayout and shown as one page.
 */
class CommunityDetailCoverFlowViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    val viewPager: ViewPager
    var srcViewList: List<View>? = null
    /**
     * The adapter holds this same list, so it is only ever changed in place.
     */
    private val mViewList = mutableListOf<View>()
    private val mAdapter: PosterCoverFlowAdapter

    private var listener: OnPageSelectListener? = null
    private var pageScrolledListener: OnPageScrolledListener? = null

    init {
        View.inflate(context, R.layout.widget_community_detail_cover_flow, this)
        viewPager = findViewById<ViewPager>(R.id.vp_conver_flow)!!
        mAdapter = PosterCoverFlowAdapter(mViewList, context)
        // The lambdas read the listener fields at call time, so listeners set later still get
        // events.
        mAdapter.setOnPageSelectListener { pos -> listener?.select(pos) }
        mAdapter.setOnPageScrolledListener { position, positionOffset ->
            pageScrolledListener?.onPageScrolled(position, positionOffset)
        }
        viewPager.adapter = mAdapter
        viewPager.addOnPageChangeListener(mAdapter)
        // Up to five pages on each side of the current one stay created.
        viewPager.offscreenPageLimit = 5
        // Touches that reach this layout are handed straight to the pager.
        setOnTouchListener { _, event: MotionEvent -> viewPager.dispatchTouchEvent(event) }
    }

    fun setViewList(lists: List<View>?) {
        // A null list leaves the current pages as they are.
        if (lists == null) {
            return
        }
        srcViewList = lists
        // The old wrappers let go of their children so that the same views can be put into new
        // wrappers, since a view can have only one parent.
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
            layout.addView(view)
            mViewList.add(layout)
        }
        mAdapter.notifyDataSetChanged()
    }

    fun setOnPageSelectListener(listener: OnPageSelectListener?) {
        this.listener = listener
    }

    fun setOnPageScrolledListener(pageScrolledListener: OnPageScrolledListener?) {
        this.pageScrolledListener = pageScrolledListener
    }
}
