/*
 * Announces a medal from a MedalListData, showing its name and description. It offers close, share
 * and detail actions that each log a "pop_medal" event and then dismiss. Share and detail navigate
 * with Nav from the current activity and pass the medal in a Bundle, and detail also passes uid.
 * onCreate fills uid from the profile API through initTrack after wiring the buttons and before
 * logging the exposure, so every logged event carries that looked-up member_id.
 */
package com.valrinor.hsprofile.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.databinding.DialogGetMedelBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.base.BaseDialog
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.WindowUtils
import com.taobao.android.nav.Nav

class GetMedelDialog(
    context: Context,
    private val item: MedalListData,
    private val callBack: (() -> Unit)?
) : BaseDialog(context) {

    companion object {

    }


    /**
     * Stays null until initTrack runs near the end of onCreate, and clicks can only arrive after
     * that, so the handlers read the looked-up value.
     */
    private var uid: String? = null

    private val binding by lazy {
        DialogGetMedelBinding.inflate(layoutInflater)
    }

    private fun initTrack() {
        // Fetches the profile API registered in ApiCenter under its interface class and reads
        // myProfileUid from it.
        uid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
    }


    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        val windowWidth: Int = WindowUtils.getWindowSize().x
        // The dialog spans 89% of the screen width, e.g. 961 px on a 1080 px screen, and the
        // height wraps the content.
        lp.width = (windowWidth * 0.89f).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvName.text = item.name
        binding.tvDetail.text = item.description
        binding.imgClose.onClick {
            tackEvent("close")
            dismiss()
        }
        binding.llShare.onClick {
            tackEvent("share")
            val bundle = Bundle()
            // The share page reads a MedalClassifyData, so the single medal is wrapped in a
            // one-element list.
            val dataModel = MedalClassifyData("", "", arrayListOf(item))
            bundle.putSerializable("MEDAL_CLASSIFY_DATA", dataModel)
            // Navigation starts from the current activity rather than from the dialog's own
            // context.
            Nav.from(ActivityHelper.getCurrentActivity())
                .withExtras(bundle)
                .toUri("designapp://m.designapp.example/medelsShare")
            dismiss()
        }
        binding.llDetail.onClick {
            tackEvent("my_medal_clk")
            val bundle = Bundle()
            // The detail page receives the medal itself as a Serializable, plus uid under the
            // "uid" key.
            bundle.putSerializable("MEDAL_LIST_DATA", item)
            bundle.putString("uid", uid)
            Nav.from(ActivityHelper.getCurrentActivity())
                .withExtras(bundle)
                .toUri("designapp://m.designapp.example/medelsDetail")
            dismiss()
        }
        initTrack()
        // Exposure is logged only after initTrack, so its member_id is already filled in.
        tackEvent("expose")
    }

    /**
     * 埋点
     */
    private fun tackEvent(eventName: String) {
        // Every event shares the "pop_medal" key and sends uid as member_id, which stays null if
        // the API returns none.
        AnalyticsUtils.getInstance().trackClickEvent(
            "pop_medal",
            eventName,
            mapOf("member_id" to uid)
        )
    }
}
