/*
 * Hosts a paged list of media text and picture items, with a start-design button that sends the
 * selected item to the tool module. newInstance stores the list as a serializable argument. When
 * the view is created, the list is checked, the click handler is wired, and a
 * MediaTextPicListToToolPageFragment built from the same list goes into the fragment container.
 * The button reads the selection from that child page at click time, so this fragment keeps no
 * selection state of its own.
 */
package com.valrinor.hscommunity.detail.fragment

import android.os.Bundle
import android.view.View
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.FragmentMediaTextPicListToToolBinding
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataList
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.components.BaseFragment

class MediaTextPicListToToolFragment : BaseFragment(R.layout.fragment_media_text_pic_list_to_tool)  {
    val binding: FragmentMediaTextPicListToToolBinding by viewBindings2(FragmentMediaTextPicListToToolBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewCreated()
    }

    fun initViewCreated() {
        val picDataList =
            arguments?.getSerializable("data") as OpenMediaTextPicDataList
        // A null or empty image list shows a retry toast and returns before the button is wired or
        // the child page is added, leaving the area blank.
        if(picDataList.images.isNullOrEmpty())
        {
            HSToast.showShort(getString(R.string.common_error_server_wrong_try_again))
            return
        }
        // Nothing happens unless the child page exists, has a selection, and that selection has a
        // non-empty url.
        binding.rlStartDesignToTool.onClick {
            (childFragmentManager.findFragmentById(R.id.fragment_container) as MediaTextPicListToToolPageFragment?)?.let { fragment ->
                if (fragment.selectUiState != null) {
                    if(!fragment.selectUiState?.url.isNullOrEmpty())
                    {
                        // Tool parameters are built from the selection first, then the analytics
                        // event is logged, and then the router opens the tool.
                        val parameters = OpenMediaTextPicDataItem.getToolParam(fragment.selectUiState)

                        AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "gameplay_room",
                            mapOf(
                                "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                                "app_version" to AppPackageInfo.getAppVersion(),
                                "tool_version" to "v5",
                                "source_page" to "community_detail_design"
                            ))
                        (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolParams(parameters)
                    }
                }

            }
        }
        // Replace, not add, so running this again swaps the page fragment instead of stacking a
        // second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MediaTextPicListToToolPageFragment.newInstance(picDataList))
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * putSerializable requires the list to be Serializable, and initViewCreated reads it back
         * with getSerializable under the same data key.
         */
        fun newInstance(picDataList: OpenMediaTextPicDataList): MediaTextPicListToToolFragment {
            val fragment = MediaTextPicListToToolFragment()
            val args = Bundle()
            args.putSerializable("data", picDataList)
            fragment.arguments = args
            return fragment
        }
    }



}
