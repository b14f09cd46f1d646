/*
 * Shows a survey as an overlay fragment on top of the activity's content view and manages its own
 * stack of child screens. The companion get() finds or adds the single overlay by tag, and
 * surveyStart() must run after that, because it needs the overlay's view id as the child
 * container. surveyStart() shows the overlay, loads the questionnaire on the IO dispatcher and
 * records the call with a monitor. Back on the main thread, it turns each question into a filter
 * cluster and pushes one survey dialog onto the child back stack. navBack(), navExit() and the
 * error path pop that stack and hide the overlay once it is empty.
 */
package com.valrinor.hsdesign.utils

import android.os.Bundle
import android.util.Log
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.transition.Fade
import androidx.transition.Transition
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.model.request.QuestionnnaireRequest
import com.valrinor.hsdesignapi.interf.ISurveyNavController
import com.valrinor.hsdesignapi.model.QuestionnnaireResourceContent
import com.valrinor.hsdesignapi.model.QuestionnnaireResponse
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.valrinor.hsdesigncore.widget.survey.HSSurveyFilterClustersDialog
import com.talvario.android.common.appScope
import com.talvario.base.components.BaseFragment
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SurveyNavController : BaseFragment(), ISurveyNavController {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment was recreated by the framework, so it removes
        // itself at once; the next get() call then looks it up by tag again.
        if (savedInstanceState != null) {
            detach()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameLayout = FrameLayout(inflater.context)
        // A fresh generated id lets surveyStart() target this layout with a child replace() call.
        frameLayout.id = View.generateViewId()
        frameLayout.setBackgroundColor(-1291845632)
        return frameLayout
    }

    /**
     * Removal uses an asynchronous commit, while hide() and show() commit immediately so the
     * visibility change is done before the caller goes on.
     */
    fun detach() {
        activity?.supportFragmentManager?.beginTransaction()?.run {
            remove(this@SurveyNavController)
            commitAllowingStateLoss()
        }
    }

    fun hide() {
        activity?.supportFragmentManager?.beginTransaction()?.run {
            hide(this@SurveyNavController)
            commitNowAllowingStateLoss()
        }
    }

    fun show() {
        activity?.supportFragmentManager?.beginTransaction()?.run {
            show(this@SurveyNavController)
            commitNowAllowingStateLoss()
        }
    }

    /**
     * Pops one child entry and returns what popBackStackImmediate reported. For example, with one
     * dialog on the stack the pop returns true and leaves a count of 0, so the overlay is hidden
     * and true is returned. An exception from the fragment manager turns into false.
     */
    override fun navBack(): Boolean {
        return try {
            val result = childFragmentManager.popBackStackImmediate()
            if (childFragmentManager.backStackEntryCount == 0) {
                hide()
            }
            result
        } catch (e: Exception) {
            false
        }
    }

    override fun navExit() {
        try {
            // Pop every entry of the child back stack
            while (childFragmentManager.popBackStackImmediate()) {
            }
            hide()
        } catch (e: Exception) {
            detach()
        }
    }

    override fun canNavBack(): Boolean {
        // Counts above one only, so with just the survey dialog on the stack this returns false,
        // even though navBack() would still pop it.
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun interceptOnBackPressed(): Boolean {
        return navBack()
    }

    override fun surveyStart() {
        // Returns silently when the fragment has no view yet, because the child dialog needs this
        // container id.
        val containerId = view?.id ?: return

        show()

        // The request and parsing run on Dispatchers.IO; the fragment transactions below run on
        // Dispatchers.Main.
        appScope.launch {
            try {
                val questionnnaireResponse = withContext(Dispatchers.IO) {
                    val request = QuestionnnaireRequest()
                    val monitor = HSMonitor("network", request.apiName)
                    val okResponse = TalvarioMtopStation.syncStart(request)
                    val mtopResponseWrapper = MtopResponseWrapper(okResponse)
                    val tid = mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Arguments are a 1/0 success flag, the first "x-eagleeye-id" header value or
                    // an empty string, then the return code and message. The isNotEmpty check
                    // keeps tid[0] from going out of range on an empty header list.
                    monitor.commit(
                        if (mtopResponseWrapper.isApiSuccess) {
                            1
                        } else {
                            0
                        },
                        if (tid != null && tid.isNotEmpty()) {
                            tid[0] ?: ""
                        } else {
                            ""
                        },
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        null
                    )

                    // Throwing here skips the UI step; the catch at the end logs it along with
                    // parse errors and hides the empty overlay.
                    if (!mtopResponseWrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            mtopResponseWrapper.mtopResponse,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.response
                        )
                    } else {
                        // fastjson maps the response data's string form onto
                        // QuestionnnaireResponse; a parse failure lands in the same catch as a
                        // remote error.
                        JSON.parseObject(
                            mtopResponseWrapper.data.toString(),
                            QuestionnnaireResponse::class.java
                        )
                    }
                }

                withContext(Dispatchers.Main) {
                    // When the parsed response or its data is null, no child transaction is
                    // committed.
                    questionnnaireResponse?.data?.let {
                        // Builds one cluster per question, sized to the question count, from the
                        // question type, its key value and the answer items from getItemList().
                        val hsFilterArgs = ArrayList<HSFilterCluster>(it.size).apply {
                            for (content in it) {
                                add(
                                    HSFilterCluster(
                                        content.resourceContent.questionType,
                                        content.resourceContent.questionMdsKeyValue,
                                        getItemList(content.resourceContent)
                                    )
                                )
                            }
                        }

                        withContext(Dispatchers.Main) {
                            // Replaces whatever is in the overlay container and adds the entry to
                            // the child back stack under the same name as the tag, so navBack()
                            // can pop it. A state-loss-tolerant commit keeps this from throwing if
                            // the coroutine finishes after the activity has saved its state.
                            childFragmentManager.beginTransaction().also {
                                it.replace(
                                    containerId,
                                    HSSurveyFilterClustersDialog.newInstance(
                                        HSMultiClusterFilterArgs(
                                            "fill_survey_01",
                                            hsFilterArgs,
                                            ""
                                        )
                                    ),
                                    "HSSurveyFilterClustersDialog"
                                )
                                it.setReorderingAllowed(true)
                                it.addToBackStack("HSSurveyFilterClustersDialog")
                                it.commitAllowingStateLoss()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("SurveyNavController", "surveyStart failed", e)
                withContext(Dispatchers.Main) {
                    // The overlay is hidden only if no earlier survey screen is still on the child
                    // stack, so an already visible survey stays in place.
                    if (childFragmentManager.backStackEntryCount == 0) {
                        hide()
                    }
                }
            }
        }
    }

    /**
     * Checks the ten answer fields in fixed order and adds one unselected item for each non-empty
     * one; the same key string goes in both the second and third argument positions. For example,
     * if answers 1, 2 and 4 are set and 3 is null, the result has three items in the order 1, 2,
     * 4.
     */
    fun getItemList(resourceContent: QuestionnnaireResourceContent): List<HSFilterItem> {
        val itemList = arrayListOf<HSFilterItem>()
        val questionType = resourceContent.questionType
        // TextUtils.isEmpty is true for null and for "", so the following !! only runs on a
        // non-null value; the same check repeats for each of the ten answers.
        if (!TextUtils.isEmpty(resourceContent.answer1MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer1MdsKeyValue!!,
                    resourceContent.answer1MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer2MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer2MdsKeyValue!!,
                    resourceContent.answer2MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer3MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer3MdsKeyValue!!,
                    resourceContent.answer3MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer4MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer4MdsKeyValue!!,
                    resourceContent.answer4MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer5MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer5MdsKeyValue!!,
                    resourceContent.answer5MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer6MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer6MdsKeyValue!!,
                    resourceContent.answer6MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer7MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer7MdsKeyValue!!,
                    resourceContent.answer7MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer8MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer8MdsKeyValue!!,
                    resourceContent.answer8MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer9MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer9MdsKeyValue!!,
                    resourceContent.answer9MdsKeyValue,
                    false
                )
            )
        }
        if (!TextUtils.isEmpty(resourceContent.answer10MdsKeyValue)) {
            itemList.add(
                HSFilterItem(
                    questionType,
                    resourceContent.answer10MdsKeyValue!!,
                    resourceContent.answer10MdsKeyValue,
                    false
                )
            )
        }
        return itemList
    }

    companion object {

        @JvmStatic
        fun get(activity: FragmentActivity): ISurveyNavController {
            // Reuses the fragment already registered under the "SurveyNavController" tag, so
            // repeated calls share one overlay.
            return (activity.supportFragmentManager.findFragmentByTag("SurveyNavController") as? SurveyNavController)
                ?: SurveyNavController().also {
                    // A single 300 ms Fade object serves as both the enter and the exit
                    // transition.
                    val transition: Transition = Fade().setDuration(300)
                    it.enterTransition = transition
                    it.exitTransition = transition

                    activity.supportFragmentManager.beginTransaction().run {
                        // Adding to android.R.id.content draws the overlay above the activity's
                        // layout. commitNowAllowingStateLoss runs the add at once, so the tag
                        // lookup above finds this instance on the next call.
                        add(android.R.id.content, it, "SurveyNavController")
                        commitNowAllowingStateLoss()
                    }
                }
        }
    }
}
