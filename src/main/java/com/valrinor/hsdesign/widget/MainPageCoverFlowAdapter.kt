/*
 * Supplies a ViewPager's pages from a lambda and also handles the pager's page-change callbacks.
 * During a swipe, onPageScrolled pads the outgoing page in proportion to the scroll offset and the
 * incoming page by the complement, so one page shrinks as the other grows. Selection and scroll
 * events go to optional listeners set through the two setters. The shared timer is stopped while
 * the user drags and started on any other scroll state.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.allemex.businessimpl.common.utils.SafeTimer
import com.talvario.android.common.toPx

/**
 * The view list is fetched from the lambda on every call, so count, creation and page positions
 * always reflect its current contents; a page no longer in it is removed.
 */
class MainPageCoverFlowAdapter(private val mContext: Context, private val viewListListener: () -> List<View>?) :
    PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * Set from outside; while null, drag and scroll-state changes have no timer effect.
     */
    var timer: SafeTimer? = null
    private var listener: OnPageSelectListener? = null
    private var pageScrolledListener: OnPageScrolledListener? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The passed object is the page view returned by instantiateItem.
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = viewListListener()?.indexOf(`object`) ?: -1
        // A page still in the list reports its current index, so the pager can move it if the list
        // was reordered.
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewList = viewListListener()
        return if (!viewList.isNullOrEmpty()) {
            val view = viewList[position]
            container.addView(view)
            view
        } else {
            // Only reached if the list is null or empty when a page is requested; this blank view
            // is never added to the container.
            View(container.context)
        }
    }

    override fun getCount(): Int {
        val viewList = viewListListener()
        return if (!viewList.isNullOrEmpty()) {
            viewList.size
        } else {
            0
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        pageScrolledListener?.onPageScrolled(position, positionOffset)

        // Pad the current page in proportion to the scroll offset and the next page inversely
        val viewList = viewListListener()
        // With offset 0.25, the current page gets 0.25 of each padding at the sides and top, and
        // the next page gets 0.75; bottom padding stays zero, and values are truncated by toInt.
        if (!viewList.isNullOrEmpty() && position < viewList.size) {
            viewList[position].apply {
                setPadding(
                    (sWidthPadding * positionOffset).toInt(),
                    (sHeightPadding * positionOffset).toInt(),
                    (sWidthPadding * positionOffset).toInt(),
                    0
                )
            }
            // The last page has no neighbour, so only the current page is padded.
            if (position < viewList.size - 1) {
                viewList[position + 1].apply {
                    val reciprocal = 1 - positionOffset
                    setPadding(
                        (sWidthPadding * reciprocal).toInt(),
                        (sHeightPadding * reciprocal).toInt(),
                        (sWidthPadding * reciprocal).toInt(),
                        0
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        listener?.select(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            timer?.stop()
        } else {
            // Runs for both idle and settling states, so start may be called more than once after
            // one drag.
            timer?.start()
        }
    }

    fun setOnPageSelectListener(listener: OnPageSelectListener?) {
        this.listener = listener
    }

    fun setOnPageScrolledListener(pageScrolledListener: OnPageScrolledListener?) {
        this.pageScrolledListener = pageScrolledListener
    }

    companion object {
        /**
         * Maximum paddings, computed once and shared by every adapter instance.
         */
        val sWidthPadding = 16.0F.toPx()
        val sHeightPadding = 12.0F.toPx()
    }

}
