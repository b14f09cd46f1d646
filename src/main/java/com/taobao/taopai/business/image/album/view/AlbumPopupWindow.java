/*
 * A drop-down popup listing the albums in an AlbumAdapter. showAsDropDown starts an
 * AlbumLoaderHelper and shows the window; the helper's cursors reach the adapter through
 * swapCursor. Dismissing destroys the loader and then forwards to an optional outside listener, so
 * each showing loads the albums again.
 */
package com.taobao.taopai.business.image.album.view;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.album.adapter.AlbumAdapter;
import com.taobao.android.pissarro.album.loader.AlbumLoaderHelper;

public class AlbumPopupWindow implements AlbumLoaderHelper.LoaderCallback{
    private PopupWindow mPopupWindow;
    private AlbumLoaderHelper mAlbumLoaderHelper;
    private View mContentView;
    private AlbumAdapter mAlbumAdapter;
    private ListView mListView;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public AlbumPopupWindow(FragmentActivity activity) {

        mPopupWindow = new AnimationPopupWindow(activity);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        mContentView = LayoutInflater.from(activity).inflate(R.layout.taopai_album_popup_window, null);

        mPopupWindow.setContentView(mContentView);
        mListView = (ListView) mContentView.findViewById(R.id.list);
        // The adapter starts with no cursor; the list stays empty until onLoadFinished arrives.
        mAlbumAdapter = new AlbumAdapter(activity, null, false);
        mListView.setAdapter(mAlbumAdapter);

        mAlbumLoaderHelper = new AlbumLoaderHelper(activity);

        // A background drawable is set together with outside-touchable and focusable, so touches
        // outside the window and the back key can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(255));
        //设置PopupWindow外部区域是否可触摸
        mPopupWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        mPopupWindow.setFocusable(true); //获得焦点

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The loader is torn down on every dismiss, so the next showAsDropDown starts it
                // fresh.
                mAlbumLoaderHelper.destory();
                if(mOnDismissListener != null)
                    mOnDismissListener.onDismiss();
            }
        });
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setHeight(int height){
        mPopupWindow.setHeight(height);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mListView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View anchor){
        // Loading is asynchronous, so the window may appear before the album rows do.
        mAlbumLoaderHelper.start(this);
        mPopupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    @Override
    public void onLoadFinished(Cursor data) {
        mAlbumAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset() {
        // The adapter drops its cursor when the loader resets, so the list never reads a released
        // cursor.
        mAlbumAdapter.swapCursor(null);
    }

    public AlbumAdapter getAdapter(){
        return mAlbumAdapter;
    }
}
