/*
 * Shows a paged list of music tracks, either the user's liked tracks or the tracks of one
 * category, and lets the user preview and pick one. Pages are loaded through DataService: page 1
 * replaces the list, and later pages are appended when scrolling stops at the last row. Tapping a
 * row fetches the track URL, which is cached per musicId, then downloads the mp3 through
 * FileFetcher and plays it with MusicPlayManager. Confirming a track returns it as the host
 * activity's result. The list request guard, the page counters and the
 * mSelectPosition/mSelectMusic pair are shared by all callbacks, and lazyInitView must run before
 * any request because it creates mDataService and the adapter.
 */
package com.taobao.taopai.business.music2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.MusicPlayManager;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.adapter.MusicListAdapter;
import com.taobao.taopai.business.music2.adapter.OnLikeClickListener;
import com.taobao.taopai.business.music2.adapter.OnMusicSelectListener;
import com.taobao.taopai.business.music2.fragment.LazyFragment;
import com.taobao.taopai.business.music2.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.music2.request.list.MusicListLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicListTagModel;
import com.taobao.taopai.business.music2.request.url.MusicUrlModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.util.TPUTUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class TPSelectMusicFragment extends LazyFragment {
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private MusicListAdapter mMusicAdapter;
    private LinearLayoutManager mListLayoutManager;
    /**
     * Chooses the liked list instead of a category list; it must be set before initData runs to
     * take effect on the first load.
     */
    private boolean mIsLike = false;
    private DataService mDataService;
    private boolean mIsInit = false;
    /**
     * -1 means no category is chosen yet, so initData and refreshData skip the request.
     */
    private int mCategoryId = -1;
    /**
     * Allows one list request at a time; every response and failure path clears it again.
     */
    private boolean mIsRequesting = false;
    /**
     * Both page counters are -1 until the first response, so the scroll check -1 < -1 is false and
     * no next page is requested early.
     */
    private int mCurrentPage = -1;
    private int mTotalPage = -1;
    private MusicInfo mSelectMusic;
    /**
     * -1 means nothing is selected; it is kept in step with mSelectMusic, which is null in that
     * case.
     */
    private int mSelectPosition = -1;
    private TaopaiParams params;

    public void setLike(boolean isLike) {
        this.mIsLike = isLike;
    }

    public void setCategory(int categoryId) {
        this.mCategoryId = categoryId;
        // After init, the guard is cleared so the new category's page 1 is sent even if an older
        // request is still pending; requestMusicList drops that older response.
        if (mIsInit) {
            mIsRequesting = false;
            requestMusicList(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taopai_music_page;
    }

    @Override
    protected void initData() {
        if (mIsLike) {
            requestMusicList(1);
        } else if (mCategoryId != -1) {
            requestMusicList(1);
        }
        mIsInit = true;
    }

    /**
     * Does nothing before init; unlike setCategory it keeps the in-flight guard, so it is skipped
     * while a request is pending.
     */
    public void refreshData() {
        if (!mIsInit) {
            return;
        }
        if (mIsLike) {
            requestMusicList(1);
        } else if (mCategoryId != -1) {
            requestMusicList(1);
        }

    }

    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {
        // The arguments must carry a serialized TaopaiParams under this key; without arguments
        // getArguments() returns null and this line throws.
        params = (TaopaiParams) getArguments().getSerializable("taopai_enter_param");
        mRecyclerView = view.findViewById(R.id.music_page_recycleview);
        mEmptyView = view.findViewById(R.id.empty_view);
        mMusicAdapter = new MusicListAdapter(params,MusicListAdapter.TYPE_MUSIC);
        mMusicAdapter.setSelectedListener(mMusicSelectListener);
        mMusicAdapter.setOnLikeListener(mLikeClickListener);
        // The layout manager comes from the layout and must be a LinearLayoutManager, because the
        // scroll listener uses it to find the last visible row.
        mListLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setAdapter(mMusicAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setItemAnimator(null);

        mDataService = DataService.newInstance(getContext());
    }

    private void requestMusicList(int page) {
        // The liked list reports through a callback listener, while the category list uses a
        // subscription.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;

        if (mIsLike) {
            mDataService.getMusicLikeItemList(mLikeListRequestListener, page, 1);
        } else {
            // Captured so that a late reply is dropped: a request for category 3 that returns
            // after a switch to 5 fails 3 == 5 and is ignored.
            final int categoryId = mCategoryId;
            mDataService.getMusic2ItemList(mCategoryId, page, ChannelCodeUtil.getMusicChannelId(params))
                .subscribe(model -> {
                    if (categoryId == mCategoryId) {
                        onMusicListResponse(model);
                    }
                }, throwable -> {
                    if (categoryId == mCategoryId) {
                        onMusicListFailure(throwable);
                    }
                });
        }
    }

    private void onMusicListResponse(MusicListTagModel mModel) {
        // For example, currentPage 2 of totalPage 5 appends rows, and the next scroll to the end
        // asks for page 3.
        mCurrentPage = mModel.currentPage;
        mTotalPage = mModel.totalPage;
        if (mCurrentPage == 1) {
            // A fresh first page invalidates the old positions, so playback stops and the
            // selection is cleared before the adapter data is replaced.
            stopPlayer();
            mSelectMusic = null;
            mSelectPosition = -1;
            mRecyclerView.scrollToPosition(0);
            mMusicAdapter.updateMusics(mModel.module);
        } else {
            mMusicAdapter.addMusics(mModel.module);
        }
        // Cleared only after the adapter is updated, so a scroll event during the update cannot
        // request the same page twice.
        mIsRequesting = false;
        refreshEmptyView();
    }

    private void onMusicListFailure(Throwable throwable) {
        onRequestFailure();
        mIsRequesting = false;
    }

    /**
     * Mirrors onMusicListResponse for the liked list, reading pageNo, maxPage and model instead.
     */
    private MtopRequestListener<MusicListLikeModel> mLikeListRequestListener = new MtopRequestListener<MusicListLikeModel>() {

        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            onRequestFailure();
            mIsRequesting = false;
        }

        @Override
        public void onSuccess(MusicListLikeModel mModel) {
            mCurrentPage = mModel.pageNo;
            mTotalPage = mModel.maxPage;
            if (mCurrentPage == 1) {
                stopPlayer();
                mSelectMusic = null;
                mSelectPosition = -1;
                mRecyclerView.scrollToPosition(0);
                mMusicAdapter.updateMusics(mModel.model);
            } else {
                mMusicAdapter.addMusics(mModel.model);
            }
            mIsRequesting = false;
            refreshEmptyView();
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {
            onRequestFailure();
            mIsRequesting = false;
        }
    };

    private OnMusicSelectListener mMusicSelectListener = new OnMusicSelectListener() {

        @Override
        public void itemSelected(int position, MusicInfo music) {
            /**
             * 这里重置上一次选择的音乐的状态，停止上一次的音乐播放
             */
            stopPlayer();
            // Tapping the selected row again deselects it without downloading.
            if (mSelectPosition == position) {
                //如果跟上次选中的是同一个 不用重新下载 更新状态
                mSelectPosition = -1;
                mSelectMusic = null;
                music.selected = false;
                music.state = 0;
                mMusicAdapter.notifyItemChanged(position);
            } else {
                // The previous row's flags are reset through the adapter, so its item must still
                // be at mSelectPosition.
                if (mSelectPosition != -1) {
                    //如果不相同  更新选中的正在播放的状态
                    mMusicAdapter.getItem(mSelectPosition).selected = false;
                    mMusicAdapter.getItem(mSelectPosition).state = 0;
                    mMusicAdapter.notifyItemChanged(mSelectPosition);
                }
                // State 1 is shown while the URL and file load; the download listener later sets
                // it to 2.
                music.selected = true;
                music.state = 1;
                mMusicAdapter.notifyItemChanged(position);
                mSelectPosition = position;
                mSelectMusic = music;
                getMusicUrl();
            }
        }

        @Override
        public void musicSelected(int currentPosition, MusicInfo musicInfo) {
            // Returns the chosen track under "music_info" with RESULT_OK and closes the host
            // activity.
            Intent intent = new Intent();
            intent.putExtra("music_info", musicInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };

    private OnLikeClickListener mLikeClickListener = new OnLikeClickListener() {

        @Override
        public void onLikeClick(int position, MusicInfo musicInfo) {
            // The listener keeps the item and its position for use when the reply arrives.
            LikeRequestListener listener = new LikeRequestListener(musicInfo, position);
            if (musicInfo.hasLike) {
                mDataService.doMusicUnlike(listener, musicInfo.musicId, musicInfo.type);
            } else {
                mDataService.doMusicLike(listener, musicInfo.musicId, musicInfo.type);
            }

            //点赞事件
            TPUTUtil.SelectMusic.musicFavorClicked(musicInfo.musicId,musicInfo.type + "",musicInfo.hasLike ? "0":"1",params);
        }
    };

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // For example, with 20 rows the next page loads when row 19 (20 - 1) is visible,
            // scrolling has stopped, no request is pending and pages remain.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mListLayoutManager.findLastVisibleItemPosition() == (mListLayoutManager.getItemCount() - 1)
                    && !mIsRequesting
                    && mCurrentPage < mTotalPage) {
                requestMusicList(mCurrentPage + 1);
            }
        }
    };

    /**
     * Maps musicId to its URL for the life of this fragment, so reselecting a track skips the URL
     * request.
     */
    private HashMap<String, String> mMusicUrlMap = new HashMap<>();

    private void getMusicUrl() {
        if (null == mSelectMusic) {
            return;
        }
        if (mMusicUrlMap.containsKey(mSelectMusic.musicId)) {
            //说明已经加载过这个id 就不再请求了 直接用这个id的music url
            mSelectMusic.url = mMusicUrlMap.get(mSelectMusic.musicId);
            downLoadMp3File();
        } else {
            // Captured so that a URL reply for a track that is no longer selected is ignored;
            // failures are not filtered and always reach onRequestFailure.
            final MusicInfo requested = mSelectMusic;
            mDataService.getMusicUrl(mSelectMusic.musicId, mSelectMusic.type)
                .subscribe(model -> {
                    if (requested == mSelectMusic) {
                        onMusicUrlResponse(model);
                    }
                }, this::onMusicUrlFailure);
        }
    }

    private void onMusicUrlResponse(MusicUrlModel musicUrlModel) {
        // Guards against the selection being cleared while the request was pending.
        if (null == mSelectMusic || mSelectPosition == -1) {
            return;
        }
        // An empty URL or musicId shows the error toast and is not cached.
        if (TextUtils.isEmpty(musicUrlModel.url) || TextUtils.isEmpty(mSelectMusic.musicId)) {
            Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
        } else {
            mSelectMusic.url = musicUrlModel.url;
            mMusicUrlMap.put(mSelectMusic.musicId, musicUrlModel.url);
            downLoadMp3File();
        }
    }

    private void onMusicUrlFailure(Throwable throwable) {
        onRequestFailure();
    }

    private void onRequestFailure() {
        // The toast is skipped when the fragment is detached and has no context; the empty view is
        // still updated.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
        }
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (mMusicAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Scans indices 0 to mSelectPosition - 1 by identity, to tell whether removing this item
     * shifts the selected index.
     */
    private boolean isBeforeSelection(MusicInfo musicInfo) {
        for (int i = 0; i < mSelectPosition; i++) {
            if (mMusicAdapter.getItem(i) == musicInfo) {
                return true;
            }
        }
        return false;
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    private void downLoadMp3File() {
        // The listener is bound to the track selected now, so a download that finishes after the
        // selection changes can be recognized and ignored.
        FileFetcher.getMusicInstance(getContext()).fetchFileByUrl(mSelectMusic.url,
                new MusicDownloadListener(getActivity(), mSelectMusic), true, ".mp3", mSelectMusic);
    }

    /**
     * Clears only the selected row's flags and redraws it; it does not stop playback, which is why
     * onPause calls stopPlayer next.
     */
    public void resetPlayState() {
        if (mSelectMusic != null && mSelectPosition != -1 && mSelectMusic.selected) {
            mSelectMusic.selected = false;
            mSelectMusic.state = 0;
            mMusicAdapter.notifyItemChanged(mSelectPosition);
            mSelectPosition = -1;
            mSelectMusic = null;
        }
    }

    private void stopPlayer() {
        if (MusicPlayManager.getInstance().isPlaying()) {
            MusicPlayManager.getInstance().resetVideo();
        }
    }

    @Override
    public void onPause() {
        //切换到其他页面resetPlay
        resetPlayState();
        stopPlayer();
        super.onPause();
    }

    private class LikeRequestListener implements MtopRequestListener<MusicLikeModel> {
        private MusicInfo musicInfo;
        private int position;

        public LikeRequestListener(MusicInfo musicInfo, int position) {
            this.musicInfo = musicInfo;
            this.position = position;
        }

        @Override
        public void onSuccess(MusicLikeModel data) {
            // A false result is treated like a failed request.
            if (data.result) {
                musicInfo.hasLike = !musicInfo.hasLike;
                // Outside the liked list, the row is only redrawn using the position stored at tap
                // time.
                if (!mIsLike) {
                    //不是喜欢列表时,刷新列表
                    mMusicAdapter.notifyItemChanged(position);
                } else if (!musicInfo.hasLike) {
                    //如果是喜欢列表 并且取消喜欢的情况下 才需要移除该项音乐
                    if (musicInfo == mSelectMusic) {
                        // Removing the track that is playing stops playback and clears the
                        // selection.
                        stopPlayer();
                        mSelectMusic = null;
                        mSelectPosition = -1;
                    } else if (mSelectPosition != -1 && isBeforeSelection(musicInfo)) {
                        // Keeps the index on the same item: a selection at 5 with row 2 removed
                        // becomes 4.
                        mSelectPosition--;
                    }
                    mMusicAdapter.removeMusic(musicInfo);
                }
            } else {
                onRequestFailure();
            }
            refreshEmptyView();
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {
            onRequestFailure();
        }

        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            onRequestFailure();
        }
    }

    /**
     * Holds the activity weakly, so callbacks that arrive after the activity is gone do nothing.
     */
    private class MusicDownloadListener implements FileFetcher.FetchListener {

        private WeakReference<Activity> activityWeakRef;
        private MusicInfo musicInfo;

        public MusicDownloadListener(Activity activity, MusicInfo musicInfo) {
            this.activityWeakRef = new WeakReference<Activity>(activity);
            this.musicInfo = musicInfo;
        }

        @Override
        public void onFetchProgress(int percentage) {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fileEvent) {
            if (activityWeakRef == null || activityWeakRef.get() == null) {
                return;
            }
            if (null == fileEvent || null == this.musicInfo) {
                return;
            }

            // Only a download for the current selection updates it: state 2, the local file path,
            // a redraw, then playback with its position.
            if (this.musicInfo == mSelectMusic && mSelectPosition != -1 && mSelectMusic != null) {
                mSelectMusic.state = 2;
                mSelectMusic.filePath = fileEvent.file.getAbsolutePath();
                mMusicAdapter.notifyItemChanged(mSelectPosition);
                MusicPlayManager.getInstance().playAudio(mSelectMusic.filePath, false, mSelectPosition);
            }

        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fileEvent) {
            if (activityWeakRef == null || activityWeakRef.get() == null) {
                return;
            }
            if (null == fileEvent || null == this.musicInfo) {
                return;
            }
            // The error toast appears only if this track is still the selected one.
            if (this.musicInfo == mSelectMusic) {
                Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDownloadStart() {

        }
    }

}
