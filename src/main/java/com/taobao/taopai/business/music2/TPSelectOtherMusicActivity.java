/*
 * Shows a paged list of music for one category, lets the user preview a track by tapping it, and
 * returns a chosen track to the caller. onCreate builds the list, reads the title and category
 * from the intent, registers listeners and loads page 1; later pages load when the list stops
 * scrolling at its last row. Tapping a row sets mSelectMusic and mSelectPosition together, then
 * resolves the track's URL (cached per musicId), downloads the mp3 through FileFetcher and plays
 * it through the shared MusicPlayManager. Async callbacks compare their track against the current
 * selection so results for an abandoned selection are dropped.
 */
package com.taobao.taopai.business.music2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.music.MusicPlayManager;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.adapter.MusicListAdapter;
import com.taobao.taopai.business.music2.adapter.OnLikeClickListener;
import com.taobao.taopai.business.music2.adapter.OnMusicSelectListener;
import com.taobao.taopai.business.music2.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.music2.request.list.MusicListTagModel;
import com.taobao.taopai.business.music2.request.url.MusicUrlModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.util.TPUTUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class TPSelectOtherMusicActivity extends ShareBaseActivity {
    public static final String NAME = "name";
    public static final String CATEGORY_ID = "categoryId";

    private TextView mTvTitle;
    private ImageView mBtnClose;

    private RecyclerView mRecyclerView;
    private MusicListAdapter mMusicAdapter;
    private LinearLayoutManager mListLayoutManager;

    private DataService mDataService;

    /**
     * Stays -1 when the intent has no category and is passed as is to every list request.
     */
    private int mCategoryId = -1;
    private TaopaiParams params;

    /**
     * Set before a list request and cleared in both the success and failure callbacks, so a failed
     * request does not block later paging.
     */
    private boolean mIsRequesting = false;
    /**
     * 当前页数
     */
    private int mCurrentPage = -1;
    /**
     * Both page fields are -1 until the first response, so the scroll check -1 < -1 is false and
     * no next page is requested early.
     */
    private int mTotalPage = -1;


    /**
     * 当前选中的音乐
     */
    private MusicInfo mSelectMusic;
    /**
     * Adapter index of mSelectMusic, or -1 when nothing is selected; the two fields are always set
     * and cleared together.
     */
    private int mSelectPosition = -1;

    /**
     * Maps musicId to its resolved URL so selecting the same track again skips the URL request.
     */
    private HashMap<String, String> mMusicUrlMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taopai_select_other_music_activity);
        // initViews must run first because initIntent writes into mTvTitle and requestData needs
        // mDataService and params.
        initViews();
        initIntent();
        initListeners();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity's listener from the singleton player so it stops receiving
        // callbacks after destruction.
        MusicPlayManager.getInstance().setAudioPlayListener(null);
    }

    private void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnClose = (ImageView) findViewById(R.id.btnClose);
        mRecyclerView = (RecyclerView) findViewById(R.id.music_page_recycleview);
        if (getIntent() != null) {
            // Params are read here rather than in initIntent because the adapter constructor on
            // the next line needs them.
            params = (TaopaiParams) getIntent().getSerializableExtra("taopai_enter_param");
        }
        mMusicAdapter = new MusicListAdapter(params, MusicListAdapter.TYPE_OTHER);
        mMusicAdapter.setSelectedListener(mMusicSelectListener);
        mMusicAdapter.setOnLikeListener(mLikeClickListener);
        mListLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mListLayoutManager);
        mRecyclerView.setAdapter(mMusicAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);
        // With no item animator, notifyItemChanged redraws rows in place without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mDataService = DataService.newInstance(getContext());
    }

    private Activity getContext() {
        return this;
    }

    private void initListeners() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MusicPlayManager.getInstance().setAudioPlayListener(mAudioPlayListener);
    }

    private void initIntent() {
        if (getIntent() == null) {
            return;
        }
        String name = getIntent().getStringExtra(NAME);
        if (name != null) {
            mTvTitle.setText(name);
        }
        mCategoryId = getIntent().getIntExtra(CATEGORY_ID, -1);
    }

    private void requestData() {
        requestMusicList(1);
    }

    private void requestMusicList(int page) {
        //如果正在请求数据，不重复请求
        if (mIsRequesting) {
            return;
        }

        mIsRequesting = true;
        // Results arrive on onMusicListResponse or onMusicListFailure.
        mDataService.getMusic2ItemList(mCategoryId, page, ChannelCodeUtil.getMusicChannelId(params)).subscribe(this::onMusicListResponse, this::onMusicListFailure);
    }

    private void onMusicListResponse(MusicListTagModel model) {
        mCurrentPage = model.currentPage;
        mTotalPage = model.totalPage;
        // Page 1 replaces the list, so playback stops and the selection is dropped since old
        // positions no longer match; other pages are appended, e.g. after page 2 of 3 the next
        // bottom scroll asks for page 3.
        if (mCurrentPage == 1) {
            stopPlayer();
            mSelectMusic = null;
            mSelectPosition = -1;
            mRecyclerView.scrollToPosition(0);
            mMusicAdapter.updateMusics(model.module);
        } else {
            mMusicAdapter.addMusics(model.module);
        }
        mIsRequesting = false;
    }

    private void onMusicListFailure(Throwable throwable) {
        onRequestFailure();
        mIsRequesting = false;
    }

    private void onRequestFailure() {
        Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created per download and bound to the track it was started for; the weak reference lets
     * callbacks return early once the activity is gone.
     */
    private class MusicDownloadListener implements FileFetcher.FetchListener {

        private WeakReference<Activity> activityWeakRef;
        private MusicInfo musicInfo;

        public MusicDownloadListener(Activity activity, MusicInfo info) {
            this.activityWeakRef = new WeakReference<>(activity);
            this.musicInfo = info;
        }

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchProgress(int progress) {
        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
            if (activityWeakRef == null || activityWeakRef.get() == null) {
                return;
            }

            if (fetchEvent == null || mSelectMusic == null || musicInfo == null) {
                return;
            }

            // Ignores downloads for a track that is no longer selected, e.g. tapping A then B
            // before A finishes leaves A's file unplayed.
            if (mSelectMusic == null || mSelectPosition == -1 || musicInfo != mSelectMusic) {
                return;
            }

            // The item's state goes 0 when cleared, 1 on selection, and 2 once the file is on
            // disk.
            mSelectMusic.state = 2;
            mSelectMusic.filePath = fetchEvent.file.getAbsolutePath();
            mMusicAdapter.notifyItemChanged(mSelectPosition);
            // The adapter position is passed as the play index.
            MusicPlayManager.getInstance().playAudio(mSelectMusic.filePath, false, mSelectPosition);
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
            if (activityWeakRef == null || activityWeakRef.get() == null) {
                return;
            }

            if (fetchEvent == null || musicInfo == null) {
                return;
            }

            // Only the current selection's failure shows a toast.
            if (musicInfo != mSelectMusic) {
                return;
            }
            Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
        }
    }

    private void getMusicUrl() {
        if (mSelectMusic == null) {
            return;
        }
        if (mMusicUrlMap.containsKey(mSelectMusic.musicId)) {
            mSelectMusic.url = mMusicUrlMap.get(mSelectMusic.musicId);
            downLoadMp3File();
        } else {
            // Captured so a URL response arriving after the selection changed is discarded.
            final MusicInfo requested = mSelectMusic;
            mDataService.getMusicUrl(mSelectMusic.musicId, mSelectMusic.type).subscribe(model -> {
                if (requested == mSelectMusic) {
                    onMusicUrlResponse(model);
                }
            }, this::onMusicUrlFailure);
        }
    }

    private void onMusicUrlResponse(MusicUrlModel model) {
        if (mSelectMusic == null || mSelectPosition == -1) {
            return;
        }

        // An empty URL or musicId shows an error and caches nothing.
        if (TextUtils.isEmpty(model.url) || TextUtils.isEmpty(mSelectMusic.musicId)) {
            Toast.makeText(getContext(), R.string.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
        } else {
            mSelectMusic.url = model.url;
            mMusicUrlMap.put(mSelectMusic.musicId, model.url);
            downLoadMp3File();
        }
    }

    private void onMusicUrlFailure(Throwable throwable) {
        onRequestFailure();
    }

    /**
     * Callers guarantee mSelectMusic is non-null with its url set.
     */
    private void downLoadMp3File() {
        FileFetcher.getMusicInstance(this)
                .fetchFileByUrl(mSelectMusic.url, new MusicDownloadListener(this, mSelectMusic),
                        true, ".mp3");
    }

    /**
     * Flips hasLike locally only when the server reports result true; any failure shows the error
     * toast.
     */
    private class LikeRequestListener implements MtopRequestListener<MusicLikeModel> {
        private MusicInfo musicInfo;
        private int position;

        public LikeRequestListener(MusicInfo musicInfo, int position) {
            this.musicInfo = musicInfo;
            this.position = position;
        }

        @Override
        public void onSuccess(MusicLikeModel response) {
            if (response.result) {
                musicInfo.hasLike = !musicInfo.hasLike;
                mMusicAdapter.notifyItemChanged(position);
            } else {
                onRequestFailure();
            }
        }

        @Override
        public void onFailure(MtopResponse response) {
            onRequestFailure();
        }

        @Override
        public void onSystemFailure(MtopResponse response) {
            onRequestFailure();
        }
    }

    private OnMusicSelectListener mMusicSelectListener = new OnMusicSelectListener() {

        /**
         * 功能描述  /item点击回调接口,当用户点击了一条数据的时候触发
         * @param itemPosition item的索引位置 点击了第几项
         * @param item item当前对应的数据对象 点击的这一项数据对象
         */
        @Override
        public void itemSelected(int itemPosition, MusicInfo item) {
            // Any tap stops current playback first.
            stopPlayer();
            // Tapping the selected row again deselects it.
            if (mSelectPosition == itemPosition) {
                mSelectPosition = -1;
                mSelectMusic = null;
                item.selected = false;
                item.state = 0;
                mMusicAdapter.notifyItemChanged(itemPosition);
            } else {
                // Clears the previously selected row before marking the new one.
                if (mSelectPosition != -1) {
                    mMusicAdapter.getItem(mSelectPosition).selected = false;
                    mMusicAdapter.getItem(mSelectPosition).state = 0;
                    mMusicAdapter.notifyItemChanged(mSelectPosition);
                }
                item.selected = true;
                item.state = 1;
                mMusicAdapter.notifyItemChanged(itemPosition);
                mSelectPosition = itemPosition;
                mSelectMusic = item;
                // Starts the URL, download and playback chain for the new selection.
                getMusicUrl();
            }
        }

        @Override
        public void musicSelected(int position, MusicInfo item) {
            Intent intent = new Intent();
            // The selected item is returned under "music_info" with RESULT_OK.
            intent.putExtra("music_info", item);
            TPSelectOtherMusicActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private OnLikeClickListener mLikeClickListener = new OnLikeClickListener() {
        @Override
        public void onLikeClick(int position, MusicInfo item) {
            LikeRequestListener listener = new LikeRequestListener(item, position);
            // Chooses unlike or like from the current flag; the flag itself changes only in
            // LikeRequestListener.onSuccess.
            if (item.hasLike) {
                mDataService.doMusicUnlike(listener, item.musicId, item.type);
            } else {
                mDataService.doMusicLike(listener, item.musicId, item.type);
            }
            // Sends "0" when the item is currently liked (an unlike) and "1" otherwise, before the
            // request result is known.
            TPUTUtil.SelectOtherMusic.musicFavorClicked(item.musicId, item.type + "", item.hasLike ? "0" : "1", params);
        }
    };


    /**
     * Clears the selection only while the item is still flagged selected; runs when playback
     * completes and on pause.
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

    private IAudioPlayListener mAudioPlayListener = new IAudioPlayListener() {

        @Override
        public void audioPrepared(int index) {
        }

        @Override
        public void audioPlay(int index) {
        }

        @Override
        public void audioComplete(int index) {
            // Finishing a track deselects its row.
            resetPlayState();
        }

        @Override
        public void audioReleased(int index) {
        }

        @Override
        public void audioReset(int index) {
        }
    };


    private void stopPlayer() {
        // The player is reset only if it is playing.
        if (MusicPlayManager.getInstance().isPlaying()) {
            MusicPlayManager.getInstance().resetVideo();
        }
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // The bottom is reached when the last visible index equals count - 1, e.g. index 19 of
            // 20 items.
            if (mListLayoutManager.findLastVisibleItemPosition() == mListLayoutManager.getItemCount() - 1) {
                if (!mIsRequesting && mCurrentPage < mTotalPage) {
                    requestMusicList(mCurrentPage + 1);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        TPUTUtil.SelectOtherMusic.onPageAppear(this, params);
    }

    @Override
    protected void onPause() {
        // Pausing clears the selection and stops audio so nothing keeps playing in the background.
        resetPlayState();
        stopPlayer();

        super.onPause();
        TPUTUtil.SelectOtherMusic.onPageDisappear(this);
    }
}
