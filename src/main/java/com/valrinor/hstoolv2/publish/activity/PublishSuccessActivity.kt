/*
 * Shows the screen reached after publishing and picks one of three layouts from the launch extras:
 * a community post (topicId and tagId), a contest entry (a contestInfo JSON string), or a plain
 * success message. Each layout sets the tip text, shows or hides buttons and attaches click
 * listeners that log an analytics click and then navigate by URI. In the two non-community layouts
 * the profile button posts DesignPublishEvent on HSBus, the same event sent on back press, and a
 * publish action is counted through IHSProfileApi once the screen is resumed.
 */
package com.valrinor.hstoolv2.publish.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignPublishEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.UserActionType
import com.valrinor.hstoolv2.databinding.HsActivityPublishSuccessBinding
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.talvario.utils.PageTrackHelper
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

class PublishSuccessActivity : BaseActivity() {
    companion object {}

    lateinit var binding : HsActivityPublishSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PageTrackHelper.trackActivityPage(this, "result", "a21deg.b59739452")
        binding =
            HsActivityPublishSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val topicId = intent.getStringExtra("topicId")
        val tagId = intent.getStringExtra("tagId")
        // Both extras must be non-empty for the community layout; if only one of them is present,
        // the code takes the contest or plain branch instead.
        if(!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(tagId)){
            AnalyticsUtils.getInstance().trackExposureEvent("post_success", "expose", null)
            binding.tvCheckMyDesign.visibility = View.VISIBLE
            binding.tvTip.text = getString(R.string.community_approval)
            binding.tvGoHome.visibility = View.VISIBLE
            binding.tvCheckMyDesign.text = getString(R.string.community_viewpost)
            binding.tvGoHome.text = getString(R.string.community_return)

            binding.tvCheckMyDesign.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("post_success", "detail_check", null)
                // The topic detail page receives topicId together with a fixed bizType of 8 as
                // extras.
                val bundle = Bundle()
                bundle.putString("topicId", topicId)
                bundle.putInt("bizType", 8)
                // Navigation starts from the activity that ActivityHelper reports as current; if
                // that is null no page opens, but this screen still finishes below.
                val activity = ActivityHelper.getCurrentActivity()
                activity?.run {
                    Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/topicDetail")
                }
                finish()
            }
            binding.tvGoHome.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("post_success", "hashtag_check", null)
                NavUtils.nav(this, "talvario://m.talvario.com/tagDetail", "tagId", tagId)
                finish()
            }

            // A tagId of "0" hides the tag button after its listener has been set, which leaves
            // only the view-post button.
            if(tagId == "0") binding.tvGoHome.visibility = View.GONE
        } else {
            val contestInfo = intent.getStringExtra("contestInfo")
            if (!contestInfo.isNullOrEmpty()) {
                // The contest JSON supplies two fields: "title" fills the button label and "id"
                // becomes the contestId query parameter.
                val contest = JSON.parseObject(contestInfo)
                binding.tvTip.text = getString(R.string.tool_publish_success_desc)
                binding.tvCheckContest.visibility = View.VISIBLE
                binding.tvCheckContest.text = getString(R.string.tool_check_contest, contest.getString("title"))

                binding.tvCheckContest.onClick {
                    AnalyticsUtils.getInstance().trackClickEvent("result", "result_check_contest", null)
                    Nav.from(it.context).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .toUri(
                            Uri.parse("talvario://m.talvario.com/contestDetail").buildUpon()
                                .appendQueryParameter(
                                    "contestId",
                                    contest.getString("id")
                                ).appendQueryParameter("tab", "my").build().toString()
                        )
                    finish()
                }
                // The contest layout hides the home button, although a listener is still attached
                // to it below.
                binding.tvGoHome.visibility = View.GONE
            } else {
                binding.tvTip.text = getString(R.string.tool_publish_success_desc)
                binding.tvCheckContest.visibility = View.GONE

                binding.tvGoHome.visibility = View.VISIBLE
            }

            // Unlike the community and contest buttons, these two listeners do not call finish, so
            // this screen remains after navigating.
            binding.tvGoHome.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("result", "result_home", null)
                Nav.from(this).toUri("talvario://m.talvario.com/index?tab=community")
            }

            binding.tvCheckMyDesign.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("result", "result_check_my", null)
                // The event is posted before the profile page is opened.
                HSBus.post(DesignPublishEvent())
                (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter)
                    .toMyProfile(this, true)
            }

            // launchWhenResumed suspends until the lifecycle reaches RESUMED, so the count runs
            // once per onCreate, and only in the non-community branches.
            lifecycleScope.launchWhenResumed {
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .countUserAction(UserActionType.ACTION_PUBLISH)
            }
        }
    }

    /**
     * Posts the same event as the profile button, in place of the default back handling.
     */
    override fun onBackPressed() {
        HSBus.post(DesignPublishEvent())
    }
}
