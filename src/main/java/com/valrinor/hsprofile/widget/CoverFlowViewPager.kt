package com.valrinor.hsprofile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.valrinor.hsprofile.databinding.WidgetCoverFlowBinding

/**
 * The cover flow of the medal detail page (the "cover" view of activity_medels_detail): like the
 * other modules' cover flows, a RelativeLayout hosting the ViewPager of widget_cover_flow.
 */
class CoverFlowViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    val viewPager: ViewPager =
        WidgetCoverFlowBinding.inflate(LayoutInflater.from(context), this, true).vpConverFlow
}
