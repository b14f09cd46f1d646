/*
 * Shows rotating search hint words in a ViewSwitcher whose two TextViews come from makeView. The
 * words come from a KV cache first and then from a network request. updateSearchDefaultWords
 * accepts only the first entry that has a non-null data list, so a network result that arrives
 * after cached words have been applied is stored but not shown until the view is built again. Up
 * to five words are kept. The handler calls updateNext, which shows the next word and posts
 * another call five seconds later.
 */
package com.talvario.designerhome.customeview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talvario.base.KV;
import com.talvario.designerhome.R;
import com.talvario.designerhome.entry.SearchDefaultWordsEntry;
import com.talvario.designerhome.request.SearchBackgroundRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchViewSwitch extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * KV key holding the JSON of the last successful response.
     */
    private static final String KEY_SEARCH_DEFAULT_WORDS = "key_search_default_words";
    private Context context;
    public List<String> datas;
    /**
     * -1 means no word is current; getCurrentText returns "" in that state.
     */
    private int currentIndex = -1;
    /**
     * One-shot guard that is set on the first accepted entry and never cleared.
     */
    private boolean hasUpdate;
    private SearchUpdateHandler mHandler;

    public SearchViewSwitch(Context context) {
        this(context, null);
    }

    public SearchViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }


    private void initView(Context context) {
        this.context = context;
        setFactory(this);
        Animation in = AnimationUtils.loadAnimation(context,
                R.anim.block_viewswitch_in);
        Animation out = AnimationUtils.loadAnimation(context,
                R.anim.block_viewswitch_out);
        setInAnimation(in);
        setOutAnimation(out);
        // The no-argument Handler binds to the constructing thread's looper, so the view must be
        // built on a thread with a looper.
        mHandler = new SearchUpdateHandler(this);
        datas = new ArrayList<>();
        // The cached response is applied before the request is sent, so words can show without
        // waiting for the network.
        String searchWordsCache = KV.getDefault().getString(KEY_SEARCH_DEFAULT_WORDS, "");
        if (!TextUtils.isEmpty(searchWordsCache)) {
            updateSearchDefaultWords(JSON.parseObject(searchWordsCache, SearchDefaultWordsEntry.class));
        }
        reqeusetSearchDefaultWords();
    }


    public String getCurrentText() {
        if (datas == null || datas.isEmpty() || currentIndex >= datas.size() || currentIndex < 0) {
            return "";
        }
        return datas.get(currentIndex);
    }

    private static class SearchUpdateHandler extends Handler {

        /**
         * The weak reference lets pending delayed messages run without keeping the view alive;
         * once it is collected, messages are ignored.
         */
        private final WeakReference<SearchViewSwitch> viewSwitcherRef;

        public static final int MESSAGE_UPDATE_IMAGE = 0;


        public SearchUpdateHandler(SearchViewSwitch viewSwitcher) {
            super();
            this.viewSwitcherRef = new WeakReference<>(viewSwitcher);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SearchViewSwitch viewSwitcher = this.viewSwitcherRef.get();
            if (viewSwitcher == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_UPDATE_IMAGE:
                    viewSwitcher.updateNext();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);

        // Both generated TextViews use 14dp gray text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(Color.parseColor("#999999"));

        return textView;
    }

    public void reqeusetSearchDefaultWords() {
        TalvarioMtopfit.sendRequest(new SearchBackgroundRequest(), new IRequestCallback<SearchDefaultWordsEntry>() {
            @Override
            public void onSuccess(SearchDefaultWordsEntry result) {
                if (result != null) {
                    // The full response is cached before updateSearchDefaultWords runs, so its
                    // later removals from the list don't reach the cache.
                    KV.getDefault().putString(KEY_SEARCH_DEFAULT_WORDS, JSON.toJSONString(result));
                    updateSearchDefaultWords(result);
                }
            }

            @Override
            public void onError(Throwable exception) {
            }
        });
    }

    public void updateNext() {
        if (datas == null) {
            return;
        }
        // updateSearchDefaultWords sets currentIndex to 0 before the first message, so with three
        // words the display order is 1, 2, 0, 1, and so on; with one word it stays at 0.
        if (currentIndex < 0) {
            currentIndex = 0;
        } else {
            currentIndex = (++currentIndex) % datas.size();
        }

        // An empty word returns before the next message is posted, which ends the rotation.
        if (TextUtils.isEmpty(datas.get(currentIndex))) {
            return;
        }
        // getNextView is the hidden child; setting its text and then calling showNext animates it
        // in.
        View next = getNextView();
        if (next instanceof TextView) {
            TextView currentView = (TextView) next;
            currentView.setText(datas.get(currentIndex));
        }
        showNext();
        // A single word is shown once and is not rescheduled.
        if (datas.size() > 1) {
            mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }

    public void updateSearchDefaultWords(SearchDefaultWordsEntry searchDefaultWords) {
        if (searchDefaultWords != null && searchDefaultWords.data != null) {
            if (hasUpdate) {
                return;
            }
            hasUpdate = true;
            datas.clear();
            List<String> total = searchDefaultWords.data;
            // Above five words, five distinct positions are drawn without replacement by removing
            // each picked word from total, which shrinks the entry's own list.
            if (total.size() <= 5) {
                datas.addAll(total);
            } else {
                // pick five random words
                Random random = new Random();
                for (int i = 0; i < 5; i++) {
                    int pos = random.nextInt(total.size());
                    String word = total.get(pos);
                    datas.add(word);
                    total.remove(pos);
                }
            }
            // An empty data list stops here, but hasUpdate is already true, so later entries are
            // ignored.
            if (datas.isEmpty()) {
                return;
            }
            currentIndex = 0;
            // Sends the first switch right away instead of waiting five seconds.
            mHandler.sendEmptyMessage(0);
        }

    }
}
