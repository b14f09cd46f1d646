/*
 * Fills the fragment's member-recommendation views from each non-null ResourceContent: avatars, a
 * formatted member count, and a click on llRecommend that navigates to the item's androidLinkUrl.
 * Null emissions change nothing.
 */
package com.valrinor.hsdesign

import com.valrinor.hsdesignapi.model.ResourceContent
import com.talvario.android.common.onClick
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.FlowCollector

class DesignMembersCollector(private val fragment: DesignFragment) :
    FlowCollector<ResourceContent?> {
    override suspend fun emit(value: ResourceContent?) {
        value?.also {
            fragment.binding.apply {
                ivAvatars.setImageUrl(value.avatarUrls)
                // createDesignMembers fills the format placeholder of the hs_app_member_created
                // string.
                tvMembers.text = String.format(
                    fragment.getString(R.string.hs_app_member_created),
                    value.createDesignMembers
                )
                // Each emission replaces the click action, so the link from the latest item is the
                // one opened.
                llRecommend.onClick {
                    Nav.from(fragment.context).toUri(value.androidLinkUrl)
                }
            }
        }
    }
}
