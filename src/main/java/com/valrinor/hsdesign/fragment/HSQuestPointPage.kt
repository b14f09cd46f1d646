/*
 * Displays a point-redemption screen: a horizontal row of group tabs, a vertical list of the
 * selected group's items, and the user's total score, all fed by flows from HSQuestPointModel.
 * onViewCreated first sets up the RecyclerViews and click handlers, then collects the model's
 * flows in the view's lifecycle scope. Tab clicks swap the list contents, item clicks ask the
 * model to exchange a gift, and most clicks also log an analytics event with the profile uid.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.adapter.QuestCenterPointAdapter
import com.valrinor.hsdesign.adapter.QuestCenterPointTagAdapter
import com.valrinor.hsdesign.databinding.FragmentHsQuestPointBinding
import com.valrinor.hsdesign.model.HSQuestPointModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseFragment
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HSQuestPointPage : BaseFragment(R.layout.fragment_hs_quest_point) {

    /**
     * Scoped to this fragment, so the model survives configuration changes but is cleared when the
     * fragment is finally removed.
     */
    val viewModel: HSQuestPointModel by viewModels()
    private val tagAdapter = QuestCenterPointTagAdapter()
    private val listAdapter = QuestCenterPointAdapter()
    val binding: FragmentHsQuestPointBinding by FragmentViewBindingDelegate(this, FragmentHsQuestPointBinding::class.java)

    companion object {
        @JvmStatic
        fun newInstance(): HSQuestPointPage {
            return HSQuestPointPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before any flow is collected.
        initView()
        initData()
    }

    fun initView() {
        binding.llSubscription.onClick {
            // The subscription page lives on a different host outside production
            if (AppEnvironment.getCurrentEnv() === AppEnvironment.Env.PRODUCT) {
                Nav.from(activity).toUri("https://www.app-site.example/subscription")
            } else {
                Nav.from(activity).toUri("https://pre-www.app-site.example/subscription")
            }
        }
        binding.rvTag.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagAdapter
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // History opens through the app's own scheme, unlike the web links used for subscription.
        binding.llHistory.onClick {
            Nav.from(context).toUri("designapp://m.app-site.example/questCenterHistory")
            AnalyticsUtils.getInstance()
                .trackClickEvent(
                    "quest_center",
                    "point_history_click",
                    mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
                )
        }
        binding.llBuyCoins.onClick {
        }
    }

    fun initData() {
        // Tied to the view lifecycle rather than the fragment, so collection stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupDataFlow.collect {
                // Empty emissions are skipped, which keeps the list's current contents and guards
                // the it[0] access below.
                if (it.isNotEmpty()) {
                    tagAdapter.submitList(it)
                    // Reassigned on every emission; inside the lambda, it is the clicked group,
                    // whose list replaces the item list.
                    tagAdapter.clickCallBack = {
                        listAdapter.submitList(it.list)
                        AnalyticsUtils.getInstance()
                            .trackClickEvent(
                                "quest_center",
                                "point_redeem_product_tab_click",
                                mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
                            )
                    }
                    // The first group's items show by default, e.g. groups [A, B] show A's items
                    // until B is tapped.
                    listAdapter.submitList(it[0].list)
                    listAdapter.clickCallBack = {
                        viewModel.exchangeGift(it)
                        AnalyticsUtils.getInstance()
                            .trackClickEvent(
                                "quest_center",
                                "point_redeem_product_tab_click",
                                mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid, "gift_id" to it.giftId.toString())
                            )
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer score arrives; the text is
            // the score's toString, such as "120".
            viewModel.totalScores.collectLatest {
                binding.tvTotalScores.text = it.toString()
            }
        }
    }
}
