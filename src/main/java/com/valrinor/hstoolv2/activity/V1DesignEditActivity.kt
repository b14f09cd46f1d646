package com.valrinor.hstoolv2.activity

import android.os.Bundle
import com.valrinor.common.utils.JsonTools
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.valrinor.nativedata.HashTagData
import com.valrinor.talvario.appdesign.ui.fragment.old.DesignEditFragment
import com.talvario.base.components.BaseActivity

/**
 * Edits the title, description, tags and visibility of a design made with the first tool: shows
 * the tool's design editor (DesignEditFragment) for the design given as "data"
 * (ToolV1DesignExtras). Without a design it closes.
 */
class V1DesignEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = intent.getSerializableExtra("data") as? ToolV1DesignExtras
        if (item == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DesignEditFragment.createInstance(toDesignJson(item)))
                .commitAllowingStateLoss()
        }
    }

    /**
     * The design in the form the editor reads (the fields of com.valrinor.common.base.Design);
     * status 1 is a public design.
     */
    private fun toDesignJson(item: ToolV1DesignExtras): String {
        val tags = item.tags.map {
            HashTagData().apply {
                tagId = it.tagId
                tagName = it.tagName
                tagType = it.tagType
            }
        }.toTypedArray()
        return JsonTools.toJson(
            mapOf(
                "designId" to item.designId,
                "designTitle" to item.title,
                "designDes" to item.description,
                "designTags" to tags,
                "coverUrl" to item.image,
                "userId" to item.authorId,
                "roomType" to item.roomTypeId,
                "isPrivate" to (item.status != 1),
                "hasContest" to item.hasContest
            )
        )
    }
}
