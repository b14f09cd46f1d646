/*
 * Turns a contest model into display text. The title is passed through unchanged, the start and
 * end become a dotted date range, and the tool requirement chooses a tool-name resource that fills
 * the placeholder of one shared template.
 */
package com.valrinor.hsdesign.utils

import android.content.Context
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.talvario.android.common.stringRes
import com.taobao.hsresource.R
import java.text.SimpleDateFormat
import java.util.Locale

object ContestMapperUtils {
    fun mapContestTitle(
        context: Context,
        contestInfoModel: ContestInfoModel
    ): CharSequence {
        return contestInfoModel.title
    }

    fun mapContestTime(contestInfoModel: ContestInfoModel): CharSequence {
        // A new formatter is built on each call, giving dot-separated year.month.day in the
        // default locale.
        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

        // Both ends use the same pattern, joined by a spaced dash.
        return sdf.format(contestInfoModel.startTime) + " - " + sdf.format(contestInfoModel.endTime)
    }

    fun mapContestToolRequirements(contestInfoModel: ContestInfoModel): String {
        // UNKNOWN and ONLY_APP resolve to the same app tool name, FIX uses the combined web-or-app
        // name, and a null requirement yields an empty string.
        return when(contestInfoModel.toolRequirement){
            ContestInfoModel.ToolRequirement.UNKNOWN -> {
                // String.replace substitutes every literal "{toolname}" in the template with the
                // chosen tool name.
                R.string.contest_toolrequireweb.stringRes().replace("{toolname}",R.string.contest_apptoolname.stringRes())
            }
            ContestInfoModel.ToolRequirement.FIX -> {
                R.string.contest_toolrequireweb.stringRes().replace("{toolname}",R.string.contest_weborapptool.stringRes())
            }
            ContestInfoModel.ToolRequirement.ONLY_APP -> {
                R.string.contest_toolrequireweb.stringRes().replace("{toolname}",R.string.contest_apptoolname.stringRes())
            }
            ContestInfoModel.ToolRequirement.ONLY_WEB -> {
                R.string.contest_toolrequireweb.stringRes().replace("{toolname}",R.string.contest_webtoolname.stringRes())
            }
            null -> {
                ""
            }
        }
    }

}
