/*
 * Shows a quest task screen: a task list filled from the view model's task flow, plus a header
 * with a progress bar, two flag icons and a group reward button filled from its group flow.
 * onViewCreated wires the views first and then starts the collectors. Tapping a row either opens
 * that task's link or claims that task's reward. The header button claims the group reward. After
 * any successful claim the fragment asks the view model to query the task list again, passing
 * false.
 */
package com.valrinor.hsdesign.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.adapter.QuestCenterTaskAdapter
import com.valrinor.hsdesign.databinding.FragmentHsQuestTaskBinding
import com.valrinor.hsdesign.dialog.QuestCongratsDialog
import com.valrinor.hsdesign.model.HSQuestTaskModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppGlobals
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.launch
import com.taobao.hsresource.R as HsResR

/**
 * 金币任务
 */
class HSQuestTaskPage : BaseFragment(R.layout.fragment_hs_quest_task) {
    /**
     * When true, initView shows the congrats dialog with a fixed value as soon as the view is
     * built; nothing in this class sets it to true.
     */
    private var DEBUG_MODE = false

    companion object {
        @JvmStatic
        fun newInstance(): HSQuestTaskPage {
            return HSQuestTaskPage()
        }
    }

    val viewModel by viewModels<HSQuestTaskModel>()

    /**
     * Created with the fragment rather than with its view; its click callback is assigned in
     * initView.
     */
    private val mainAdapter: QuestCenterTaskAdapter = QuestCenterTaskAdapter()

    val binding: FragmentHsQuestTaskBinding by FragmentViewBindingDelegate(
        this,
        FragmentHsQuestTaskBinding::class.java
    )


    /**
     * initView runs before initData so the adapter and listeners are in place before any flow
     * emission reaches the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }


    /**
     * The touch listener on the seek bar returns true for every event, which consumes all touches
     * so the user can never drag the progress.
     */
    fun initView() {
        if (DEBUG_MODE) {
            val activity: Activity? = ActivityHelper.getCurrentActivity()
            if (activity != null) {
                QuestCongratsDialog.show(activity, "555", {})
            }
        }

        //代理点击事件，不允许使用seekbar
        binding.sbQuestProgress.setOnTouchListener { v, event ->
            true
        }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mainAdapter
        }
        // Status 0 or 1 opens the task link and logs a go click, status 2 claims the task reward,
        // and any other status does nothing.
        mainAdapter.clickCallBack = {
            //点击
            when (it.btnStatus) {
                0, 1 -> {
                    //跳转链接
                    Nav.from(context).toUri(it.link)
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "quest_center",
                        "task_go_click",
                        mapOf(
                            "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                            "task_id" to it.taskDetailId.toString(),
                        )
                    )
                }

                2 -> {
                    //领取奖励
                    lifecycleScope.launch {
                        // If either id is null, the click is dropped before anything is logged or
                        // claimed.
                        if (it.taskDetailId == null || it.group.taskGroupId == null) {
                            return@launch
                        }
                        AnalyticsUtils.getInstance().trackClickEvent(
                            "quest_center",
                            "task_gift_click",
                            mapOf(
                                "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                            )
                        )
                        // Only a true result leads to the dialog and the refresh; a false result
                        // leaves the screen unchanged.
                        val isSuccess = viewModel.receiveTaskScore(
                            it.group.taskGroupId!!,
                            it.taskDetailId
                        )
                        if (isSuccess) {
                            // If there is no current activity the dialog is skipped, but the list
                            // is still refreshed.
                            val activity: Activity? = ActivityHelper.getCurrentActivity()
                            if (activity != null) {
                                QuestCongratsDialog.show(activity, it.costUnit, {})
                            }
                            //刷新任务数据
                            viewModel.queryTaskList(false)
                        }
                    }
                }
            }
        }
    }

    fun initData() {
        // Each collector gets its own coroutine because collect suspends, so a second collect
        // placed after it in one coroutine would never start. Using the view lifecycle scope stops
        // both collectors when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.taskListDetailFlow.collect {
                //更新列表数据
                mainAdapter.submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //更新顶部的滚动奖励
            viewModel.mainGroupDataFlow.collect { group ->
                binding.apply {
                    tvProgress.text = group.maxCount.toString()
                    tvNowProgress.text = group.completeCount.toString()
                    sbQuestProgress.progress = group.progress

                    // Progress 50 to 99 marks the center flag, and 100 or more marks both flags.
                    // The icons are never set back here, so a lower later value leaves them
                    // marked.
                    if (group.progress >= 50) {
                        binding.ivProgressFlagCenter.setImageResource(R.drawable.ic_quest_center_seek_bar_thumb)
                        if (group.progress >= 100) {
                            binding.ivProgressFlagEnd.setImageResource(R.drawable.ic_quest_center_seek_bar_thumb)
                        }
                    }

                    tvBonusScoreRed.text = group.bonusScoreRed
                    tvBonusScoreTip.text = group.bonusScoreTip
                    tvComplete.isEnabled = group.btnEnabled
                    // With btnEnabled true and isReceive false, the button uses the get style with
                    // white text. Any other pair uses the finish style. If isReceive is true, the
                    // finished text and the disabled state also override btnEnabled.
                    if (group.btnEnabled && !group.isReceive) {
                        tvComplete.setBackgroundResource(R.drawable.bg_btn_quest_center_status_get)
                        tvComplete.setTextColor(Color.WHITE)
                    } else {
                        tvComplete.setBackgroundResource(R.drawable.bg_btn_quest_center_status_finish)
                        tvComplete.setTextColor(-0x6a6a6b)
                    }
                    if (group.isReceive) {
                        tvComplete.text = getString(HsResR.string.app_cions_finish)
                        tvComplete.isEnabled = false
                    }
                    // The handler is replaced on every emission, so a tap always uses the most
                    // recent group.
                    tvComplete.onClick {
                        // This runs in the fragment's lifecycle scope rather than the view's, so
                        // the claim can keep running after the view is destroyed while the
                        // fragment lives.
                        lifecycleScope.launch {
                            if (group.taskGroupId == null) {
                                return@launch
                            }
                            AnalyticsUtils.getInstance().trackClickEvent(
                                "quest_center",
                                "group_task_gift_click",
                                mapOf(
                                    "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                                )
                            )
                            // The single-argument call claims the reward for the whole group.
                            // Success shows a centered toast and then re-queries the list.
                            val isSuccess = viewModel.receiveTaskScore(
                                group.taskGroupId
                            )
                            if (isSuccess) {
                                //弹出领取成功
                                HSToast.showShort(
                                    AppGlobals.getApplication()
                                        .getString(HsResR.string.common_global_success),
                                    Gravity.CENTER
                                )
                                viewModel.queryTaskList(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
