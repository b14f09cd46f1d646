/*
 * Shows one design detail item. It reads the navigation arguments into a JSON array of feed items,
 * picks one item by index, and places either a web-based or a native item fragment in the
 * container. onViewCreated runs parseParams, which calls initView only when the array has items
 * and otherwise finishes the activity. The companion flag needShowComment is shared by all
 * instances. A back press in landscape resets the orientation instead of leaving the screen.
 */
package com.valrinor.hscommunity.detail

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.FragmentDesignDetailBinding
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.utils.NavUtils

/**
 * A simple [Fragment] subclass.
 * Use the [DesignDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DesignDetailFragment : BaseFragment(R.layout.fragment_design_detail) {

    private val binding by FragmentViewBindingDelegate(this, FragmentDesignDetailBinding::class.java)

    companion object{
        // Shared by every instance and never cleared here; it is set to true only when the screen
        // is opened with from "comment" and not restored from saved state.
        var needShowComment:Boolean = false

        @JvmStatic
        fun newInstance(args: Bundle?) = DesignDetailFragment().apply {
            arguments = args
        }
    }

    private var feedsData: String? = null
    private var feedsId: String? = null
    private var array: JSONArray? = null
    private var defaultIndex: Int = 0
    private var from: String? = null
    private var commentId: String? = null
    private var caseFrom: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseParams()
        if ("comment" == from){
            // Restored state is skipped so that a recreation does not set the comment flag a
            // second time.
            if (savedInstanceState == null){
                needShowComment = true
            }
        }
    }

    override fun interceptOnBackPressed(): Boolean {
        // In landscape the back press only unlocks the orientation and is consumed, so a later
        // press reaches the base handling.
        if (activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            return true
        }
        return super.interceptOnBackPressed()
    }


    private fun parseParams() {
        feedsData = NavUtils.getKeyValueCompatData(arguments, "feeds")
        val index = NavUtils.getKeyValueCompatData(arguments, "index", "0")
        // toInt throws NumberFormatException if the index argument is not a number.
        defaultIndex = index?.toInt() ?: 0
        from = NavUtils.getKeyValueCompatData(arguments, "from", "")
        commentId = NavUtils.getKeyValueCompatData(arguments, "commentId")
        caseFrom = NavUtils.getKeyValueCompatData(arguments, "caseFrom", "2")
        feedsId = NavUtils.getKeyValueCompatData(arguments, "feedId")
        if (!feedsData.isNullOrBlank()) {
            array = JSON.parseArray(feedsData)
        }
        // A feedId replaces any parsed feeds, giving a single item {"id": feedId}, so the index is
        // clamped to 0.
        if (feedsId != null) {
            val json = JSONObject()
            json["id"] = feedsId
            array = JSONArray().apply {
                add(json)
            }
        }
        if (null == array || array?.size == 0) {
            activity?.finish()
        } else {
            initView()
        }
    }

    private fun initView() {
        // coerceIn keeps the index in range: index 5 with 3 items picks item 2, and a negative
        // index picks item 0.
        val item = array?.let { it.getJSONObject(defaultIndex.coerceIn(0, it.size - 1)) }
        // An item built only from feedId has no caseFrom key, so getIntValue yields 0 and the
        // argument decides.
        val caseFrom = item?.getIntValue("caseFrom")?.let {
            // A caseFrom of 0 falls back to the caseFrom argument
            if (it == 0) {
                if (this.caseFrom == "1") {
                    1
                } else {
                    2
                }
            } else {
                it
            }
        }

        val onlyId = NavUtils.getKeyValueCompatData(arguments,"onlyId") == "true"

        binding.containerDesignDetail?.apply {
            // caseFrom 1 or onlyId "true" selects the web fragment, which gets the item as a
            // Bundle; any other case gets the native fragment with the JSON object.
            if (caseFrom ==1 || onlyId) {
                // commitAllowingStateLoss lets the swap run even after state was saved, and that
                // swap may be lost on restore.
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.container_design_detail,WebDesignDetailItemFragment.newInstance(NavUtils.mapToBundle(item)))
                }.commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.container_design_detail,DesignDetailItemFragment.newInstance(item))
                }.commitAllowingStateLoss()
            }
        }
    }

}
