/** Stand-in for the older app-update SDK's MtopUpdateDataSource, the earlier name of MtopUpdateQuery: with no update server the query answers nothing. */
package com.taobao.update.datasource.mtop;

import android.content.Context;

public class MtopUpdateDataSource extends MtopUpdateQuery {
    public MtopUpdateDataSource(Context context, String ttid, String group, boolean background) {
        super(context, ttid, group, background);
    }
}
