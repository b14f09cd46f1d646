/*
 * Fills the title and description editors from an emitted chat detail, turning each mentioned user
 * into a Person for the description, then refreshes the image list and tracks exposure when a
 * detail arrives in edit mode.
 */
package com.valrinor.hstoolv2.publish.activity

import android.text.TextUtils
import com.allemex.businessimpl.widget.Person
import com.valrinor.hstoolv2.publish.model.ChatDetailModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化编辑态
 */
internal class InitEditCollector(
    private val activity: ChatPublishActivity
) : FlowCollector<ChatDetailModel?> {

    override suspend fun emit(value: ChatDetailModel?) {
        activity.binding.etTitle.setText(value?.title)
        activity.binding.etDesc.setContentData(
            value?.content,
            value?.atUsers?.map {
                // Without a last name the display name is just the first name, or empty if that is
                // null too, so no trailing space is added.
                val temp = if (TextUtils.isEmpty(it.lastName)) {
                    it.firstName ?: ""
                } else {
                    (it.firstName ?: "") + " " + (it.lastName ?: "")
                }
                Person(it.umsId, temp, it.valrinorId)
            }
        )
        activity.chooseAdapter.notifyDataSetChanged()

        if (value != null && activity.viewModel.editMode) {
            activity.trackExposure(activity.viewModel.editMode)
        }
    }

}
