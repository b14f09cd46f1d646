/*
 * Hosts one bound IHSFollowView as its only child and forwards every IHSFollowView call to it.
 * Until bindFollowView runs, the setters and changeFollow do nothing, getRelationship returns
 * null, and getView returns the container itself.
 */
package com.valrinor.hsprofileapi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.valrinor.hsprofileapi.interf.IHSFollowView
import com.valrinor.hsprofileapi.model.RelationshipModel

class HSFollowViewContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStylerAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStylerAttr), IHSFollowView {

    @JvmField
    var followView: IHSFollowView? = null
    /**
     * Rebinding first removes the earlier child, so only the latest bound view is shown and
     * receives calls.
     */
    fun bindFollowView(followView: IHSFollowView) {
        this.followView = followView
        this.removeAllViews()
        this.addView(followView.getView())
    }

    override fun setRelationship(relationshipModel: RelationshipModel?) {
        followView?.setRelationship(relationshipModel)
    }

    override fun getRelationship(): RelationshipModel? {
        return followView?.getRelationship()
    }

    override fun setUIStyler(style: Int) {
        followView?.setUIStyler(style)
    }

    override fun changeFollow() {
        followView?.changeFollow()
    }

    override fun getView(): View {
        // Falls back to this container while nothing is bound, so the result is never null.
        return followView?.getView() ?: this
    }
}
