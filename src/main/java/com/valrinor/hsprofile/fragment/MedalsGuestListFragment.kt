/*
 * Reads the guest's medal response from its arguments and lists its results in a three-column
 * grid. A tap navigates to the medal detail route with both the whole list and the tapped medal,
 * so the detail page can move among them.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListGuestResponse
import com.valrinor.hsprofile.adapter.MedelsListHorizonAdapter
import com.valrinor.hsprofile.databinding.FragmentMedelsGuestListBinding
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * The medals another user has earned (arguments: "MEDELS_GUEST_DATA"), in a grid; tapping one
 * opens its detail page among the others of the list.
 */
class MedalsGuestListFragment : BaseFragment() {

    lateinit var viewBinding: FragmentMedelsGuestListBinding

    private val adapter = MedelsListHorizonAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMedelsGuestListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a null result both give an empty list, so the grid is simply
        // empty.
        val medals = arguments?.getSerializableEx("MEDELS_GUEST_DATA", MedalListGuestResponse::class.java)
            ?.result.orEmpty()
        viewBinding.rvRoot.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        viewBinding.rvRoot.adapter = adapter
        // The callback captures the list read once at view creation, so every tap passes that same
        // list.
        adapter.clickCallBack = { medal ->
            Nav.from(ActivityHelper.getCurrentActivity())
                .withExtras(Bundle().apply {
                    // The constructor copies the medals into a new ArrayList before they go into
                    // the bundle.
                    putSerializable("MEDAL_CLASSIFY_DATA", MedalClassifyData("", "", ArrayList(medals)))
                    putSerializable("MEDAL_LIST_DATA", medal)
                })
                .toUri("appnav://m.designapp.example/medelsDetail")
        }
        // The list is submitted after the click callback is set.
        adapter.submitList(medals)
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
