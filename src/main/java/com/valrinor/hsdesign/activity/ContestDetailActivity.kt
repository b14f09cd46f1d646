/*
 * Shows one design contest: it reads "contestId" and "__KEY_CONTEST_MODE" from the merged intent
 * extras and data, and closes at once when no contest id is given. onCreate sets up the collapsing
 * app bar, the loading and error view, the share button and the event-bus listeners, then calls
 * loadContest. loadContest registers the observer that reveals the designs pager and the join
 * button, points ContestInfoViewModel at the contest and starts the fetch. configureContestContent
 * then adds the header fragment and the two-page pager. As IToolV2Conductor, onRoomStart opens an
 * empty tool room tagged with the loaded contest's id and title.
 */
package com.valrinor.hsdesign.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.allemex.businessimpl.common.HSClientInfo
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ContestPublishEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSErrorKit
import com.google.android.material.appbar.AppBarLayout
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.adapter.ContestDesignPagerAdapter
import com.valrinor.hsdesign.databinding.ActivityContestDetailBinding
import com.valrinor.hsdesign.fragment.ContestDetailCompetitionFragment
import com.valrinor.hsdesign.fragment.ContestDetailMyFragment
import com.valrinor.hsdesign.fragment.ContestInfoFragment
import com.valrinor.hsdesign.interf.IToolV2Conductor
import com.valrinor.hsdesign.interf.OnToolbarSwitchListener
import com.valrinor.hsdesign.model.ContestInfoViewModel
import com.valrinor.hsdesign.model.ContributeSuccessEvent
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemType
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.valrinor.hsdesign.widget.ContestDesignSubmitter
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolapi.model.ToolExtras
import com.talvario.android.common.ApiCenter
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.interf.impl.DefaultLoadingUIKit
import com.talvario.utils.ClickUtils
import com.talvario.utils.ColorUtil
import com.talvario.utils.DimensionUtil
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.MainThreadUtils
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav

class ContestDetailActivity: BaseActivity(), IToolV2Conductor {

    /**
     * Contract for fragments held directly by supportFragmentManager; the app bar listener calls
     * onCollapsed or onExpand on each of them when the toolbar changes style.
     */
    interface IContestDetailToolbarSwitchListener {
        fun onCollapsed()

        fun onExpand()
    }

    /**
     * Set in onCreate before any other use, and always read through safe calls.
     */
    var binding: ActivityContestDetailBinding? = null

    var pagerAdapter: ContestDesignPagerAdapter? = null

    /**
     * Created in onCreate before the contestId check; the listeners and observers later
     * dereference it with !!.
     */
    var contestInfoViewModel: ContestInfoViewModel?= null

    /**
     * Read fresh from the intent on each access: true only when the mode text parses to 3, false
     * when it is null, empty or any other number; non-numeric text makes toInt throw
     * NumberFormatException.
     */
    val isRealSubmit : Boolean
        get(){
            val mode = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "__KEY_CONTEST_MODE")
            if (TextUtils.isEmpty(mode)) {
                return false
            } else {
                val modeInt = mode!!.toInt()
                if(modeInt == 3){
                    return true
                }
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.getInstance().trackPageEvent(this, "design_contest", "a21deg.b70093811")
        binding = ActivityContestDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        contestInfoViewModel = ViewModelProvider(this)[ContestInfoViewModel::class.java]

        // A null or empty contest id finishes the screen, and the return skips all setup,
        // including loadContest.
        val contestId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "contestId")
        if(TextUtils.isEmpty(contestId)){
            finish()
            return
        }
        val mode = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "__KEY_CONTEST_MODE")
        if (!TextUtils.isEmpty(mode)) {
            val modeInt = mode!!.toInt()
            // Mode 2 only relabels the join button to design_submit. Mode 3 instead keeps
            // showJoinContestBtn from acting, through isRealSubmit.
            if (modeInt == 2) {
                binding?.tvContestDetailJoin?.setText(com.taobao.hsresource.R.string.design_submit)
            }
        }

        binding?.ivContestDetailBack?.setOnClickListener {
            finish()
        }
        // The collapsed bar keeps at least the status bar height plus 66dp, so the back button and
        // title stay below the status bar when fully collapsed.
        binding?.llContestDetailCollapsed?.minimumHeight = ImmersiveStatusBarUtils.getStatusBarHeight(this) + DimensionUtil.dip2px(66f)
        val ablParams = binding?.ablContestDetail?.layoutParams
        if(ablParams is CoordinatorLayout.LayoutParams){
            val behavior = (ablParams as CoordinatorLayout.LayoutParams).behavior
            if(behavior is AppBarLayout.Behavior){
                // Users cannot drag the app bar itself until showContestDesigns clears this
                // callback, which happens once the contest has at least one design.
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback(){
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return false
                    }
                })
            }
        }
        // The switch threshold is dip2px(59f), from 20 + 36 + 3. When toolbarSwitch is true the
        // bar turns white with a dark back icon, a visible title and a light status bar; when
        // false every change is reversed.
        binding?.ablContestDetail?.addOnOffsetChangedListener(object : OnToolbarSwitchListener(DimensionUtil.dip2px(20f + 36f + 3f)){
            override fun onSwitch(toolbarSwitch: Boolean) {
                if(toolbarSwitch){
                    binding?.flToolbar?.setBackgroundColor(Color.WHITE)
                    binding?.ivContestDetailBack?.imageTintList = ColorStateList.valueOf(0xFF3C3C3C.toInt())
                    binding?.tvContestDetailTitle?.visibility = View.VISIBLE
                    ImmersiveStatusBarUtils.setLightStatusBar(window, true)
                    // Only fragments added to this activity's manager are checked, so a fragment
                    // nested as a child of another fragment is not notified.
                    for(f in supportFragmentManager.fragments){
                        if(f is IContestDetailToolbarSwitchListener){
                            (f as IContestDetailToolbarSwitchListener).onCollapsed()
                        }
                    }
                }else{
                    binding?.flToolbar?.setBackgroundColor(Color.TRANSPARENT)
                    binding?.ivContestDetailBack?.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    binding?.tvContestDetailTitle?.visibility = View.GONE
                    ImmersiveStatusBarUtils.setLightStatusBar(window, false)
                    for(f in supportFragmentManager.fragments){
                        if(f is IContestDetailToolbarSwitchListener){
                            (f as IContestDetailToolbarSwitchListener).onExpand()
                        }
                    }
                }
            }
        })

        // The loading view gets a status-bar margin, a white loading style and a black error
        // style; tapping retry on the error state refetches the contest info.
        ImmersiveStatusBarUtils.applyImmersiveMargin(binding?.loadingContestDetail)
        binding?.loadingContestDetail?.setLoadingUIKit(DefaultLoadingUIKit(Color.WHITE))
        binding?.loadingContestDetail?.setErrorUIKit(HSErrorKit(Color.BLACK))
        binding?.loadingContestDetail?.setErrorListener {
            contestInfoViewModel!!.fetchContestInfo()
        }
        binding?.ivContestDetailShare?.setOnClickListener {
            // Sharing does nothing until contest info has loaded with a non-empty shareUrl.
            contestInfoViewModel?.contestInfo?.shareUrl?.let {
                if(!TextUtils.isEmpty(it)){
                    val contestInfo = contestInfoViewModel!!.contestInfo!!
                    val shareUrl = contestInfo.shareUrl
                    val url = StringBuffer(shareUrl)
                    // The language parameter joins the existing query when there is one. For
                    // example, "p/c" becomes "p/c?lang=xx", while "p/c?a=1" becomes
                    // "p/c?a=1&lang=xx".
                    if(shareUrl.indexOf("?") > 0){
                        url.append("&")
                    }else{
                        url.append("?")
                    }
                    url.append("lang=").append(HSClientInfo.h5Language())
                    // The callback packs the extended url, title, first image (or "" when there
                    // are no images), main and font colours, a business code and the contest id
                    // into a bundle, then opens the single-poster share route from whichever
                    // activity is current.
                    HSShareUtils.shareLink("design_contest", url.toString()){
                        val bundle = Bundle()
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_SHARE_URL", url.toString())
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_TITLE", contestInfoViewModel?.contestInfo?.title)
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_IMAGE", contestInfoViewModel?.contestInfo?.images?.getOrNull(0) ?: "")
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_MAIN_COLOR", contestInfoViewModel?.contestInfo?.mainColor)
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_FONT_COLOR", contestInfoViewModel?.contestInfo?.fontColor)
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_BIZ", "6")
                        bundle.putString("SINGLE_POSTER_SHARE_TYPE_BIZ_ID", contestInfoViewModel?.contestInfo?.id)
                        Nav.from(ActivityHelper.getCurrentActivity())
                                .withExtras(bundle)
                                .toUri("hsapp://m.design.example/singlePosterShare")
                    }
                }
            }
        }

        // The share icon is only ever made visible here; a later update with an empty shareUrl
        // leaves it showing.
        contestInfoViewModel!!.contestInfoLiveData.observe(this, Observer {
            if(!TextUtils.isEmpty(it.shareUrl)){
                binding?.ivContestDetailShare?.visibility = View.VISIBLE
            }
        })

        // Keeps the collapsed-toolbar title in step with each contest info update.
        contestInfoViewModel!!.contestInfoLiveData.observe(this, Observer {
            binding?.tvContestDetailTitle?.text = it.getTitle()
        })

        contestInfoViewModel!!.contestInfoLiveData.observe(this, Observer {
            binding?.tvContestDetailTitle?.text = it.getTitle()
        })

        // A successful contribution refetches the contest, so counts and buttons refresh, and
        // closes the submitter. The subscription is bound to this activity's lifecycle.
        HSBus.observe(ContributeSuccessEvent::class.java, lifecycle){
            contestInfoViewModel!!.fetchContestInfo()
            ContestDesignSubmitter.hide(this)
        }

        // Forwards each load type from the view model so the loading view switches between its
        // loading, error and content states.
        contestInfoViewModel!!.contestInfoLoadTypeLiveData.observe(this, Observer {
            binding?.loadingContestDetail?.setLoadType(it)
        })

        loadContest(contestId)

    }

    fun loadContest(contestId: String?) {
        // Registered before the fetch starts, so the first result reaches this observer. Every
        // later emission runs it again, and both show methods only re-apply the same visibility,
        // colours and click handling.
        contestInfoViewModel!!.contestInfoLiveData.observe(this, Observer {
            if(it.getDesignCount() > 0){
                showContestDesigns()
            }
            // The join button needs both a contest in progress and a tool requirement other than
            // UNKNOWN.
            if(it.getStatus() != null && it.getStatus().isInProgress){
                if(it.toolRequirement != ContestInfoModel.ToolRequirement.UNKNOWN){
                    showJoinContestBtn()
                }
            }
        })
        // The id must be set before fetchContestInfo, which is also what the error-retry and
        // contribution listeners call.
        contestInfoViewModel!!.initContestId(contestId)
        contestInfoViewModel!!.fetchContestInfo()

        // Content setup runs right after the fetch starts, without waiting for its result; the
        // pager stays hidden until showContestDesigns.
        configureContestContent(contestId)

    }

    fun configureContestContent(contestId: String?) {
        /**
         * expand top content
         * */
        val infoFragment = ContestInfoFragment.newInstance()
        // Every app bar offset is also passed to the header fragment, so it can react to the same
        // scroll as the toolbar.
        binding?.ablContestDetail?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                infoFragment.onAppbarOffsetChanged(appBarLayout, verticalOffset)
            }
        })
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // where commit() would throw.
        supportFragmentManager.beginTransaction().replace(R.id.flContestDetailContainer, infoFragment, "ContestInfoFragment").commitAllowingStateLoss()

        /**
         * viewpage
         * */
        pagerAdapter = object : ContestDesignPagerAdapter(this){
            // The !! relies on the non-empty check in onCreate, the only caller path.
            override fun obtainHotFragment(): Fragment {
                return ContestDetailCompetitionFragment.newInstance(contestId!!)
            }

            override fun obtainNewFragment(): Fragment {
                return ContestDetailMyFragment.newInstance(ContestTabItemUiState(contestId!!, ContestTabItemType.Hot))
            }
        }

        binding?.vpContestDetail?.adapter = pagerAdapter
        // One neighbouring page is kept alive. User swiping is disabled, so pages change only
        // through the tab titles or the code below.
        binding?.vpContestDetail?.offscreenPageLimit = 1
        binding?.vpContestDetail?.isUserInputEnabled = false
        if (binding?.vpContestDetail != null) {
            // The titles follow page order: index 0 is the challenge works page and index 1 is the
            // user's own contributions.
            binding?.llContestDetailWorkTitle?.setUpWithViewPager2(binding?.vpContestDetail!!, arrayOf(getString(com.taobao.hsresource.R.string.design_challenge_works), getString(com.taobao.hsresource.R.string.hs_contest_my_contribute_title)))
        }

        // Publishing to the contest jumps to page 1, the user's contributions.
        HSBus.observe(ContestPublishEvent::class.java, lifecycle){
            binding?.vpContestDetail?.currentItem = 1
        }

        // Any non-empty "tab" value, whatever its content, selects page 1 after a 200 ms delay.
        val tab = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "tab")
        if(!TextUtils.isEmpty(tab)){
            binding?.vpContestDetail?.postDelayed({ binding?.vpContestDetail?.currentItem = 1}, 200)
        }

    }

    fun showContestDesigns(){
        // Passing null removes the drag block set in onCreate, so the app bar can be dragged once
        // the designs list is shown.
        val ablParams = binding?.ablContestDetail?.layoutParams
        if(ablParams is CoordinatorLayout.LayoutParams){
            val behavior = (ablParams as CoordinatorLayout.LayoutParams).behavior
            if(behavior is AppBarLayout.Behavior){
                behavior.setDragCallback(null)
            }
        }
        binding?.llContestDetailWorkTitle?.visibility = View.VISIBLE
        binding?.flContestDetailTabContainer?.visibility = View.VISIBLE
        binding?.vpContestDetail?.visibility = View.VISIBLE
        binding?.flContestDetailJoinContainer?.setBackgroundColor(0xFFF2F2F2.toInt())
    }

    fun showJoinContestBtn() {
        // In mode 3 nothing here runs, so the join container keeps whatever visibility the layout
        // gives it.
        if(!isRealSubmit){
            binding?.flContestDetailJoinContainer?.visibility = View.VISIBLE
            // Red button with 8dp rounded corners; the throttled listener stops rapid taps from
            // opening the submitter several times.
            binding?.tvContestDetailJoin?.setBackgroundDrawable(ColorUtil.rectDrawable(0xFFEB5D46.toInt(), DimensionUtil.dip2px(8f)))
            ClickUtils.setThrottledClickListener(binding?.tvContestDetailJoin) {
                AnalyticsUtils.getInstance().trackClickEvent("design_contest", "join", null)
                ContestDesignSubmitter.show(this, contestInfoViewModel!!.contestInfo)
            }
        }

    }

    //[ITOOLV2]

    override fun onRoomStart(roomId: String, type: String) {
        // With no contest info loaded yet, nothing is routed and the submitter is not hidden.
        val contestInfo = contestInfoViewModel!!.contestInfo ?: return
        // Type "1" opens a V3 room and any other type opens a V4 room; both carry the same contest
        // extras.
        if(type == "1"){
            ApiCenter.get(IHSToolRouter::class.java).toToolV3EmptyRoom(roomId, ToolExtras(ToolContestExtras(contestInfo.getId(), contestInfo.getTitle())))
        }else{
            ApiCenter.get(IHSToolRouter::class.java).toToolV4EmptyRoom(roomId, ToolExtras(ToolContestExtras(contestInfo.getId(), contestInfo.getTitle())))
        }
        // The submitter is hidden 1500 ms after routing on the main thread, and any exception from
        // hide is swallowed.
        MainThreadUtils.runOnMainThread({
            try {
                ContestDesignSubmitter.hide(this)
            }catch (e: Exception){
                // the submitter may already be gone
            }
        }, 1500)
    }

    /**
     * Always false; the app bar listener sets the light status bar itself as the toolbar collapses
     * and expands.
     */
    override fun lightStatusBar(): Boolean {
        return false
    }

    override fun sourcePage(): String {
        return "contest"
    }
}
