/*
 * Pager adapter that inflates one preview page per RecorderTemplate, each showing a name, a
 * description and a TPPlayer2 loaded with the template's cover and video. Pages stay in
 * mCacheItemViews from instantiateItem until destroyItem. setPrimaryItem uses that list to start
 * the player on the current page and stop the player on every other live page.
 */
package com.taobao.taopai.business.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.request.buyershow.RecorderTemplate;
import com.taobao.taopai.business.view.TPPlayer2;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends PagerAdapter {

    private Context mContext;
    private List<RecorderTemplate> mRecorderTemplates;
    /**
     * Pages currently added to the container: instantiateItem appends and destroyItem removes, so
     * setPrimaryItem only reaches views still attached.
     */
    private List<View> mCacheItemViews = new ArrayList<View>();
    private LayoutInflater mInflater;
    /**
     * Last position passed to setPrimaryItem. It starts at -1 so the first call always starts a
     * player.
     */
    private int mCurrentPosition = -1;

    public TemplateAdapter(Context context, List<RecorderTemplate> recorderTemplates) {
        this.mContext = context;
        this.mRecorderTemplates = recorderTemplates;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mRecorderTemplates == null ? 0 : mRecorderTemplates.size();
    }

    /**
     * No bounds check; callers pass a position below getCount.
     */
    public RecorderTemplate getItem(int position) {
        return mRecorderTemplates.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly for the same page, so the guard starts or stops players
        // only when the primary page changes. For example, moving from 0 to 1 starts page 1's
        // player and stops page 0's and those of any other live page.
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            for (View view: mCacheItemViews) {
                TPPlayer2 player2 = (TPPlayer2) view.findViewById(R.id.taopai_social_player);
                if (view == object) {
                    player2.start();
                } else {
                    player2.stop();
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecorderTemplate recorderTemplate = mRecorderTemplates.get(position);
        View itemView = mInflater.inflate(R.layout.taopai_social_follow_template_item, container, false);

        TextView mNameTextView = (TextView) itemView.findViewById(R.id.name);
        mNameTextView.setText(recorderTemplate.extraInfo.frontDescription);
        TextView mDescTextView = (TextView) itemView.findViewById(R.id.desc);
        mDescTextView.setText(recorderTemplate.extraInfo.description);

        TPPlayer2 mTPPlayer = (TPPlayer2) itemView.findViewById(R.id.taopai_social_player);
        mTPPlayer.setCoverUrl(recorderTemplate.logoUrl);
        // Without a video URL only the cover image is shown, and the controller is hidden.
        if (!TextUtils.isEmpty(recorderTemplate.extraInfo.videoUrl)) {
            mTPPlayer.setVideoPath(recorderTemplate.extraInfo.videoUrl);
        } else {
            mTPPlayer.setShowController(false);
        }
        mTPPlayer.setCallback(new TPPlayCallback());
        container.addView(itemView);
        mCacheItemViews.add(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the page from the cache so later primary changes no longer reach its player.
        mCacheItemViews.remove(object);
    }

    private class TPPlayCallback implements TPPlayer2.PlayerCallback {

        @Override
        public void onPrepared(boolean autoPlay) {

        }

        @Override
        public void onComplete() {

        }

        /**
         * Asks before playing: only the positive button calls onAgree, and the negative button
         * just dismisses the dialog.
         */
        @Override
        public void onShowDialog(final TPPlayer2.OnAgreementListener listener) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("将消耗流量播放视频")
                .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAgree();
                    }
                }).setNegativeButton(R.string.taopai_cancel, null).create();
            alertDialog.show();
        }

    }

}
