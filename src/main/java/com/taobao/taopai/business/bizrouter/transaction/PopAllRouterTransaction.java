/*
 * On an OK result for request code 1 with non-null data, passes that data back as this activity's
 * OK result and finishes it. Any other combination does nothing.
 */
package com.taobao.taopai.business.bizrouter.transaction;

import android.app.Activity;
import android.content.Intent;

public class PopAllRouterTransaction extends RouterTransaction {

        @Override
        public void execute(int requestCode, int resultCode, Intent data, Activity activity) {
                if (activity != null && resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                }

        }

}
