/*
 * Implements IHSDesignRouter. Detail requests are passed unchanged to CommunityManager.openDetail.
 * Report requests map the ReportType to a code string, then navigate to the report URI, passing
 * the code, item id and uid as extras.
 */
package com.valrinor.hscommunity

import android.content.Context
import android.os.Bundle
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.ReportType
import com.taobao.android.nav.Nav
import javax.inject.Inject

class HSDesignRouterImpl @Inject constructor() : IHSDesignRouter {

    override fun toDesignDetail(
        context: Context,
        designList: List<DesignSnapshot>,
        index:Int,
        toComment: Boolean,
        sourcePage:String,
        targetRootCommentId:String? ,
        targetCommentId:String?
    ) {
        CommunityManager.openDetail(context, designList, index, toComment,sourcePage,targetRootCommentId,targetCommentId)
    }

    override fun toDesignReport(context: Context, reportType: ReportType, itemId: String, uid: String) {
        // Because this when is used as a value and has no else, adding a ReportType constant stops
        // compilation until it gets its own code here.
        val type = when (reportType) {
            ReportType.Design -> "4"
            ReportType.Comment -> "3"
            ReportType.User -> "1"
        }
        Nav.from(context)
            .withExtras(Bundle().apply {
                putString("reportType", type)
                putString("reportId", itemId)
                putString("uid", uid)
            })
            .toUri("talvario://m.talvario.com/report")
    }
}
