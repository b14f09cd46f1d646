/*
 * Shows one contest's details and award lists, and turns award carousels automatically. Data comes
 * from a view model shared with the host activity. Contest info fills the header texts and
 * visibility groups, and builds adapters for the app and web award lists according to the tool
 * requirement. Translation updates swap the description text and the translate button's label and
 * action. Each award row's ViewPager2 joins needPlayViewPager while its row is attached, and a
 * timer tied to the view lifecycle reads that list; the APP and WEB buttons decide which list is
 * visible and so which pagers the timer may move.
 */
package com.valrinor.hsdesign.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.translate.TextTranslationModel
import com.allemex.businessimpl.translate.TranslateTextManager
import com.google.android.material.appbar.AppBarLayout
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.adapter.AwardListAdapter
import com.valrinor.hsdesign.adapter.getAppAwardInfos
import com.valrinor.hsdesign.adapter.getWebAwardInfo
import com.valrinor.hsdesign.databinding.FragmentContestInfoBinding
import com.valrinor.hsdesign.model.ContestInfoViewModel
import com.valrinor.hsdesign.utils.ContestMapperUtils
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppGlobals
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContestInfoFragment : BaseFragment(R.layout.fragment_contest_info) {
    val binding: FragmentContestInfoBinding by FragmentViewBindingDelegate(this, FragmentContestInfoBinding::class.java)
    /**
     * Scoped to the activity, so fragments of the same activity get the same view model instance
     * and its LiveData.
     */
    val viewModel by activityViewModels<ContestInfoViewModel>()
    /**
     * Pagers of award rows currently attached in either list, in attach order; the timer tries
     * them in this order.
     */
    val needPlayViewPager = mutableListOf<ViewPager2>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appAwards.layoutLinear()
        binding.webAwards.layoutLinear()

        viewLifecycleOwner.lifecycleScope.launch {
            //定时器自动滚动轮播
            var i = 1
            // This loops until the view's lifecycleScope is cancelled. It reads
            // needPlayViewPager, which the attach listeners below keep filled.
            while (true) {
                // Six seconds between ticks; the suspending delay is also where cancellation of
                // the scope ends the loop.
                delay(6000)
                for (viewPager in needPlayViewPager) {
                    // The tag is the owning RecyclerView, set on attach, so pagers in the hidden
                    // list are skipped; a pager with no tag is also skipped.
                    val judge = (viewPager.tag as View?)?.visibility == View.VISIBLE
                    if (judge) {
                        val rect = Rect()
                        viewPager.getGlobalVisibleRect(rect)
                        // The pager must sit at least half its height inside the window at both
                        // ends. For example, with a pager 400 high and a decor view 2000 high, the
                        // visible rect's top must exceed 200 and its bottom must be below 1800.
                        if (rect.top > viewPager.height / 2 && rect.bottom < requireActivity().window.decorView.height - viewPager.height / 2) {
                            // Moves one page forward with smooth scrolling.
                            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                            // At most one pager advances per tick: the first one in list order
                            // that passes both checks.
                            break
                        }
                    }
                }
                i += 1
            }
        }

        // Selects the app list: it is shown and the web list hidden, and the styles swap so the
        // chosen button gets black text on the grey stroke background and the other white text on
        // a transparent one.
        binding.APP.onClick {
            binding.appAwards.visibility = View.VISIBLE
            binding.webAwards.visibility = View.GONE
            binding.APP.setTextColor(Color.BLACK)
            binding.APP.setBackgroundResource(com.taobao.ihomed.ihomed_framework.R.drawable.shape_btn_bg_stroke_grey)
            binding.WEB.setTextColor(Color.WHITE)
            binding.WEB.setBackgroundResource(com.taobao.ihomed.ihomed_framework.R.drawable.uik_md_transparent)

        }
        // Mirror of the APP handler for the web list.
        binding.WEB.onClick {
            binding.appAwards.visibility = View.GONE
            binding.webAwards.visibility = View.VISIBLE
            binding.WEB.setTextColor(Color.BLACK)
            binding.WEB.setBackgroundResource(com.taobao.ihomed.ihomed_framework.R.drawable.shape_btn_bg_stroke_grey)
            binding.APP.setTextColor(Color.WHITE)
            binding.APP.setBackgroundResource(com.taobao.ihomed.ihomed_framework.R.drawable.uik_md_transparent)


        }



        binding.appAwards.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.appAwards.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // The !! requires every row in this list to contain R.id.viewpager, or attaching
                // it throws. The tag lets the timer check whether this list is visible.
                needPlayViewPager.add(view.findViewById<ViewPager2>(R.id.viewpager)!!.apply {
                    tag = binding.appAwards
                })
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Removal by equality; a pager not in the list leaves it unchanged.
                needPlayViewPager.remove(view.findViewById<ViewPager2>(R.id.viewpager))

            }
        })
        // Same registration as for the app list, tagging pagers with the web list.
        binding.webAwards.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                needPlayViewPager.add(view.findViewById<ViewPager2>(R.id.viewpager)!!.apply {
                    tag = binding.webAwards
                })
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                needPlayViewPager.remove(view.findViewById<ViewPager2>(R.id.viewpager))

            }
        })
        binding.webAwards.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        viewModel.contestInfoLiveData.observe(viewLifecycleOwner) {
            // Only the first image is used; a null or empty list leaves the background untouched.
            if (it.images?.size ?: 0 > 0) {
                binding.ivContestBg.setImageUrl(it.images[0])
            }
            binding.tvContestInfoTitle.text = ContestMapperUtils.mapContestTitle(requireContext(), it)
            binding.tvContestInfoTime.text = ContestMapperUtils.mapContestTime(it)
            binding.groupContestInfoTime.isVisible = true
            binding.tvContestInfoRequirement.text = ContestMapperUtils.mapContestToolRequirements(it)
            //若参赛工具为未知，隐藏参赛工具
            binding.groupContestInfoRequirement.isGone = it.toolRequirement == ContestInfoModel.ToolRequirement.UNKNOWN
            binding.csContestStatus.bindContest(it.id, it.status, it.startTime, it.endTime)
            binding.groupContestInfoAwardDesc.isGone = it.awardDescription.isNullOrEmpty()
            // A null description becomes empty text. The flags render paragraphs and headings
            // separated by a single line break.
            binding.tvContestInfoAwardDesc.text = HtmlCompat.fromHtml(it.awardDescription ?: "",
                HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)

            // Only ONLY_WEB, ONLY_APP and FIX set adapters; any other requirement leaves both
            // lists, the switch and any earlier adapters as they were.
            if (it.toolRequirement == ContestInfoModel.ToolRequirement.ONLY_WEB) {
                binding.appAwards.visibility = View.GONE
                binding.webAwards.visibility = View.VISIBLE
                binding.switchBtn.visibility = View.GONE //不同时存在的话，不展示app/web 切换
                binding.webAwards.adapter = AwardListAdapter(requireContext(), it.getWebAwardInfo())
            }
            if (it.toolRequirement == ContestInfoModel.ToolRequirement.ONLY_APP) {
                binding.appAwards.visibility = View.VISIBLE
                binding.webAwards.visibility = View.GONE
                binding.switchBtn.visibility = View.GONE //不同时存在的话，不展示app/web 切换
                binding.appAwards.adapter = AwardListAdapter(requireContext(), it.getAppAwardInfos())

            }

            // Both lists get adapters and the app list is shown first. The switch is hidden only
            // when both award lists are empty. Button styles are not reset here, so they keep
            // whatever the last APP or WEB tap set.
            if (it.toolRequirement == ContestInfoModel.ToolRequirement.FIX) {
                binding.appAwards.visibility = View.VISIBLE
                binding.webAwards.visibility = View.GONE
                binding.switchBtn.visibility = if (it.getAppAwardInfos().isEmpty() && it.getWebAwardInfo().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }//所有都为空，隐藏切换按钮
                binding.appAwards.adapter = AwardListAdapter(requireContext(), it.getAppAwardInfos())
                binding.webAwards.adapter = AwardListAdapter(requireContext(), it.getWebAwardInfo())
            }

            // Applies to every requirement: the award background disappears only when there are no
            // app and no web awards.
            binding.awardBg.isGone =
                it.getAppAwardInfos().isEmpty()
                        && it.getWebAwardInfo().isEmpty()
        }
        viewModel.descTranslationLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // Shows the original text, and tapping the button logs a click event and asks the
                // translation manager to translate the original.
                TextTranslationModel.Status.ShowOrigin -> {
                    binding.tvContestInfoDesc.text = it.origin
                    binding.tvContestInfoTranslate.text = AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_translate)
                    binding.tvContestInfoTranslate.setOnClickListener { _ ->
                        AnalyticsUtils.getInstance().trackClickEvent("design_contest", "translate", null)
                        TranslateTextManager.getInstance().showTranslation(it.origin)
                    }
                }

                // The listener is cleared, so taps do nothing while the translation is in
                // progress.
                TextTranslationModel.Status.Translating -> {
                    binding.tvContestInfoTranslate.text = AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_translating)
                    binding.tvContestInfoTranslate.setOnClickListener(null)
                }

                // Shows the translated text, and tapping asks the translation manager to show the
                // original again.
                TextTranslationModel.Status.ShowTranslation -> {
                    binding.tvContestInfoDesc.text = it.translation
                    binding.tvContestInfoTranslate.text = AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_show_origin)
                    binding.tvContestInfoTranslate.onClick { _ ->
                        TranslateTextManager.getInstance().showOrigin(it.origin)
                    }
                }

                else -> {}
            }
        }


    }

    fun onAppbarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

    }


    companion object {
        /**
         * Creates a fragment with no arguments; all content arrives later through the shared view
         * model.
         */
        @JvmStatic
        fun newInstance(): ContestInfoFragment {
            return ContestInfoFragment()
        }
    }

}
