/**
 * Stand-in for the video player SDK's DWGoodsListComponent: the goods list over the player for one
 * screen type, a grid of the goods (the SDK's grid adapter), shown only while the player is in
 * that screen type.
 */
package com.taobao.avplayer.component.client;

import android.view.View;
import android.widget.GridView;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.core.protocol.DWItemObject;
import com.taobao.avplayer.playercontrol.goodslist.DWGoodsListGridAdapter;
import com.taobao.avplayer.playercontrol.goodslist.IDWGoodsListCallback;
import com.taobao.avplayer.playercontrol.goodslist.IDWItemClickCallBack;

import java.util.List;

public class DWGoodsListComponent {
    private final DWContext context;
    private final List<DWItemObject> items;
    private final boolean favorite;
    private final boolean needLoadMore;
    private final DWVideoScreenType screenType;
    private final IDWItemClickCallBack itemClickCallBack;
    private IDWGoodsListCallback goodsListCallback;
    private GridView view;

    public DWGoodsListComponent(DWContext context, List<DWItemObject> items, boolean favorite, boolean needLoadMore,
                                DWVideoScreenType screenType, IDWItemClickCallBack itemClickCallBack) {
        this.context = context;
        this.items = items;
        this.favorite = favorite;
        this.needLoadMore = needLoadMore;
        this.screenType = screenType;
        this.itemClickCallBack = itemClickCallBack;
    }

    public void setGoodsListCallback(IDWGoodsListCallback callback) {
        goodsListCallback = callback;
    }

    public void renderView() {
        view = new GridView(context.getActivity());
        view.setNumColumns(screenType == DWVideoScreenType.LANDSCAPE_FULL_SCREEN ? 4 : 1);
        DWGoodsListGridAdapter adapter = new DWGoodsListGridAdapter(items, context, itemClickCallBack);
        adapter.setFavorite(favorite);
        adapter.setLoadMoreData(needLoadMore);
        view.setAdapter(adapter);
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public void showComponentView(DWVideoScreenType current) {
        if (view != null) {
            view.setVisibility(current == screenType ? View.VISIBLE : View.GONE);
        }
    }

    public void hideComponentView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
