/*
 * Hosts the model collection list. On creation it offsets the toolbar for the immersive status
 * bar, makes the back button finish the activity, and puts a new ModelCollectionListFragment in
 * the container.
 */
package com.valrinor.hsmodel

import android.os.Bundle
import com.valrinor.hsmodel.databinding.ActivityModelCollectionsBinding
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.utils.ImmersiveStatusBarUtils

class ModelCollectionsActivity : BaseActivity() {

    /**
     * The first access to binding also calls setContentView, so initView's first use of binding is
     * what attaches the layout.
     */
    val binding: ActivityModelCollectionsBinding by lazy {
        ActivityModelCollectionsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        ImmersiveStatusBarUtils.applyImmersiveMargin(binding.toolbar)
        binding.ivBack.onClick {
            finish()
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.container, ModelCollectionListFragment()
        ).commit()
    }
}
