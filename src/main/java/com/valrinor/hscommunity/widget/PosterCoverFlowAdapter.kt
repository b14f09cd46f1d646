package com.valrinor.hscommunity.widget

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Pages of a cover flow: each page is one of the given views; the pages beside the current one are
 * drawn smaller. Also the pager's page change listener, passing selection and scrolling on.
 */
class PosterCoverFlowAdapter(private val views: List<View>, private val context: Context?) : PagerAdapter(),
    ViewPager.OnPageChangeListener {

    companion object {
        /** Padding around each page, in pixels. */
        @JvmField
        var sWidthPadding: Int = (24 * Resources.getSystem().displayMetrics.density).toInt()

        @JvmField
        var sHeightPadding: Int = (12 * Resources.getSystem().displayMetrics.density).toInt()

        /** How much smaller a page one step away from the current one is drawn. */
        private const val SCALE_STEP = 0.1f
    }

    private var selectListener: OnPageSelectListener? = null
    private var scrolledListener: OnPageScrolledListener? = null

    fun setOnPageSelectListener(listener: OnPageSelectListener?) {
        selectListener = listener
    }

    fun setOnPageScrolledListener(listener: OnPageScrolledListener?) {
        scrolledListener = listener
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // pages are views of the list: one no longer there is dropped
        val index = views.indexOf(`object`)
        return if (index < 0) POSITION_NONE else index
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val current = position + positionOffset
        for (index in views.indices) {
            val scale = (1f - SCALE_STEP * abs(index - current)).coerceAtLeast(1f - SCALE_STEP)
            views[index].scaleX = scale
            views[index].scaleY = scale
        }
        scrolledListener?.onPageScrolled(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        selectListener?.select(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
