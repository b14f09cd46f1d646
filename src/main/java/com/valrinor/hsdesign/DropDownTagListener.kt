package com.valrinor.hsdesign

import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagView
import com.talvario.android.common.detachSelf

/**
 * 竞赛下拉过滤条目点击：打开或收起该类别的下拉选择弹框
 */
class DropDownTagListener(
    private val fragment: DesignFragment
) : Function2<HSDropDownTagView, HSDropDownTagItemUiState, Unit> {
    /**
     * A second tap on the same cluster detaches its popup; a tap on another cluster replaces the
     * popup in the shared container.
     */
    override fun invoke(dropDownTagView: HSDropDownTagView, item: HSDropDownTagItemUiState) {
        val dropDownPopFragmentTag = "HSDropDownPopFragment${item.clusterId}"
        val popFragment = fragment.childFragmentManager.findFragmentByTag(dropDownPopFragmentTag)
        if (popFragment != null) {
            popFragment.detachSelf()
        } else {
            // The header collapses first so the popup opens right under the filter bar.
            fragment.binding.ablDesignHeader.setExpanded(false)
            fragment.childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.flContestFilterPopContainer,
                    HSDropDownPopFragment.newInstance(
                        item.onObtainSingleFilterArgs(),
                        dropDownTagView
                    ),
                    dropDownPopFragmentTag
                ).commitAllowingStateLoss()
        }
    }
}
