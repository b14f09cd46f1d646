/*
 * Toggles one cluster's drop-down filter popup. A click looks up the child fragment tagged for the
 * item's cluster. If it exists, detachSelf is called on it; otherwise a new popup is placed in the
 * filter container.
 */
package com.valrinor.hsdesign.fragment

import com.valrinor.hsdesign.R
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagView
import com.talvario.android.common.detachSelf

/**
 * 下拉过滤条目选择按钮动作
 */
internal class DropDownTagSelectAction(
    private val fragment: HomeNewHopeRoomPagerItemFragment
) : Function2<HSDropDownTagView, HSDropDownTagItemUiState, Unit> {
    override fun invoke(dropDownTagView: HSDropDownTagView, item: HSDropDownTagItemUiState) {
        // 创建下拉选择弹框tag标识
        val dropDownPopFragmentTag = "HSDropDownPopFragment${item.clusterId}"
        // 获取下拉选择弹框
        val clusterFilterDialogFragment =
            fragment.childFragmentManager.findFragmentByTag(dropDownPopFragmentTag)
        if (clusterFilterDialogFragment != null) {
            // 如果已存在则进行 detach
            clusterFilterDialogFragment.detachSelf()
        } else {
            // replace removes whatever occupies the container, so opening one cluster's popup
            // displaces another's; commitAllowingStateLoss commits even after state is saved.
            fragment.childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.flRoomSubFlowDropDownFilterContainer,
                    HSDropDownPopFragment.newInstance(
                        item.onObtainSingleFilterArgs(),
                        dropDownTagView
                    ),
                    dropDownPopFragmentTag
                ).commitAllowingStateLoss()
        }
    }
}
