/*
 * Shows one model package picked by the packageId query parameter of the launching URI. The view
 * model is given that id, and each distinct list it emits is rendered from its first entry: header
 * texts, banner, VIP badge and a detail fragment. The bottom button reads the profile's VIP flag
 * at click time and either opens the purchase route or the tool's model room.
 */
package com.valrinor.hsmodel.view.collection

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.databinding.ActivityModelPackageDetailBinding
import com.valrinor.hsmodel.viewmodel.ModelPackageListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseActivity
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class ModelPackageDetailActivity : BaseActivity() {
    /**
     * Calling setContentView inside lazy attaches the layout on first access, which is the
     * back-button wiring in onCreate.
     */
    private val viewBinding by lazy {
        ActivityModelPackageDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: ModelPackageListViewModel by viewModels()
    /**
     * Null when the intent has no data URI or the URI lacks this parameter.
     */
    private var packageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { ImmersiveStatusBarUtils.setLightStatusBar(it, true) }
        AnalyticsUtils.getInstance().trackPageEvent(this, "premium_model_list", "a21deg.b92102783")
        viewBinding.ivModelPackageBack.onClick {
            finish()
        }

        packageId = intent.data?.getQueryParameter("packageId")
        // init runs before collection in the same coroutine, and lifecycleScope cancels collection
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.init(packageId)
            // Comparing whole lists skips an emission equal to the previous one, so the views and
            // fragment are not rebuilt for identical data.
            viewModel.modelCollectionsFlow.distinctUntilChangedBy { it }.collect { collectionList ->
                initPackage(collectionList)
            }
        }
        // Posted on every onCreate, including recreation after a configuration change.
        HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_NEWBIE_MODEL_DETAIL"))
        viewBinding.container.setOutlineCorner(26.toDp())
    }

    private fun initPackage(modelPackageList: List<ModelPackagePageListData>) {
        // An empty list renders nothing and leaves the loading view visible.
        if (modelPackageList.isNotEmpty()) {
            val data = modelPackageList[0]
            viewBinding.ivBg.setImageUrl(data.appBannerUrl)
            viewBinding.tvModelPackageListTitle.text = data.enName
            viewBinding.tvTitleShadow.text = data.enName
            // The badge shows only for a sellType of exactly "1"; null or any other value hides
            // it.
            viewBinding.ivVip.isVisible = "1" == data.sellType
            viewBinding.tvDetailTitle.text = data.enName
            viewBinding.tvDetailCount.text =
                stringRes(com.taobao.hsresource.R.string.model_count_format).replace("{s}", "${data.modelCount}")
            // Using replace means a new emission swaps the fragment instead of stacking another on
            // top.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CollectionModelDetailFragment.newInstance(data))
                .commit()
            // Without a packageId the screen closes, after the fragment transaction has already
            // been committed.
            if (TextUtils.isEmpty(packageId)) {
                finish()
            } else {
                // The loading view is hidden only on this path.
                viewBinding.loadingView.visibility = View.GONE
                viewBinding.tvGoDesign.onClick {
                    val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                    // A non-VIP user on a package with sellType "1" goes to purchase; a VIP user,
                    // or any other sellType, goes to the room when the id is non-empty.
                    if (!profileApi.myProfileIsVip && "1" == data.sellType) {
                        try {
                            // Routing exceptions are swallowed, so a failed route leaves the user
                            // on this screen.
                            Nav.from(this@ModelPackageDetailActivity)
                                .toUri("homeapp://m.example/purchase?path=modelPackageDetail")
                        } catch (_: Exception) {
                        }
                    } else if (!TextUtils.isEmpty(data.id)) {
                        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                        router.toToolV4EmptyModelRoom(data.defaultRoomId!!, data.id!!, null)
                    }
                }
            }

        }
    }
}
