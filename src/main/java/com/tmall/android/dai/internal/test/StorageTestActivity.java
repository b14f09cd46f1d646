/*
 * Test screen that shows internal and external storage as free space over total space, with each
 * pair read from the StatFsHelper singleton and turned into human-readable sizes through
 * formatFileSize.
 */
package com.tmall.android.dai.internal.test;

import android.text.format.Formatter;
import android.widget.TextView;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.StatFsHelper;

public class StorageTestActivity extends BaseTestActivity {
    @Override
    public int getLayoutResID() {
        return R.layout.dai_activity_test_storage;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        TextView textView = (TextView) findViewById(R.id.internal_space);
        // Text is built as available, a slash, then total, so a device with 2 GB free of 16 GB
        // reads roughly "2.00 GB/16.00 GB"; the two figures come from separate queries.
        textView.setText(formatFileSize(StatFsHelper.getInstance()
                .getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL)) + "/" +
                formatFileSize(StatFsHelper.getInstance().
                        getTotalStorageSpace(StatFsHelper.StorageType.INTERNAL))
        );

        textView = (TextView) findViewById(R.id.external_space);
        textView.setText(formatFileSize(StatFsHelper.getInstance()
                .getAvailableStorageSpace(StatFsHelper.StorageType.EXTERNAL)) + "/" +
                formatFileSize(StatFsHelper.getInstance().
                        getTotalStorageSpace(StatFsHelper.StorageType.EXTERNAL))
        );
    }

    public final String formatFileSize(long sizeInByte) {
        // Sizes are formatted with the SDK's stored context rather than with this activity.
        return Formatter.formatFileSize(SdkContext.getInstance().getContext(), sizeInByte);
    }
}
