/*
 * Shows one hashtag's detail screen. It reads tagId, tagName and tagBg from the launching intent
 * and closes at once if tagId is empty; otherwise it asks TagDetailViewModel to load the detail.
 * An observer on the view model's tag-detail LiveData fills the header, description, join count,
 * avatars, tag-type icons and join-button text. That same LiveData's contentType later decides
 * which publish path joinTagNew takes. A two-page pager holds the hot and new list fragments, and
 * only the tab strip changes the page. The app bar's collapse state restyles the header, and a
 * hashtag-publish bus event selects the second tab.
 */
package com.valrinor.hscommunity.activity

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HashTagPublishEvent
import com.allemex.businessimpl.globalization.GlobalTextUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.adapter.TagDetailPagerAdapter
import com.valrinor.hscommunity.databinding.ActivityTagDetailBinding
import com.valrinor.hscommunity.model.TagDetailInfo
import com.valrinor.hscommunity.model.TagDetailViewModel
import com.valrinor.hscommunity.mvi.view.HashTagDesignSelectorFragment
import com.valrinor.hscommunity.mvi.view.TagDetailSubFlowFragment
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabItemUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.OnAppBarCollapseListener
import com.talvario.utils.DimensionUtil
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

/**
 * @Description 话题详情
 */
class TagDetailActivity : BaseActivity() {

    /**
     * Inflated first in onCreate; every other member reaches the views through it.
     */
    private lateinit var binding: ActivityTagDetailBinding
    /**
     * Left unassigned when onCreate returns early for an empty tagId, because assignment happens
     * after that check.
     */
    private lateinit var viewModel: TagDetailViewModel
    private lateinit var pagerAdapter: TagDetailPagerAdapter

    override fun lightStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTagDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = NavUtils.mergeExtrasAndData(intent)
        val tagId = NavUtils.getKeyValueCompatData(bundle, "tagId", null)
        // With no tag id there is nothing to load, so the screen closes and no listeners or
        // observers are set up.
        if (TextUtils.isEmpty(tagId)) {
            finish()
            return
        }

        val tagName = NavUtils.getKeyValueCompatData(bundle, "tagName", null)
        if (!TextUtils.isEmpty(tagName)) {
            // Intent values get a "#" prefix, e.g. tagName "cats" shows "#cats". The detail
            // observer later overwrites both titles with it.tagName as it stands, adding no
            // prefix.
            val fullTagName = "#$tagName"
            binding.tvTagDetailMainTitle.text = fullTagName
            binding.tvTagDetailSubTitle.text = fullTagName
        }

        val tagBg = NavUtils.getKeyValueCompatData(bundle, "tagBg", null)
        if (!TextUtils.isEmpty(tagBg)) {
            binding.ivTagDetailBg.setImageUrl(tagBg)
        }

        viewModel = ViewModelProvider(this)[TagDetailViewModel::class.java]
        // Starts the load; results arrive only through getTagDetailLiveData, which is observed
        // further down.
        viewModel.initTagDetail(tagId)

        binding.ivTagDetailClose.setOnClickListener {
            finish()
        }

        binding.ivTagDetailShare.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("community_collection", "click_tag_share", null)
            viewModel.doShare()
        }

        // The adapter asks the activity for each page's fragment; the tab strip below maps index 0
        // to the hot title and index 1 to the new title.
        pagerAdapter = object : TagDetailPagerAdapter(this) {
            override fun recommendListFragment(): Fragment = obtainRecommendListFragment()
            override fun newListFragment(): Fragment = obtainNewListFragment()
        }
        binding.vpTagDetail.setAdapter(pagerAdapter)
        binding.vpTagDetail.setOffscreenPageLimit(1)
        // Swiping is off, so only tab clicks call setCurrentItem, which keeps the pager and tab
        // strip in step.
        binding.vpTagDetail.setUserInputEnabled(false)

        // The callback gets the tab index: 0 logs the hot-tab event and anything else the new-tab
        // event, then the pager jumps with smoothScroll false.
        binding.tlTagDetailTab.bindCategory(arrayOf(getString(com.taobao.hsresource.R.string.common_global_capital_hot), getString(com.taobao.hsresource.R.string.common_global_capital_new))) {
            AnalyticsUtils.getInstance().trackClickEvent("community_collection", if(it == 0) {
                "hashtag_hot_tab_clk" } else { "hashtag_new_tab_clk" }, mapOf("hashtag_id" to tagId))
            binding.vpTagDetail.setCurrentItem(it, false)
        }

        binding.ablTagDetail.addOnOffsetChangedListener(object : OnAppBarCollapseListener() {
            override fun onCollapsed(collapsed: Boolean) {
                onAppBarCollapsedChange(collapsed)
            }
        })
        // Applies the expanded look once up front, so the header is styled before any offset
        // callback arrives.
        onAppBarCollapsedChange(false)

        viewModel.getTagDetailLiveData().observe(this) {
            val tagNameTitle = it.tagName
            binding.tvTagDetailMainTitle.text = tagNameTitle
            binding.tvTagDetailSubTitle.text = tagNameTitle
            binding.ivTagDetailBg.setImageUrl(it.backgroundImage)
            binding.tvDescription.text = it.description
            setDesignCount(it.designRealTotal)
            setAvatar(it)
            // The description is only ever switched on here, never hidden, so an empty description
            // leaves whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(it.description)) {
                binding.tvDescription.visibility = View.VISIBLE
            }
            // tag type 2 is an official tag
            binding.ivTagType.setImageResource(
                if (it.tagType == TagDetailInfo.TAG_TYPE_OFFICIAL) {
                    R.drawable.ic_tag_type_official
                } else {
                    R.drawable.ic_tag_type_user
                }
            )
            // Draws the same official or user icon as ivTagType at the start of the collapsed
            // title.
            binding.tvTagDetailMainTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this,
                    if (it.tagType == TagDetailInfo.TAG_TYPE_OFFICIAL) {
                        R.drawable.ic_tag_type_official
                    } else {
                        R.drawable.ic_tag_type_user
                    }
                ),
                null,
                null,
                null
            )
            // Launched on every emission. After 200 ms it copies the collapsing header's height
            // onto the title container. lifecycleScope already runs on the main thread, so
            // withContext(Main) stays there. Any exception is swallowed, leaving the height
            // unchanged.
            lifecycleScope.launch {
                delay(200)
                withContext(Dispatchers.Main) {
                    try {
                        val params = binding.flTagDetailTitleContent.layoutParams
                        params.height = binding.ctlTagDetailHeader.height
                        binding.flTagDetailTitleContent.layoutParams = params
                    } catch (e: Exception) {
                        // ignore error
                    }
                }
            }

            // contentType 3 sets the story label and 2 the post label; any other value, including
            // 1, keeps the current text.
            when (it.contentType) {
                3 -> {
                    binding.tvJoin.text = getString(R.string.community_story1)
                }
                2 -> {
                    binding.tvJoin.text = getString(R.string.community_post1)
                }
            }
        }

        binding.tvJoin.onClick {
            joinTagNew()
        }

        // Tied to the activity's lifecycle. Each HashTagPublishEvent selects tab index 1, the new
        // list; getTabAt can return null, in which case nothing happens.
        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<HashTagPublishEvent>().collect {
                val flow = binding.tlTagDetailTab.getTabAt(1)
                flow?.select()
            }
        }

        AnalyticsUtils.getInstance().trackExposureEvent(
            "community_collection", "hashtag_detail_expose",
            mapOf("hashtag_id" to tagId))
    }

    fun joinTagNew() {
        // Before the first detail emission, value is null, so a tap does nothing.
        val tagId = viewModel.getTagDetailLiveData().value?.tagId
        if (TextUtils.isEmpty(tagId)) {
            return
        }
        AnalyticsUtils.getInstance().trackClickEvent("community_collection", "hashtag_post", mapOf("hashtag_id" to tagId.toString()))
        // Worked cases: contentType 2 opens the design selector and 3 the chat publish. For 1, a
        // dialog offers story (index 0, topic) or post (index 1, design). Null or any other value
        // falls back to joinTagOld.
        when (viewModel.getTagDetailLiveData().value?.contentType) {
            2 -> joinTagDesign(tagId)
            3 -> joinTagTopic(tagId)
            1 -> {
                HSDialogKit().alertSelection(
                    this, arrayOf(getString(R.string.community_story1), getString(R.string.community_post1)), null
                ) {
                    when (it) {
                        0 -> joinTagTopic(tagId)
                        1 -> joinTagDesign(tagId)
                    }
                }
            }
            else -> {joinTagOld()}
        }
    }

    fun joinTagDesign(tagId: String?) {
        // A null tagId is passed as an empty string; the completion callback is empty.
        HashTagDesignSelectorFragment.start(supportFragmentManager, "HashTagDesignSelectorFragment", tagId ?: "") {
        }
    }

    @Deprecated("待删除")
    fun joinTagOld() {
        val tagId = viewModel.getTagDetailLiveData().value?.tagId
        if (TextUtils.isEmpty(tagId)) {
            return
        }
        // The id is parsed to Int both for tracking and for matching config entries, whose tagId
        // is compared as an Int.
        AnalyticsUtils.getInstance().trackClickEvent("community_collection", "hashtag_post", mapOf("hashtag_id" to tagId!!.toInt().toString()))
        val configList = viewModel.getPublishConfigContent().value?.imageTexthashTagIds
        if (configList?.isNotEmpty() == true) {
            val config = configList.firstOrNull { it.tagId == tagId!!.toInt() }
            if (config != null) {
                // The title prefers titleMdsKeyValue and falls back to the config's tagName; a
                // match returns before the design-selector fallback below.
                goChatPublish(config.contentBlock, tagId.toInt(), config.titleMdsKeyValue ?: config.tagName, config.contentMdsKeyValue)
                return
            }
        }
        HashTagDesignSelectorFragment.start(supportFragmentManager, "HashTagDesignSelectorFragment", viewModel.getTagDetailLiveData().value?.tagId!!) {
        }
    }

    /**
     * Only non-null or non-empty arguments are put in the bundle. tagDetailFrom is always "1", and
     * notOfficialChatTopicPublishMode is added as "1" only when true. Navigation starts from
     * ActivityHelper's current activity, not necessarily this one, and nothing opens if that is
     * null.
     */
    fun goChatPublish(contentBlock: Int?, tagId: Int?, tagName: String?, detailHint: String?, notOfficialChatTopicPublishMode: Boolean = false) {
        val bundle = Bundle().apply {
            if (contentBlock != null) putInt("contentBlock", contentBlock)
            if (tagId != null) putInt("tagId", tagId)
            if (!TextUtils.isEmpty(tagName)) putString("tagName", tagName)
            if (!TextUtils.isEmpty(detailHint)) putString("detailHint", detailHint)
            if (notOfficialChatTopicPublishMode) putString("notOfficialChatTopicPublishMode", "1")
            putString("tagDetailFrom", "1")
        }
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            Nav.from(activity).withExtras(bundle).toUri("appnav://m.app.example/chatPublish")
        }
    }

    fun joinTagTopic(tagId: String?) {
        // Does nothing when the publish config has not loaded or its list is null or empty.
        val contentList = viewModel.getPublishConfigContent().value
        if (contentList != null) {
            val configList = contentList.imageTexthashTagIds
            if (configList?.isNotEmpty() == true) {
                // Matches by comparing each config's tagId as a string with the given tagId.
                val content = configList.firstOrNull { it.tagId.toString() == tagId }
                if (content != null) {
                    goChatPublish(content.contentBlock, tagId?.toInt(), content.titleMdsKeyValue ?: content.tagName, content.contentMdsKeyValue)
                } else {
                    // With no config match, it publishes in non-official mode with contentBlock 0,
                    // the loaded detail's tag name and an empty hint.
                    goChatPublish(0, tagId?.toInt(), viewModel?.getTagDetailLiveData()?.value?.tagName, "", notOfficialChatTopicPublishMode = true)
                }
            }
        }
    }

    /**
     * A null total changes nothing. total 5 shows the count text and the avatar row. total 0 shows
     * only the first-join prompt, and 1 or 2 show neither. The count views are never hidden here,
     * so a later smaller total keeps a count shown earlier. llCount stays visible while either
     * child is.
     */
    fun setDesignCount(total: Int?) {
        if (total == null) {
            return
        }
        if (total >= 3) {
            binding.tvTagDetailDesignCount.text = GlobalTextUtils.get("community_join", total.toString())
            binding.tvTagDetailDesignCount.isVisible = true
            binding.rlAvatar.isVisible = true
        }
        binding.tvTagDetailFirst.isVisible = total == 0
        binding.llCount.isVisible = binding.tvTagDetailFirst.isVisible || binding.tvTagDetailDesignCount.isVisible
    }

    /**
     * Shows up to three avatars in list order and ignores any beyond that. With fewer entries, the
     * remaining views keep their layout visibility.
     */
    fun setAvatar(tagDetailInfo: TagDetailInfo) {
        tagDetailInfo.avatarList?.let { avatarList ->
            if (avatarList.isNotEmpty()) {
                binding.ivAvatar01.setRoundCorner(14.toDp())
                binding.ivAvatar02.setRoundCorner(14.toDp())
                binding.ivAvatar03.setRoundCorner(14.toDp())
                if (avatarList.size > 0) {
                    binding.ivAvatar01.isVisible = true
                    binding.ivAvatar01.setImageUrl(avatarList[0])
                    if (avatarList.size > 1) {
                        binding.ivAvatar02.isVisible = true
                        binding.ivAvatar02.setImageUrl(avatarList[1])
                        if (avatarList.size > 2) {
                            binding.ivAvatar03.isVisible = true
                            binding.ivAvatar03.setImageUrl(avatarList[2])
                        }
                    }
                }
            }
        }
    }

    /**
     * beginDelayedTransition animates the visibility and style changes below inside
     * flTagDetailTitleContent.
     */
    fun onAppBarCollapsedChange(collapsed: Boolean) {
        TransitionManager.beginDelayedTransition(binding.flTagDetailTitleContent)
        // Collapsed uses a fixed dark tint, a visible title, a flat white tab background and the
        // mask. Expanded uses a white close icon, clears the share tint, hides the title and gives
        // the tabs a rounded grey background.
        if (collapsed) {
            binding.ivTagDetailClose.imageTintList = ColorStateList.valueOf(0xff1c1c1c.toInt())
            binding.ivTagDetailShare.imageTintList = ColorStateList.valueOf(0xff1c1c1c.toInt())
            binding.tvTagDetailMainTitle.isVisible = true
            binding.flTagDetailTabContainer.setBackgroundColor(0xffffffff.toInt())
            binding.vF2Mask.isVisible = true
        } else {
            binding.ivTagDetailClose.imageTintList = ColorStateList.valueOf(0xffffffff.toInt())
            binding.ivTagDetailShare.imageTintList = null
            binding.tvTagDetailMainTitle.isVisible = false
            binding.vF2Mask.isVisible = false
            binding.flTagDetailTabContainer.background = GradientDrawable().apply {
                // cornerRadii is four x,y pairs from top-left clockwise, so the first four values
                // round only the top corners by 24dp.
                cornerRadii = DimensionUtil.dip2px(24f).let { radii ->
                    floatArrayOf(radii.toFloat(), radii.toFloat(), radii.toFloat(), radii.toFloat(), 0f, 0f, 0f, 0f)
                }
                setColor(0xfff2f2f2.toInt())
            }
        }
    }

    fun obtainRecommendListFragment(): Fragment {
        // Reads the view model's tagId, using an empty string if it is null; the pager creates
        // pages after initTagDetail has been called in onCreate.
        return TagDetailSubFlowFragment.newInstance(TagDetailTabItemUiState.Factory.hotTabItemUiState(viewModel.tagId.orEmpty()))
    }

    fun obtainNewListFragment(): Fragment {
        return TagDetailSubFlowFragment.newInstance(TagDetailTabItemUiState.Factory.newTabItemUiState(viewModel.tagId.orEmpty()))
    }
}
