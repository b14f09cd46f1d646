/*
 * Drives the photo picker screen. On creation it asks the UI for storage write permission; only
 * when that is granted does it load the bucket list and apply the model's pick parameters. A
 * denial shows a dialog that either cancels the pick or opens system settings. Bucket choices come
 * back through selectBucket, which renames the header, swaps in that bucket's media source and
 * closes the drop-down.
 */
package com.talvario.android.gallery.pick.mvp;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.NotificationsUtils;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

public class PickPresenter extends BasePresenter<PickUI, PickModel> {

    public PickPresenter(BaseMvpActivity activity, PickUI ui, PickModel m) {
        super(activity, ui, m);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Runnable passed first runs on grant; the lambda passed second runs on denial.
        getUI().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
            @Override
            public void run() {
                initMedia();
            }
        }, () -> {
            DesignerDialogBuilder builder = new DesignerDialogBuilder();
            builder.setTitle("\"示例应用\"想访问你的照片");
            builder.setDesc("便于你使用该功能上传你的照片/图片，用于搜索和匹配您想查找的商品等");
            builder.setCancelButton("取消", new BaseDialogInterface() {
                @Override
                public void bindView(DialogFragment dialogFragment, View view) {
                    cancel();
                    dialogFragment.dismissAllowingStateLoss();
                }
            });
            builder.setConfirmButton("去开启", new BaseDialogInterface() {
                @Override
                public void bindView(DialogFragment dialogFragment, View view) {
                    // Only the dialog is dismissed here; the picker itself stays open while the
                    // user is in settings.
                    NotificationsUtils.openSettings(activity);
                    dialogFragment.dismissAllowingStateLoss();
                }
            });
            DesignerDialogUtil.show(builder.build());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onMediaSelected(Media m, int position) {

    }

    public void onMediaClick(Media media, int position) {

    }

    public void onMediaLongClick(Media media, int position) {

    }

    public void selectBucket(MediaBucket bucket) {
        showBucket(bucket);
    }

    private void showBucket(MediaBucket bucket) {
        getUI().setDirName(bucket.displayName);
        // The data source is built by the model for this bucket and replaces whatever the media
        // grid showed before.
        getUI().setMediaDataSource(getModel().createBucketDataSource(bucket));
        getUI().hideDropDown();
    }

    /**
     * 确认
     */
    public void confirm() {

    }

    /**
     * 取消
     */
    public void cancel() {
        getUI().dispatchCancel();
    }

    protected void initMedia() {
        // Buckets are loaded first, then pick mode and max count from the model's params are set
        // on the media client.
        loadBuckets();
        getUI().applyPickParams(getModel().getPickParams());
    }

    public void toggleDropDown(boolean visible) {
        // visible is the drop-down's current state, so the call inverts it: the directory click
        // passes true while the layout is VISIBLE, which leads to hideDropDown.
        if (visible) {
            getUI().hideDropDown();
        } else {
            getUI().showDropDown();
        }
    }

    public void loadBuckets() {
        BaseDataSource dataSource = getModel().createDataSource();
        getUI().setBucketDataSource(dataSource);
        dataSource.c(new BaseDataSource.DataObsever() {
            @Override
            public void a() {
                if (dataSource.f() == null || dataSource.f().isEmpty()) {
                    return;
                }
                // The first entry becomes the default bucket: its media is shown and its row is
                // tagged as selected; a null or empty list returns early, so no bucket is shown.
                MediaBucket bucket = (MediaBucket) dataSource.f().get(0);
                showBucket(bucket);
                getUI().updateBucketSelection(bucket);
            }
        });
    }
}
