/*
 * Backs a RecyclerView of music entries. Callers load MusicInfo lists through addMusics or
 * updateMusics, and onBindViewHolder draws each row's cover, text, duration, like icon, edit row
 * and play or download state from that entry's fields. Row taps, like taps and the choose button
 * are passed on to the registered OnMusicSelectListener and OnLikeClickListener. The type given at
 * construction picks which TPUTUtil group, SelectMusic or SelectOtherMusic, records exposures and
 * clicks. A row's look depends only on the MusicInfo fields read at bind time.
 */
package com.taobao.taopai.business.music2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.share.imgpicker.utils.TimeUtils;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.common.Options;
import com.taobao.taopai.common.TPAdapterInstance;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicInfoHolder> {
    private OnMusicSelectListener mSelectListener;
    private OnLikeClickListener mLikeListener;
    /**
     * Shared by every cover load; the constructor sets covers to decode at size 256 and to show
     * the default placeholder drawable.
     */
    private Options mOptions = new Options();
    private List<MusicInfo> mMusicList = new ArrayList<>();
    /**
     * Only compared against TYPE_MUSIC: any other value, TYPE_OTHER included, sends tracking to
     * SelectOtherMusic.
     */
    private int type;
    /**
     * Passed unchanged to every TPUTUtil tracking call.
     */
    private TaopaiParams params;
    public static int TYPE_MUSIC = 100;
    public static int TYPE_OTHER = 101;

    public MusicListAdapter(TaopaiParams params, int type){
        this.params = params;
        this.type = type;
        mOptions.decodeImageSize = new Options.ImageSize(256);
        mOptions.placeholderResId = R.drawable.taopai_face_ww_default_pic_left;
    }

    public void setSelectedListener(OnMusicSelectListener itemSelectedListener){
        mSelectListener = itemSelectedListener;
    }

    public void setOnLikeListener(OnLikeClickListener likeListener){
        mLikeListener = likeListener;
    }

    public void addMusics(List<MusicInfo> musics){

        if(musics == null || musics.size() == 0 || mMusicList == null){
            return;
        }
        // start is read before addAll so the insert notice covers exactly the appended range; for
        // example, 10 existing entries plus 5 new ones notify positions 10 to 14.
        int start = mMusicList.size();
        mMusicList.addAll(musics);
        notifyItemRangeInserted(start, musics.size());
    }

    public void removeMusic(MusicInfo musicInfo){
        // The index is found before removal so the removal notice points at the right row; indexOf
        // and remove both act on the first equal element.
        if (mMusicList.contains(musicInfo)){
            int index = mMusicList.indexOf(musicInfo);
            mMusicList.remove(musicInfo);
            notifyItemRemoved(index);
        }
    }

    public void updateMusics(List<MusicInfo> musics){

        // A null or empty list returns early and leaves the current rows as they are; otherwise
        // the contents are replaced wholesale and every row rebinds.
        if(musics == null || musics.size() == 0 || mMusicList == null){
            return;
        }
        mMusicList.clear();
        mMusicList.addAll(musics);
        notifyDataSetChanged();
    }

    public MusicInfo getItem(int position){

        // A position at or past the end returns null instead of throwing; a negative position
        // still reaches List.get.
        return position >= mMusicList.size() ? null : mMusicList.get(position);
    }

    @Override
    public MusicInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = inflater.inflate(R.layout.tp_music_info, parent, false);
        return new MusicInfoHolder(view);

    }

    @Override
    public void onBindViewHolder(MusicInfoHolder holder, final int position) {

        final MusicInfo info = mMusicList.get(position);

        // Runs on every bind, so a row scrolled back into view is reported again.
        if (this.type == TYPE_MUSIC) {
            TPUTUtil.SelectMusic.musicScrollExposure(info.musicId, info.type + "", "", params);
        } else {
            TPUTUtil.SelectOtherMusic.musicScrollExposure(info.musicId, info.type + "", "", params);
        }

        // Cover, name and author are only set when the field is non-empty.
        if(!TextUtils.isEmpty(info.logo)){
            TPAdapterInstance.mImageAdapter.setImage(info.logo, holder.musicCover, mOptions);
        }
        if(!TextUtils.isEmpty(info.name)){
            holder.musicName.setText(info.name);
        }

        if(!TextUtils.isEmpty(info.author)){
            holder.musicAnchor.setText(info.author);
        }

        // The duration is divided by 1000 before formatting; for example, 215000 becomes 215.
        holder.musicDuration.setText(TimeUtils.formatTime(info.duration/1000));

        // The edit row is shown only for the entry whose selected flag is set.
        if(info.selected){
            holder.musicEditLayout.setVisibility(View.VISIBLE);
        }else{
            holder.musicEditLayout.setVisibility(View.GONE);
        }

        if(info.hasLike){
            holder.musicLike.setImageResource(R.drawable.taopai_music_select_like);
        }else{
            holder.musicLike.setImageResource(R.drawable.taopai_music_select_no_like);
        }

        // Idle shows the play icon, downloading hides the button behind the progress bar, and
        // playing shows the pause icon.
        if(info.state == MusicInfo.STATE_INIT){
            holder.musicProgress.setVisibility(View.GONE);
            holder.musicPlay.setImageResource(R.drawable.taopai_music_select_play);
            holder.musicPlay.setVisibility(View.VISIBLE);
        }else if(info.state == MusicInfo.STATE_DOWNLOAD){
            holder.musicProgress.setVisibility(View.VISIBLE);
            holder.musicPlay.setVisibility(View.GONE);
        }else if(info.state == MusicInfo.STATE_PLAY){
            holder.musicProgress.setVisibility(View.GONE);
            holder.musicPlay.setImageResource(R.drawable.taopai_music_select_pause);
            holder.musicPlay.setVisibility(View.VISIBLE);
        }

        // Each listener captures this bind's position and info; a tap on the whole row reports
        // itemSelected first, then logs the click under the adapter's type.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSelectListener != null){
                    mSelectListener.itemSelected(position, info);
                }
                if (type == TYPE_MUSIC) {
                    TPUTUtil.SelectMusic.musicItemClicked(info.musicId, info.type + "", "", params);
                } else {
                    TPUTUtil.SelectOtherMusic.musicItemClicked(info.musicId, info.type + "", "", params);
                }
            }
        });

        // Like taps only notify the listener; the icon changes after hasLike is changed and the
        // row is bound again.
        holder.musicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLikeListener != null){
                    mLikeListener.onLikeClick(position, info);
                }
            }
        });

        holder.viewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose button acts only when the entry has a non-empty filePath and a select
                // listener is set, and only then is the selection tracked.
                if (!TextUtils.isEmpty(info.filePath) && mSelectListener != null) {
                    mSelectListener.musicSelected(position, info);

                    if (type == TYPE_MUSIC) {
                        TPUTUtil.SelectMusic.specificMusicSelected(info.musicId, info.type + "", "", params);
                    } else {
                        TPUTUtil.SelectOtherMusic.specificMusicSelected(info.musicId, info.type + "", "", params);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, reporting zero rows.
        return mMusicList != null ? mMusicList.size() : 0;
    }

    public static class MusicInfoHolder extends RecyclerView.ViewHolder{

        private View view;
        private ImageView musicCover;
        private ImageView musicPlay;
        private ProgressBar musicProgress;
        private TextView musicName;
        private TextView musicAnchor;
        private TextView musicDuration;
        private ImageView musicLike;
        private LinearLayout musicEditLayout;
        private View viewSelect;

        /**
         * All child views are found once per inflated row, so binding does not search the view
         * tree again.
         */
        public MusicInfoHolder(View view) {
            super(view);
            this.view = view;
            musicCover = (ImageView)view.findViewById(R.id.music_cover);
            musicPlay = (ImageView)view.findViewById(R.id.music_play);
            musicProgress = (ProgressBar) view.findViewById(R.id.music_progressbar);
            musicName = (TextView)view.findViewById(R.id.music_name);
            musicAnchor = (TextView)view.findViewById(R.id.music_anchor);
            musicDuration = (TextView)view.findViewById(R.id.music_duration);
            musicLike = (ImageView) view.findViewById(R.id.music_like);
            musicEditLayout = (LinearLayout) view.findViewById(R.id.music_edit_layout);
            viewSelect = view.findViewById(R.id.music_choose_btn);
        }
    };


}
