/*
 * Shows HsQuestCenterFragment full screen. onCreate inflates the view binding, sets it as the
 * content, then puts the fragment into R.id.container with the intent's extras and data merged by
 * NavUtils; prepareStatusBar makes the status bar transparent.
 */
package com.valrinor.hsdesign.activity

import android.os.Bundle
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.ActivityQuestCenterBinding
import com.valrinor.hsdesign.fragment.HsQuestCenterFragment
import com.talvario.base.components.BaseActivity
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.NavUtils

class HsQuestCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setView()
    }

    val binding: ActivityQuestCenterBinding by lazy {
        ActivityQuestCenterBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * This runs on every onCreate, recreation included, so any restored fragment in the container
     * is replaced by a new one built from the current intent.
     */
    fun setView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, HsQuestCenterFragment.newInstance(NavUtils.mergeExtrasAndData(intent)))
            .commit()
    }


    override fun prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(window)
    }
}
