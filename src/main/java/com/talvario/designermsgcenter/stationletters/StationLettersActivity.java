/*
 * Hosts the station-letter list, a pull-to-refresh recycler whose rows the adapter binds and whose
 * pages a load mixin fetches through the presenter. The letters list is shared by the adapter, the
 * mixin and the click and shown callbacks, so positions index straight into it. Rows without an
 * event are queued to be marked read as they are shown, while clicks hand letters to the presenter
 * to open. A global unread listener keeps the read-all button enabled only while the unread count
 * is above zero.
 */
package com.talvario.designermsgcenter.stationletters;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.BaseLoadDataMixin;
import com.talvario.base.IBaseUI;
import com.talvario.base.ILoadDataContact$ILoadData;
import com.talvario.base.components.BaseMVPActivity;
import com.talvario.commonview.LoadingView;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designermsgcenter.MsgCenter;
import com.talvario.designermsgcenter.R;
import com.talvario.designermsgcenter.stationletters.bean.LetterBean;
import com.talvario.interfaces.IDataListener;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationLettersActivity extends BaseMVPActivity
        implements IStationLettersContact$IView, IDataListener<Integer> {
    private BaseLoadDataMixin<LetterBean> loadDataMixin;
    private final List<LetterBean> letters = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private LoadingView loadingView;
    private TalvarioRecyclerView recyclerView;
    private StationLetterAdapter adapter;
    private TextView readAllButton;


    /**
     * Must run before initData, which uses the readAllButton and loadDataMixin created here. The
     * presenter casts rely on createPresenter returning a StationLettersPresenter.
     */
    private void initView(){
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_top_bar).setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        readAllButton = (TextView) findViewById(R.id.tv_read_all);
        readAllButton.setOnClickListener(v -> ((StationLettersPresenter) presenter).markAllRead());
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        recyclerView = (TalvarioRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StationLetterAdapter(letters, position->{
            // Only letters with no event and readStatus 1 are marked automatically when displayed;
            // letters with an event are marked when they are opened instead.
            if (letters.get(position).eventJsonData==null&&letters.get(position).readStatus==1) {
                ((StationLettersPresenter) presenter).queueMarkRead(letters.get(position));
            }
        });
        recyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                ((StationLettersPresenter) presenter).openLetter(letters.get(position));
                // Tracking runs after openLetter on every click, including letters with no event,
                // for which openLetter does nothing.
                Map<String, String> args = new HashMap<>();
                args.put("member_id", DesignerLogin.getInstance().getUserId());
                args.put("messageId", letters.get(position).id);
                UTUtil.clickEventTrack("Page_designerStationLetters", "hsDesignerApp.my.singlemessage_click", args);
            }

        });
        recyclerView.setAdapter(adapter);
        loadDataMixin = new BaseLoadDataMixin<>(letters,refreshLayout,loadingView,recyclerView,adapter,(ILoadDataContact$ILoadData) presenter);
        loadDataMixin.bindListeners();
    }

    /**
     * Registers for unread-count changes, which onDestroy removes again, then sets the button from
     * the current count and starts the first load.
     */
    private void initData(){
        MsgCenter.addUnreadListener(this);
        setReadAllEnabled(MsgCenter.unreadCount>0);
        loadDataMixin.loadData();
    }

    @Override
    public IBaseUI getUi() {
        return asLettersView();
    }

    /**
     * Disabled means 20% opacity and not clickable, so a click cannot send a read-all request
     * while nothing is unread.
     */
    public void setReadAllEnabled(boolean enabled  ){
        readAllButton.setAlpha(enabled?1:0.2F);
        readAllButton.setClickable(enabled);
    }

    @Override
    public StationLettersPresenter createPresenter() {
        return new StationLettersPresenter();
    }

    @Override
    public void onData(Integer unreadCount) {
        setReadAllEnabled(unreadCount>0);
    }

    @Override
    public void refreshLetter(LetterBean letter) {
        // A null letter redraws the whole list; otherwise only the row at that letter's index in
        // the shared list is redrawn.
        if (letter!=null) {
            adapter.notifyItemChanged(letters.indexOf(letter));
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void markAllRead(){
        // Updates local state only; the presenter calls this after the server has accepted the
        // read-all request.
        for (LetterBean letter : letters) {
            letter.readStatus = 2;
        }
        adapter.notifyItemRangeChanged(0,letters.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_letters);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgCenter.removeUnreadListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired, with true on resume and false on pause under the same page
        // name.
        UTUtil.pageTrack(StationLettersActivity.this, "Page_notifications", false, "a2157c.26928145");
    }

    @Override
    protected void onResume() {
        super.onResume();
        UTUtil.pageTrack(StationLettersActivity.this, "Page_notifications", true, "a2157c.26928145");

    }

    public IStationLettersContact$IView asLettersView() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
