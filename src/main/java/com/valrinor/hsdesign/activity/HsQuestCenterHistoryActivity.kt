package com.valrinor.hsdesign.activity

import android.os.Bundle
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.ActivityQuestCenterHistoryBinding
import com.valrinor.hsdesign.fragment.QuestCenterHistoryListFragment
import com.talvario.base.components.BaseActivity
import com.talvario.utils.ImmersiveStatusBarUtils

/**
 * The quest centre's points history: a title bar with a close button over the history list.
 */
class HsQuestCenterHistoryActivity : BaseActivity() {

    val binding: ActivityQuestCenterHistoryBinding by lazy {
        ActivityQuestCenterHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivFollowingClose.setOnClickListener { finish() }
        // replace keeps a single list in the container when the activity is recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, QuestCenterHistoryListFragment.newInstance())
            .commit()
    }

    /**
     * Status bar is transparent.
     */
    override fun prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(window)
    }
}
