/*
 * Launches the model board detail screen from the current activity, passing the given data under
 * the bundle key "data".
 */
package com.valrinor.search.viewmodels

import android.os.Bundle
import com.valrinor.hsmodel.ModelBoardDetailActivity
import com.talvario.android.common.startActivity
import com.talvario.base.utils.ActivityHelper
import java.io.Serializable

internal class OpenModelBoardDetail(private val originData: Any) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // The cast throws if originData is not Serializable, and when there is no current activity
        // nothing starts.
        bundle.putSerializable("data", originData as Serializable)
        ActivityHelper.getCurrentActivity()?.let { activity ->
            activity.startActivity(
                ModelBoardDetailActivity::class.java,
                bundle
            )
        }
    }
}
