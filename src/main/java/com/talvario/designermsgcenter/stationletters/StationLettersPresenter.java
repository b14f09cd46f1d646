/*
 * Loads pages of letters for the list and sends mark-read requests, updating letter state and the
 * global unread count after the server answers. Letters shown without an event arrive through
 * queueMarkRead, are batched, and are then sent by markLettersRead; opened letters go through
 * openLetter, and the read-all button uses markAllRead. The mark-read success callbacks check for
 * an attached UI before redrawing.
 */
package com.talvario.designermsgcenter.stationletters;

import android.os.Handler;

import com.talvario.base.BasePresenter;
import com.talvario.base.ILoadDataContact$ILoadData;
import com.talvario.base.ILoadDataContact$IShowData;
import com.talvario.designermsgcenter.MsgCenter;
import com.talvario.designermsgcenter.api.MsgCenterStore;
import com.talvario.designermsgcenter.api.StationLettersResponse;
import com.talvario.designermsgcenter.stationletters.bean.LetterBean;
import com.talvario.network.interf.IRequestCallback;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.List;

public class StationLettersPresenter extends BasePresenter<IStationLettersContact$IView> implements ILoadDataContact$ILoadData {

    List<LetterBean> pendingLetters = new ArrayList<>();
    Handler handler = new Handler();
    @Override
    public void load(int page, ILoadDataContact$IShowData showData) {
        // Page 1 passes offset 0, and every later page passes offset 1, to each showData callback.
        int offset = page==1?0:1;
        MsgCenterStore.getMsgList(page, new IRequestCallback<StationLettersResponse>() {
            @Override
            public void onSuccess(StationLettersResponse response) {
                // A null or empty list is reported as no more data rather than as a loaded page.
                if (response.list != null && response.list.size() != 0) {
                    showData.onDataLoaded(response.list,offset,response.pagingData.total);
                }else {
                    showData.onNoMoreData(offset);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                TLog.logd("MsgCenter", "loadData", "发生错误" + throwable.getMessage());
                showData.onLoadError(offset);
            }
        });
        // Sent with each page request, without waiting for the list response.
        MsgCenter.refreshUnreadCount();
    }

    private void markLettersRead(LetterBean[] letters){
        if (letters==null||letters.length==0)return;
        String[] letterIds = new String[letters.length];
        for (int i = 0; i < letters.length; i++) {
            letterIds[i] = letters[i].id;
        }
        MsgCenterStore.changeMsgReadType(letterIds, false, new IRequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // If the view has detached, the letter statuses and the unread count are left as
                // they were.
                if (getUi()==null)return;
                for (LetterBean letter : letters) {
                    letter.readStatus = 2;
                    getUi().refreshLetter(letter);
                }
                MsgCenter.refreshUnreadCount();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void openLetter(LetterBean letter){
        // Letters without an event are never handled here; they are marked read when shown,
        // through queueMarkRead.
        if (letter.eventJsonData==null)return;
        if (letter.readStatus == 1) {
            MsgCenterStore.changeMsgReadType(new String[]{letter.id},false, new IRequestCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (getUi()==null)return;
                    letter.readStatus = 2;
                    getUi().refreshLetter(letter);
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
        // The event is dispatched at once rather than after the read request completes, so a
        // failed request leaves the letter unread even though it was opened.
        MsgCenter.dispatchComponentEvent(letter.eventJsonData);
    }

    @Override
    public void onDetachUi(IStationLettersContact$IView ui) {
        super.onDetachUi(ui);
        // Drops pending batch runnables so that no mark-read request starts after the view
        // detaches.
        handler.removeCallbacksAndMessages(null);
    }

    // Batches letters shown within 300 ms into a single mark-read request
    public void queueMarkRead(LetterBean letter){
        // Each call posts its own runnable, and only the one whose letter is still last in the
        // batch sends it. For example, with A queued at 0 ms and B at 100 ms, A's check at 300 ms
        // sees B and stops, and B's at 400 ms sends [A, B].
        if (pendingLetters.contains(letter))return;
        pendingLetters.add(letter);
        handler.postDelayed(()->{
            if (pendingLetters.get(pendingLetters.size()-1)!= letter)return;
            LetterBean[] letters = pendingLetters.toArray(new LetterBean[0]);
            pendingLetters.clear();
            markLettersRead(letters);
        },300);
    }

    public void markAllRead(){
        MsgCenterStore.changeMsgReadType(null, true, new IRequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The count is zeroed on success and on error alike, but letters are
                        // redrawn as read only on success.
                        MsgCenter.updateUnreadCount(0);
                        if (getUi()==null)return;
                            getUi().markAllRead();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        MsgCenter.updateUnreadCount(0);
                    }
                });
    }


}
