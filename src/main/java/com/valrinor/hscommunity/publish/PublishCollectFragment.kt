/*
 * Shows the publish entry panel: a spinning cross icon, entry buttons that open the editor
 * activity or navigate by URI, and a horizontal tag list that scrolls by itself. initView wires
 * everything once the view exists; tag lists arrive from the view model's flow, each non-null list
 * is submitted to the adapter and restarts the auto-scroll task. The scroll task and the touch
 * listener share clickDownTimemills, so a recent touch pauses scrolling. Closing plays a short
 * rotation and then calls the dismiss listener set through setOnDismissListener.
 */
package com.valrinor.hscommunity.publish

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.adapter.PublishCollectTagListAdapter
import com.valrinor.hscommunity.databinding.FragmentPublishCollectBinding
import com.valrinor.hscommunity.model.PublishCollectViewModel
import com.valrinor.hsdesign.activity.HsDesignExActivity
import com.valrinor.hsdesigncore.bean.PublishConfigData
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class PublishCollectFragment : BaseFragment(R.layout.fragment_publish_collect) {
    val binding: FragmentPublishCollectBinding by FragmentViewBindingDelegate(
        this, FragmentPublishCollectBinding::class.java
    )
    val mViewModel: PublishCollectViewModel by viewModels()

    @JvmField
    var DEBUG_MODE = false
    private val tagListAdapter = PublishCollectTagListAdapter()

    //右侧标签滚动
    private var mAutoTask: Disposable? = null
    /**
     * Pixel distance scrolled on each 50 ms tick.
     */
    val SCROLL_DP = 3.toDp()
    private val TASK_START_DELAY_LIMIT = 2000.toLong() //任务执行的延迟时间
    private val CLICK_DOWN_LIMIT = 3000.toLong() //手指按着一直没停的话，从这时间以后才开始滚动，
    /**
     * Time of the last ACTION_DOWN on the tag list; it starts at 0, so the first ticks scroll at
     * once.
     */
    private var clickDownTimemills: Long = 0

    private var onDismissListener: (() -> Unit)? = null

    private var crossAnimator: ObjectAnimator? = null

    //开始循环任务
    fun startScroll() {
        stopRvScroll()
        // First tick comes after 2000 ms, then one every 50 ms, handled on the main thread because
        // it touches the RecyclerView.
        val interval = Observable.interval(
            TASK_START_DELAY_LIMIT, 50, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
        mAutoTask = interval.subscribe {
            //距上次按下超过 CLICK_DOWN_LIMIT 后才滚动
            if (clickDownTimemills + CLICK_DOWN_LIMIT < System.currentTimeMillis()) {
                binding.rvTagList.smoothScrollBy(SCROLL_DP, 0)
            }
        }
    }

    /**
     * 停止rv滚动
     */
    fun stopRvScroll() {
        if (mAutoTask != null) {
            mAutoTask!!.dispose()
            mAutoTask = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the interval so it stops ticking after the fragment is gone.
        stopRvScroll()
    }

    override fun onDestroyView() {
        // Cancelled before super so the infinite rotation does not keep running on a view being
        // torn down.
        crossAnimator?.cancel()
        crossAnimator = null
        super.onDestroyView()
    }

    fun setOnDismissListener(onDismissListener: (() -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        AnalyticsUtils.getInstance()
            .trackExposureEvent("add_main", "expose", null);
        onClick(binding.ivClose) {
            closeRotationEven()
            //点击叉
            AnalyticsUtils.getInstance()
                .trackClickEvent("add_main", "close", null);

        }
        if (DEBUG_MODE) {
            Nav.from(context).toUri("talvario://m.talvario.com/chatPublish?editMode=1&topicId=5aafc079-79e6-4659-84a6-5bbbe282ad14")
        }
        // Each label gets a trailing space appended to its resource text.
        binding.tvPostNotes.text = "${com.taobao.hsresource.R.string.community_story1.stringRes()} "
        binding.tvPostDesign.text = "${com.taobao.hsresource.R.string.community_post1.stringRes()} "
        binding.tvStartDesign.text =  "${getString(com.taobao.hsresource.R.string.hs_app_start)} "
        startCrossAnimator(binding.ivCross)
        onClick(binding.rtStartDesign) { //启动编辑器
            val intent = Intent(activity, HsDesignExActivity::class.java)
            activity?.startActivity(intent)
            //屏蔽转场动画
            activity?.overridePendingTransition(
                0,
                0
            )
        }

        onClick(binding.rlPostDesign) {
            openPublishDesign()
        }
        binding.rvTagList.apply {
            layoutLinear()
            // Assigned after layoutLinear(), so this horizontal manager is the one left on the
            // list.
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = tagListAdapter
            binding.rvTagList.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //按下
                    clickDownTimemills = System.currentTimeMillis()
                }
                // Returning false only records the touch time and lets the RecyclerView still
                // handle the drag or click.
                false
            }
        }

        // Collects in the view lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.tagListFlow.collect {
                if (it != null) {
                    // A copied list is submitted on each emission; startScroll then restarts the
                    // scroll delay from zero.
                    tagListAdapter.submitList(it.toMutableList())
                    startScroll()
                }
            }
        }
        tagListAdapter.clickCallBack = {
            goChatPublish(it)
        }
        onClick(binding.tvPostNotes) {
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it).toUri("talvario://m.talvario.com/chatPublish")
            }
        }
    }

    fun closeRotationEven() {
        // Turns the close icon from 45 to 0 degrees with a bounce over 300 ms; the dismiss
        // listener runs only when the animation ends, and nothing happens if none is set.
        val animate = ObjectAnimator.ofFloat(
            binding.ivClose, "rotation", 45f, 0f
        )
        animate.interpolator = BounceInterpolator()
        animate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onDismissListener?.let {
                    it()
                }
            }
        })

        animate.duration = 300L
        animate.start()
    }

    fun startCrossAnimator(image: ImageView) {
        // The 24 values become evenly spaced keyframes: rotation reaches 180 within the first 2 of
        // 23 segments, about 157 ms of the 1800 ms cycle before interpolation, then holds at 180
        // for the rest and jumps back to 0 when the cycle repeats.
        val rotateAnimator = ObjectAnimator.ofFloat(
            image, "rotation", 0f, 120f, 180f, 180f, 180f,
            180f, 180f, 180f, 180f, 180f, 180f, 180f, 180f,
            180f, 180f, 180f, 180f, 180f, 180f, 180f,
            180f, 180f, 180f, 180f
        )
        rotateAnimator.duration = 1800L
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        // Kept so onDestroyView can cancel this infinite animation.
        crossAnimator = rotateAnimator
        rotateAnimator.start()
    }

    fun goChatPublish(data: PublishConfigData) {
        val bundle = Bundle()
        // contentBlock is always sent, falling back to 0 when null.
        bundle.putInt("contentBlock", data.contentBlock ?: 0)
        if (data.tagId != null) {
            bundle.putInt("tagId", data.tagId!!)
        }
        // TextUtils.isEmpty is true for null or "", so each optional string is added only when it
        // has text.
        if (!TextUtils.isEmpty(data.titleMdsKeyValue)) {
            bundle.putString("title", data.titleMdsKeyValue)
        }
        if (!TextUtils.isEmpty(data.contentMdsKeyValue)) {
            bundle.putString("detailHint", data.contentMdsKeyValue)
        }
        if (!TextUtils.isEmpty(data.tagName)) {
            bundle.putString("tagName", data.tagName)
        }
        // If there is no current activity, no navigation happens.
        ActivityHelper.getCurrentActivity()?.let {
            Nav.from(it).withExtras(bundle).toUri("talvario://m.talvario.com/chatPublish")
        }
    }

    fun openPublishDesign() {
        Nav.from(ActivityHelper.getCurrentActivity()).toUri("talvario://m.talvario.com/desginAiCopilot")
    }
}
