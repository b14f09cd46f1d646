/*
 * Shows the stored scan history as a list and lets the user reopen or clear entries. onCreate
 * binds the views and then starts loadHistory, which reads every ScanItem on a background thread
 * and posts back to the UI thread. There each item becomes a row map in historyItems, the list the
 * SimpleAdapter draws from. Row positions line up with scanItems, so a tap looks up the item by
 * position and openScanItem routes it by its type. The empty flag, refreshed by updateEmptyState,
 * decides whether the delete button opens the clear dialog.
 */
package com.taobao.scancode;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.nav.Nav;
import com.taobao.android.task.Coordinator;
import com.taobao.homeai.foundation.base.LiteTaoBaseActivity;
import com.taobao.ihomed.ResourceIds;
import com.taobao.ma.common.result.MaType;
import com.taobao.scancode.bean.ScanItem;
import com.taobao.scancode.ui.ScanPopupHelper;
import com.taobao.uikit.actionbar.TBActionView;
import com.taobao.uikit.extend.component.unify.Dialog.DialogAction;
import com.taobao.uikit.extend.component.unify.Dialog.TBMaterialDialog;
import com.taobao.uikit.extend.component.unify.Dialog.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tb.ScanHistoryStore;
import tb.ScanUtils;
import tb.TrackerUtils;
import tb.UiThread;

public class ScanHistoryActivity extends LiteTaoBaseActivity {

    private ListView historyList;
    private View emptyView;
    private ImageView backButton;
    private View deleteButton;
    private TBActionView moreButton;

    private SimpleAdapter historyAdapter;
    /**
     * The adapter keeps a reference to this exact list, so rows are changed by adding to it and
     * clearing it in place, each change followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> historyItems = new ArrayList<Map<String, Object>>();
    /**
     * Assigned on the background thread in loadHistory; it stays null until loading finishes, and
     * its indexes match the rows in historyItems.
     */
    private List<ScanItem> scanItems;
    /**
     * Starts true so the delete button does nothing before the first load has filled the list.
     */
    private boolean empty=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_scan_history);
        setupViews();
        loadHistory();
    }

    private void setupViews() {
        // The layout's own back, delete and more buttons take the place of the hidden action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.hide();
        }
        historyList = (ListView) findViewById(ResourceIds.id.iv_history);
        emptyView = findViewById(ResourceIds.id.ll_empty_history);
        backButton = (ImageView) findViewById(ResourceIds.id.btn_back);
        // SRC_IN keeps the icon's shape but paints all of it black.
        backButton.getDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        deleteButton = findViewById(ResourceIds.id.btn_delete);
        moreButton = (TBActionView) findViewById(ResourceIds.id.btn_more);
        getPublicMenu().setCustomOverflow(moreButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtils.clickEvent("Page_LtaoScanHistory","Button-Back",null);
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clearing is offered only when rows exist; with an empty list the tap is ignored.
               if (!empty)    showClearDialog();
            }
        });
        // Each key in the from array is read from a row map and bound to the view id at the same
        // index; the icon entry holds a drawable resource id.
        historyAdapter = new SimpleAdapter(this, historyItems,
                ResourceIds.layout.layout_history_item, new String[] {"iv_scan_type_icon", "tv_history_title", "tv_history_url", "tv_scan_time"},
                new int[] {ResourceIds.id.iv_scan_type_icon, ResourceIds.id.tv_history_title, ResourceIds.id.tv_history_url, ResourceIds.id.tv_scan_time});
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes scanItems directly, which works because the rows
                // were built from scanItems in the same order.
                openScanItem(scanItems.get(position));
                Map<String,String> keys = new HashMap<String, String>();
                // Only QR items are tracked as qrcode; every other type counts as barcode.
                keys.put("type",scanItems.get(position).getType() == MaType.QR.ordinal() ?"qrcode":"barcode");
                TrackerUtils.clickEvent("Page_LtaoScanHistory","Button-HistoryClick",keys);
            }
        });

    }

    private void loadHistory() {
        Coordinator.execute(new Runnable() {
            @Override
            public void run() {
                // The store is read off the UI thread; building rows and touching the adapter must
                // wait for the post below.
                scanItems = ScanHistoryStore.loadAll();
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ScanItem item : scanItems) {
                            Map<String, Object> historyItem = new HashMap<String, Object>();
                            // A link that passes isUrl gets the web icon and the website title;
                            // anything else is shown as plain scanned content.
                            historyItem.put("iv_scan_type_icon",
                                    ScanUtils.isUrl(item.getLink()) ? ResourceIds.drawable.picture_history_earth : ResourceIds.drawable.picture_history_text);
                            historyItem.put("tv_history_title", ScanUtils.isUrl(item.getLink()) ? "扫描网址" : "扫描内容");
                            historyItem.put("tv_history_url", item.getLink());
                            // Elapsed time is now minus the scan time in milliseconds, so an item
                            // scanned 90000 ms ago passes 90000 to formatElapsedTime.
                            historyItem.put("tv_scan_time", ScanUtils.formatElapsedTime(Long.valueOf(System.currentTimeMillis() - item.getTime())));
                            historyItems.add(historyItem);
                        }
                        historyAdapter.notifyDataSetChanged();
                        // Called after the adapter refresh so the empty view and delete button
                        // match the rows just loaded.
                        updateEmptyState();
                    }
                });
            }
        });
    }

    private void showClearDialog() {
        TrackerUtils.clickEvent("Page_LtaoScanHistory","Button-Clear",null);
        // Only the positive button clears; the negative button and a cancel just close the dialog.
        new TBMaterialDialog.Builder(this)
                .title("确定清空扫码历史记录？")
                .theme(Theme.LIGHT)
                .cancelable(true)
                .positiveText("确定")
                .onPositive(new TBMaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TBMaterialDialog dialog, DialogAction which) {
                        clearHistory();
                        dialog.dismiss();
                    }
                })
                .negativeText("取消")
                .onNegative(new TBMaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull TBMaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clearHistory() {
        // The store is cleared on a background thread while the on-screen rows are cleared right
        // away, so the success toast appears without waiting for the store.
        Coordinator.execute(new Runnable() {
            @Override
            public void run() {
                ScanHistoryStore.clear();
            }
        });
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        updateEmptyState();
        Toast.makeText(this, "清空历史记录成功.", Toast.LENGTH_SHORT).show();
    }
    private void updateEmptyState() {
        // A null list or one with no rows counts as empty.
        empty = historyItems == null || historyItems.size() <= 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The delete button stays clickable but is dimmed to 30% opacity while empty.
        deleteButton.setAlpha(empty?0.3f:1f);
    }


    /**
     * Product codes open the barcode page. Express codes let the user choose between that page and
     * a page keyed by mailNo. Any other type opens its link when it is a URL, or otherwise shows
     * the text in a popup with a copy button.
     */
    public void openScanItem(final ScanItem item) {

        if (item.getType() == MaType.PRODUCT.ordinal()) {
            // The raw link is appended as the barcode query value.
            Nav.from(this).toUri("http://h5.shop.example/app/smg/index.html?barcode=" + item.getLink());
        } else if (item.getType() == MaType.EXPRESS.ordinal()) {
            final View popupView = LayoutInflater.from(this).inflate(com.taobao.ihomed.ResourceIds.layout.layout_scanbarcode_choose, null);
            View goods = popupView.findViewById(com.taobao.ihomed.ResourceIds.id.tv_scanchoose_goods);
            View express = popupView.findViewById(com.taobao.ihomed.ResourceIds.id.tv_scanchoose_express);
            goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice dismisses the popup before navigating.
                    ScanPopupHelper.dismiss(popupView);
                    Nav.from(ScanHistoryActivity.this).toUri("http://h5.shop.example/app/smg/index.html?barcode=" + item.getLink());

                }
            });

            express.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScanPopupHelper.dismiss(popupView);
                    Nav.from(ScanHistoryActivity.this).toUri("http://events.shop.example/act/testtest.html?mailNo=" + item.getLink());
                }
            });
            ScanPopupHelper.show(ScanHistoryActivity.this,
                    popupView, null);
        } else {
            // Kept final so the copy listener below can use it.
            final String link = item.getLink();
            boolean valid = ScanUtils.isUrl(link);
            if (valid) {
                Nav.from(this).toUri(link);
            } else {
                View view = LayoutInflater.from(this).inflate(com.taobao.ihomed.ResourceIds.layout.layout_toast_maresult,null);
                TextView linkView = (TextView) view.findViewById(com.taobao.ihomed.ResourceIds.id.dailog_qr_content);
                linkView.setText(link);
                view.findViewById(com.taobao.ihomed.ResourceIds.id.qr_text_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // copyToClipboard reports success as a boolean, and each outcome gets its
                        // own toast.
                        if (ScanUtils.copyToClipboard(ScanHistoryActivity.this, link)) {
                            Toast.makeText(ScanHistoryActivity.this,"内容已复制",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ScanHistoryActivity.this,"复制失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                ScanPopupHelper.show(ScanHistoryActivity.this, view, null);
            }
        }
    }

}
