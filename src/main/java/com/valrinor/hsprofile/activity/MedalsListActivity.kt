/*
 * Builds the medals page from view model flows: onCreate wires the buttons, starts collectors for
 * the title, avatar, description and share data, and then asks the view model to load. Whichever
 * of the self or guest lists arrives is packed into a bundle and shown by a new
 * MedalsListCollectionFragment, whose retry callback loads again through the same view model.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListGuestResponse
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityMedelsListBinding
import com.valrinor.hsprofile.fragment.MedalsListCollectionFragment
import com.valrinor.hsprofile.model.MedelsViewModel
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The medals of one user (route medelsList; "uid", "name" and "avatar" in the extras): the
 * signed-in user sees all medal kinds with the ones earned, another user's page shows what that
 * user earned. The share button shares the signed-in user's medals (MedalsShareActivity).
 */
class MedalsListActivity : BaseActivity() {

    val binding: ActivityMedelsListBinding by lazy {
        MedalsListActivityViewBindingInflater(this, true).invoke() as ActivityMedelsListBinding
    }

    /**
     * Created on first access, using the store and factory that the two providers take from this
     * activity.
     */
    val viewModel: MedelsViewModel by ViewModelLazy(
        MedelsViewModel::class,
        MedalsListActivityViewModelStoreProvider(this),
        MedalsListActivityViewModelFactoryProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivFollowingClose.onClick { finish() }
        // The button only calls initShare on the view model; nothing here opens a page directly.
        binding.ivShare.onClick { viewModel.initShare() }
        lifecycleScope.launch { viewModel.titleFlow.collect(MedalsListActivityNameCollector(this@MedalsListActivity)) }
        lifecycleScope.launch { viewModel.avatarFlow.collect(MedalsListActivityAvatarCollector(this@MedalsListActivity)) }
        lifecycleScope.launch {
            viewModel.medelDescriptionFlow.collect(MedalsListActivityDescriptionCollector(this@MedalsListActivity))
        }
        lifecycleScope.launch {
            viewModel.shareMedalListFlow.collect(MedalsListActivityShareCollector(this@MedalsListActivity))
        }
        lifecycleScope.launch {
            // Null emissions are skipped, so only a loaded list replaces the fragment.
            viewModel.medalListSelfFlow.filterNotNull().collect {
                showMedals(Bundle().apply {
                    putSerializable("MEDALS_SELF_LIST_DATA", it)
                    putString("uid", viewModel.uid)
                    // totalSize is read when the list arrives, so its value at that moment is what
                    // the fragment gets.
                    putInt("MEDAL_TOTAL_SIZE", viewModel.totalSize)
                })
            }
        }
        lifecycleScope.launch {
            viewModel.medalListGuestFlow.filterNotNull().collect {
                showMedals(Bundle().apply { putSerializable("MEDELS_GUEST_DATA", it) })
            }
        }
        // Called after every launch above; lifecycleScope's immediate main dispatcher has already
        // started those collectors, so the loaded values reach them.
        viewModel.initMedels()
    }

    /**
     * Each call makes a new fragment and replaces whatever the container holds, so a reload swaps
     * in a fresh page.
     */
    private fun showMedals(arguments: Bundle) {
        val fragment = MedalsListCollectionFragment()
        fragment.arguments = arguments
        // A retry in the fragment calls initMedels again on this screen's view model.
        fragment.clickCallBack = { viewModel.initMedels() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "MedalsListCollection")
            .commitAllowingStateLoss()
    }

    /**
     * Opens the share page with all the medals in [value]; nothing happens without medals.
     */
    fun share(value: MedalListGuestResponse?) {
        val medals = value?.result
        // Returns for a null response as well as for a null or empty result list.
        if (medals.isNullOrEmpty()) {
            return
        }
        val bundle = Bundle()
        // The medals are copied into a new ArrayList so the bundle holds them as a Serializable
        // list.
        bundle.putSerializable("MEDAL_CLASSIFY_DATA", MedalClassifyData("", "", ArrayList(medals)))
        Nav.from(this).withExtras(bundle).toUri("designapp://m.designapp.example/medelsShare")
    }
}
