/*
 * Feeds a goods grid where each position becomes either a goods cell or a load-more cell. The
 * constructor keeps or trims the item list depending on screen type, and getView inflates and
 * binds each cell. Goods cells show cover, price and title, and an optional small picture is
 * loaded asynchronously and put in front of the title as an image span. Taps go to
 * IDWItemClickCallBack to open details, add to cart or load more. setFavorite and setLoadMoreData
 * change how cells bind, so they affect cells bound after the call.
 */
package com.taobao.avplayer.playercontrol.goodslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.IDWImageLoaderAdapter;
import com.taobao.avplayer.core.protocol.DWItemObject;
import com.taobao.avplayer.utils.DWViewUtil;
import com.taobao.interactive.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频商品列表
 */
public class DWGoodsListGridAdapter extends BaseAdapter {
    /**
     * Created lazily in getView from the context's activity, then reused for every later cell.
     */
    LayoutInflater mInflater;
    /**
     * Stays null when processData gets an empty list, and getCount then reports 0. Otherwise it
     * holds either a four-slot copy or the caller's own list object.
     */
    private List<DWItemObject> mList;
    private DWContext mContext;
    /**
     * When true, the add-to-cart icon is hidden, and this flag is passed along with both the
     * detail and the cart callbacks.
     */
    private boolean mFavorite;
    private final int TYPE_GOODS_ITME = 0;
    private final int TYPE_LOADMORE_ITEM = 1;
    private IDWItemClickCallBack mItemClickCallBack;
    /**
     * When set, position 3 renders as a load-more cell instead of a goods cell.
     */
    private boolean mNeedLoadMore;

    public DWGoodsListGridAdapter(List<DWItemObject> list, DWContext mDWContext,
                                  IDWItemClickCallBack itemClickCallBack) {
        super();
        mItemClickCallBack = itemClickCallBack;
        mContext = mDWContext;
        processData(list);
    }

    /**
     * 设置是否是收藏宝贝列表
     */
    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    /**
     * Landscape full screen with more than two items keeps only four slots, padding with an empty
     * DWItemObject when there are only three. For example, 5 items keep items 0 to 3, and 3 items
     * keep items 0 to 2 plus a placeholder. Any other screen type or count keeps the list as
     * given.
     */
    private void processData(List<DWItemObject> list) {
        int itemCount = list.size();
        if (itemCount == 0) {
            return;
        }
        if (mContext.screenType() == DWVideoScreenType.LANDSCAPE_FULL_SCREEN
                && itemCount > 2) {
            mList = new ArrayList<DWItemObject>(4);
            mList.add(list.get(0));
            mList.add(itemCount < 2 ? new DWItemObject(null) : list.get(1));
            mList.add(itemCount < 3 ? new DWItemObject(null) : list.get(2));
            mList.add(itemCount < 4 ? new DWItemObject(null) : list.get(3));
        } else {
            mList = list;
        }
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a boxed 0 instead of an item when there is no list.
        return null == mList ? 0 : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == mList ? 0 : position;
    }

    @Override
    public int getItemViewType(int position) {
        int iType = TYPE_GOODS_ITME;
        // Only the fourth position can be the load-more type, which matches the four-slot
        // landscape list.
        if (position == 3 && mNeedLoadMore) {
            iType = TYPE_LOADMORE_ITEM;
        }
        return iType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so goods views and load-more views
        // are recycled separately.
        return 2;
    }

    /**
     * 需要加载更多
     */
    public void setLoadMoreData(boolean need) {
        mNeedLoadMore = need;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mInflater = mInflater == null ? (LayoutInflater) mContext
                .getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                : mInflater;

        ViewHolder holder;
        // A new goods cell takes its layout from the current screen type and stores its child
        // views in a holder set as the view tag.
        if (convertView == null && getItemViewType(position) == TYPE_GOODS_ITME) {
            if (mContext.screenType() == DWVideoScreenType.LANDSCAPE_FULL_SCREEN) {
                convertView = mInflater.inflate(R.layout.dw_goodslist_item_landscape_layout, null);
            } else {
                convertView = mInflater.inflate(R.layout.dw_goodslist_item_portrait_layout, null);
            }
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.dw_goodslist_item_pic);
            holder.price = (TextView) convertView.findViewById(R.id.dw_goodslist_item_price);
            holder.addCartIcon = (ImageView) convertView.findViewById(R.id.dw_goodslist_item_addcart_icon);
            holder.title = (TextView) convertView.findViewById(R.id.dw_goodslist_item_title);
            convertView.setTag(holder);
        } else if (convertView == null && TYPE_LOADMORE_ITEM == getItemViewType(position)) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dw_goodslist_loadmore_layout, null);
            holder.loadMorePic = (ImageView) convertView
                    .findViewById(R.id.dw_goodslist_loadmore_pic);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == TYPE_GOODS_ITME
                && null != holder) {
            // The cover uses INVISIBLE rather than GONE, so the cell keeps its layout when the
            // item has no cover URL or there is no image adapter.
            if (null != mContext
                    && null != mContext.mDWImageAdapter
                    && null != holder
                    && null != mList.get(position)
                    && !TextUtils.isEmpty(mList.get(position)
                    .getCoverUrl())) {
                mContext.mDWImageAdapter.loadImage(mList.get(position)
                                .getCoverUrl(),
                        holder.pic);
                holder.pic.setVisibility(View.VISIBLE);
            } else {
                holder.pic.setVisibility(View.INVISIBLE);
            }
            if (null != mList.get(position)
                    && !TextUtils.isEmpty(mList.get(position).getPrice())) {
                // For example, a price of "99" is shown as "￥99".
                holder.price.setText("￥" + mList.get(position).getPrice());
                holder.price.setVisibility(View.VISIBLE);
            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }
            if (null != mList.get(position)
                    && !TextUtils.isEmpty(mList.get(position).getTitle())) {
                holder.title.setText(mList.get(position).getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.INVISIBLE);
            }

            // The listener captures position, so it reads whatever item sits at that position in
            // mList at click time. Nothing is sent when the biz URL or the callback is missing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mList.get(position).getBizUrl()) && null != mItemClickCallBack) {
                        mItemClickCallBack.openDetail(mList.get(position).getBizUrl(), mList.get(position).getBizId(), mFavorite);
                    }
                }
            });

            // 宝贝id不为空，允许加购
            if (null != mList.get(position)
                    && !TextUtils.isEmpty(mList.get(position).getBizId())
                    && !mFavorite) {
                holder.addCartIcon.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so favorite lists and items without an id reserve no
                // room for the icon.
                holder.addCartIcon.setVisibility(View.GONE);
            }

            // The id is checked again at click time because this listener is attached even when
            // the icon is hidden.
            holder.addCartIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemClickCallBack
                            && null != mList.get(position)
                            && !TextUtils.isEmpty(mList.get(position)
                            .getBizId())) {
                        mItemClickCallBack.addCart(mList.get(
                                position).getBizId(), mFavorite);
                    }
                }
            });
        } else if (TYPE_LOADMORE_ITEM == getItemViewType(position) && null != holder
                && null != holder.loadMorePic) {
            // Only the picture, not the whole cell, triggers loadMore.
            holder.loadMorePic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mItemClickCallBack) {
                        mItemClickCallBack.loadMore();
                    }
                }
            });
        }

        // 加载宝贝图
        if (null != holder && null != holder.title) {
            // The title's tag records which item this cell was bound to. The async callback
            // compares against it, so a recycled cell does not receive a picture meant for an
            // earlier item.
            final TextView titleView = holder.title;
            final DWItemObject boundItem = mList.get(position);
            titleView.setTag(boundItem);
            if (!TextUtils.isEmpty(mList.get(position).getPicUrl())) {
                // This View only serves as a load target that carries the size; this code never
                // adds it to a layout, and the result is used through the callback.
                View imageView = new View(mContext.getActivity());
                int picHeightDp = mList.get(position).getPicHeight();
                int picWidthDp = mList.get(position).getPicWidth();
                // Missing sizes fall back to 46 wide by 26 high, and both are halved with integer
                // division before the dp-to-px step. The defaults give 23 dp by 13 dp, and a width
                // of 45 gives 22 dp.
                picHeightDp = 0 == picHeightDp ? 26 : picHeightDp;
                picWidthDp = 0 == picWidthDp ? 46 : picWidthDp;
                int height = picHeightDp;
                int width = picWidthDp;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        DWViewUtil.dip2px(mContext.getActivity(),
                                width / 2),
                        DWViewUtil.dip2px(mContext.getActivity(),
                                height / 2)));
                // Uses mDWImageLoaderAdapter with a callback, while the cover above goes through
                // mDWImageAdapter straight into the ImageView.
                mContext.mDWImageLoaderAdapter.loadImage(
                        mList.get(position).getPicUrl(), imageView,
                        new IDWImageLoaderAdapter.Callback() {

                            @Override
                            public boolean onResult(
                                    IDWImageLoaderAdapter.CallbackResult result) {
                                if (null != result && null != result.drawable
                                        && boundItem == titleView.getTag()) {
                                    // Two leading spaces: the span replaces the first character
                                    // with the picture, and the second leaves a gap before the
                                    // title text.
                                    SpannableString spannableString = new SpannableString(
                                            "  "
                                                    + mList.get(position).getTitle());

                                    Drawable drawable = result.drawable;
                                    // ImageSpan draws within the drawable's bounds, and a drawable
                                    // with empty bounds would draw nothing.
                                    drawable.setBounds(0, 0,
                                            drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight());
                                    ImageSpan span = new ImageSpan(
                                            drawable,
                                            ImageSpan.ALIGN_BASELINE);
                                    spannableString.setSpan(span, 0, 1,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    titleView.setText(spannableString);
                                }
                                return true;
                            }
                        }, null);
            }
        }

        return convertView;
    }

    /**
     * Shared by both cell types: goods cells fill pic, price, addCartIcon and title, while
     * load-more cells fill only loadMorePic.
     */
    private class ViewHolder {
        ImageView pic;
        TextView price;
        ImageView addCartIcon;
        TextView title;
        ImageView loadMorePic;
    }
}
