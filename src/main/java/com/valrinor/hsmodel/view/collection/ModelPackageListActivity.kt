package com.valrinor.hsmodel.view.collection

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.databinding.ActivityModelPackageListBinding
import com.valrinor.hsmodel.view.adapter.ModelPackageListPagerAdapter
import com.valrinor.hsmodel.viewmodel.ModelPackageListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.startActivity
import com.talvario.base.components.BaseActivity
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.android.nav.Nav

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class ModelPackageListActivity : BaseActivity() {

    /**
     * The first access inflates the layout and installs it as the content view, so the first touch
     * of viewBinding in onCreate is what puts the screen on display.
     */
    val viewBinding: ActivityModelPackageListBinding by lazy {
        ActivityModelPackageListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    val viewModel by viewModels<ModelPackageListViewModel>()
    @JvmField
    var packageId: String? = null
    companion object{
        /**
         * Only "id" is read back by this activity, in initPackage, to choose the opening tab;
         * "cacheKey" is passed along in the same extras.
         */
        fun start(activity: Activity ,type:String, id: String?) {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("cacheKey", type)
            activity.startActivity(ModelPackageListActivity::class.java, bundle)
        }
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window?.let { window -> ImmersiveStatusBarUtils.setLightStatusBar(window, true) }

        AnalyticsUtils.getInstance().trackPageEvent(this, "premium_model_list", "a21deg.b92102783")
        viewBinding.ivModelPackageBack.onClick {
            finish()
        }
        // A packageId query parameter on the launching URI forwards to the package detail route
        // and finishes this screen.
        packageId = intent.data?.getQueryParameter("packageId")
        if (!packageId.isNullOrEmpty()) {
            Nav.from(this).toUri("talvario://m.talvario.com/modelPackageDetail?packageId=$packageId")
            finish()
        }

        viewBinding.vipBtn.onClick {
            // The click only records an analytics event carrying packageId, which is null when the
            // screen was not opened from a URI carrying one.
            AnalyticsUtils.getInstance().trackClickEvent("collection_detail", "membership_buy", mapOf("collection_id" to packageId))
        }
        viewBinding.vpModelList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // getOrNull keeps an out-of-range position safe: with two packages, position 3 yields
            // null, the sellType check fails and the VIP button is hidden.
            override fun onPageSelected(position: Int) {
                val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                // The VIP button is shown only to non-VIP users on packages sold to members
                viewBinding.vipBtn.visibility = if (!profileApi.myProfileIsVip && "1" ==
                        viewModel.modelCollectionsFlow.value.getOrNull(position)?.sellType) View.VISIBLE else View.GONE
                AnalyticsUtils.getInstance().trackClickEvent("premium_model_list", "click", mapOf("model_collection_id" to viewModel.modelCollectionsFlow.value.getOrNull(position)?.id))
            }
        })
        // init runs before collection starts; distinctUntilChangedBy { it } drops an emission
        // equal to the previous list, so the pager is rebuilt only when the packages change.
        lifecycleScope.launch {
            viewModel.init(packageId)
            viewModel.modelCollectionsFlow.distinctUntilChangedBy { it }
                .collect { packages ->
                    initPackage(packages)
                }
        }
        HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_NEWBIE_MODEL_DETAIL"))

    }


    /**
     * Each call replaces the pager adapter with a new one over the given list, so the previous
     * page state is discarded.
     */
    fun initPackage(modelCollections: List<ModelPackagePageListData>) {

        viewBinding.vpModelList.adapter = ModelPackageListPagerAdapter(this, modelCollections)
        // Tabs appear only when no packageId was given; tab titles come from each package's
        // enName.
        if (TextUtils.isEmpty(packageId)) {

            viewBinding.tlModelPackageList.visibility = View.VISIBLE
            viewBinding.tlModelPackageList.setUpWithViewPager2(viewBinding.vpModelList, modelCollections.map { it.enName }.toTypedArray())
            // indexOfFirst returns -1 when no package matches the "id" extra or the extra is
            // absent, which the next line maps to the first tab.
            val currentIndex = modelCollections.indexOfFirst { it.id == intent.extras?.getString("id") }
            viewBinding.tlModelPackageList.setCurrentItem(if (currentIndex < 0) 0 else currentIndex, false)
        } else {
            viewBinding.tlModelPackageList.visibility = View.GONE
        }
    }

}
