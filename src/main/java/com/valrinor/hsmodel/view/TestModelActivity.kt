/*
 * Hosts a screen that opens the design-material dialog for one fixed design, template and room. It
 * closes itself when its root view is tapped or when a design is clicked inside the dialog.
 */
package com.valrinor.hsmodel.view

import android.os.Bundle
import com.valrinor.hsmodel.databinding.ActivityTestModelBinding
import com.talvario.android.common.onClick
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestModelActivity : Hilt_TestModelActivity() {
    /**
     * Inflation happens on first access, which is the call in onCreate. The apply block already
     * installs the root as the content view at that moment.
     */
    val binding: ActivityTestModelBinding by lazy {
        ActivityTestModelBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Tapping anywhere on the root ends the activity.
        binding.root.onClick { finish() }

        initView()
    }

    fun initView() {
        // contentBuilder is a lambda, so the collect fragment is built by whatever code invokes it
        // inside start, not here.
        DesignModelMaterialDialogFragment.start(
            supportFragmentManager,
            "设计详情",
            "DESIGN_MODEL_MATERIAL_DIALOG_FRAGMENT",
            contentBuilder = {
                DesignModelMaterialCollectFragment.newInstance(
                    designId = "80487323-08c7-4c8b-b4ca-c9b80cd9bcaf",
                    templateId = "133",
                    roomId = ""
                )
            },
            onDesignClick = { finish() }
        )
    }
}
