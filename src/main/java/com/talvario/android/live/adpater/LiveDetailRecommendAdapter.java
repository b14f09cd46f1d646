/*
 * Binds a vertical list of recommendation groups, each either "recent" or "more", to a layout
 * chosen from the group's type. Each group row holds a nested RecyclerView that gets a new layout
 * manager and anonymous adapter over the group's dataList on every bind. Recent groups scroll
 * horizontally and show each room's live status, while more groups use a two-column grid with a
 * start-time label. A tap on a nested item reports its liveId, group position and item position to
 * the one listener set through setOnItemClickListener.
 */
package com.talvario.android.live.adpater;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.live.entry.DesignerLiveRecommendEntry;
import com.talvario.android.live.entry.LiveDetailRecommendMode;
import com.talvario.designerlive.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.layoutmanager.DesignerGridLayoutManager;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 直播间-主页-推荐adapter
 */
public class LiveDetailRecommendAdapter extends CommonRecyclerAdapter<LiveDetailRecommendMode> {

    /**
     * Used by the nested adapters for image loading, layout managers and string resources.
     */
    private final Context context;

    /**
     * May be null and is read only when an item is tapped, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener onItemClickListener;
    public LiveDetailRecommendAdapter(Context context,List<LiveDetailRecommendMode> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, which is why obtainLayoutResourceID can
        // hand it back unchanged; a type matching neither constant falls back to the base
        // adapter's value.
        int type = mDatas.get(position).getType();
        switch (type){
            case LiveDetailRecommendMode.LIVE_DETAIL_RECOMMEND_RECENT:
                return R.layout.item_livedetail_recommend_recent;
            case LiveDetailRecommendMode.LIVE_DETAIL_RECOMMEND_MORE:
                return R.layout.item_livedetail_recommend_more;
            default:
                break;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // getItemViewType already stored the layout id as the view type.
        return viewType;
    }

    @Override
    public void setUI(CommonViewHolder commonViewHolder, int i, LiveDetailRecommendMode model, @NonNull List<Object> payloads) {

        if(model == null){
            return;
        }
        // Only full binds draw the row; a partial bind carrying payloads leaves the row as it was.
        if (payloads.isEmpty()) {
            switch (model.type){
                case LiveDetailRecommendMode.LIVE_DETAIL_RECOMMEND_RECENT:
                    bindRecentView(commonViewHolder,i,model);
                    break;
                case LiveDetailRecommendMode.LIVE_DETAIL_RECOMMEND_MORE:
                    bindMoreView(commonViewHolder,i,model);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindMoreView(CommonViewHolder commonViewHolder, final int position, LiveDetailRecommendMode model) {
        if(model == null){
            return;
        }
        LiveDetailRecommendMode.DesignerLiveRecommendMore moreData = model.moreData;
        if(moreData == null){
            return;
        }

        TextView tv_title = (TextView) commonViewHolder.getView(R.id.tv_title);
        // An empty title hides the label with INVISIBLE rather than GONE, so it still keeps its
        // space and the grid below does not shift up.
        if(!TextUtils.isEmpty(moreData.title)){
            tv_title.setText(moreData.title);
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setText("");
            tv_title.setVisibility(View.INVISIBLE);
        }

        RecyclerView recyclerview = (RecyclerView) commonViewHolder.getView(R.id.recyclerview);
        // A new two-column grid and adapter are installed on every bind, so a recycled row never
        // shows the previous group's items.
        LinearLayoutManager layoutManager = new DesignerGridLayoutManager(context, 2);
        // The grid does not take part in nested scrolling with its parent list.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(new CommonRecyclerAdapter<DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean>(moreData.dataList) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_livedetail_recommend_item_more;
            }

            @Override
            public void setUI(CommonViewHolder commonViewHolder, final int position1, final DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean model, @NonNull List payloads) {

                commonViewHolder.setImageByUrl(context,R.id.iv_cover,model.coverUrl, ColorUtil.createRandomDrawable(true,true));
                commonViewHolder.setText(R.id.tv_item_title,model.title);
                // Uses the device's default locale and time zone, and writes month, day, hour and
                // minute with the Chinese labels kept literally in the pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm开播");
                commonViewHolder.setText(R.id.tv_item_time,simpleDateFormat.format(new Date(model.startTime)));

                // The numeric id is turned into a String because the listener takes the liveId as
                // text.
                final String liveId = String.valueOf(model.id);
                commonViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null){
                            // position is the group index captured when the outer row was bound,
                            // and position1 is the item's index inside that group's list.
                            onItemClickListener.onItemClick(liveId,position,position1,commonViewHolder.getItemView());
                        }
                    }
                });

            }

        });

    }


    private void bindRecentView(CommonViewHolder commonViewHolder, final int position, LiveDetailRecommendMode model) {

        if(model == null){
            return;
        }
        LiveDetailRecommendMode.DesignerLiveRecommendRecent recentData = model.recentData;
        if(recentData == null){
            return;
        }

        TextView tv_title = (TextView) commonViewHolder.getView(R.id.tv_title);
        // Same title rule as the more group: an empty title leaves an invisible placeholder.
        if(!TextUtils.isEmpty(recentData.title)){
            tv_title.setText(recentData.title);
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setText("");
            tv_title.setVisibility(View.INVISIBLE);
        }

        // The layout's recyclerview must be a TRecyclerView here, unlike the more layout, where a
        // plain RecyclerView is enough.
        TRecyclerView recyclerview = (TRecyclerView) commonViewHolder.getView(R.id.recyclerview);
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(context);
        // Recent rooms scroll as one horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);

        CommonRecyclerAdapter<DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean> adapter = new CommonRecyclerAdapter<DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean>(recentData.dataList) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_livedetail_recommend_item_recent;
            }

            @Override
            public void setUI(CommonViewHolder commonViewHolder, final int position1, final DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean model, @NonNull List payloads) {
                if(model == null){
                    return;
                }

                RelativeLayout rl_content = (RelativeLayout) commonViewHolder.getView(R.id.rl_rl_content);
                //间距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
                // The first item gets a 15dp left margin and every later one 10dp, so the strip
                // starts with a wider lead-in than the gaps between cards.
                if(layoutParams != null){
                    if(position1 == 0){
                        layoutParams.leftMargin = DimensionUtil.dpToPx(15);
                    }else {
                        layoutParams.leftMargin = DimensionUtil.dpToPx(10);
                    }
                }
                commonViewHolder.setImageByUrl(context,R.id.iv_cover,model.coverUrl, ColorUtil.createRandomDrawable(true,true));

                ImageView iv_playing = (ImageView) commonViewHolder.getView(R.id.iv_playing);
                // The drawable in iv_playing must be an AnimationDrawable, or this cast throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_playing.getDrawable();
                String roomStatus = model.roomStatus;
                // roomStatus must be non-null, since a String switch dereferences it. Codes "2"
                // and "0" share one layout and differ only in the status text, while "1" shows the
                // playing overlay. Any other code leaves whatever views the recycled holder last
                // showed.
                switch (roomStatus){
                    case "2"://已结束
                        commonViewHolder.setText(R.id.tv_item_title,model.title);
                        commonViewHolder.setVisibility(R.id.rl_playing,View.GONE);
                        commonViewHolder.setVisibility(R.id.rl_future,View.VISIBLE);
                        // The animation is stopped explicitly because this holder may be recycled
                        // from a card that was playing.
                        animationDrawable.stop();
                        commonViewHolder.setVisibility(R.id.rl_room_status,View.GONE);
                        commonViewHolder.setVisibility(R.id.tv_status,View.VISIBLE);
                        commonViewHolder.setText(R.id.tv_status,context.getString(R.string.live_status_end));
                        // The start time is split across two views, with the date in tv_item_time
                        // and the clock time in tv_item_date.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
                        commonViewHolder.setText(R.id.tv_item_time,simpleDateFormat.format(new Date(model.startTime)));
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                        commonViewHolder.setText(R.id.tv_item_date,simpleDateFormat1.format(new Date(model.startTime)));
                        break;
                    case "0"://未开播
                        commonViewHolder.setText(R.id.tv_item_title,model.title);
                        commonViewHolder.setVisibility(R.id.rl_playing,View.GONE);
                        commonViewHolder.setVisibility(R.id.rl_future,View.VISIBLE);
                        animationDrawable.stop();
                        commonViewHolder.setVisibility(R.id.rl_room_status,View.GONE);
                        commonViewHolder.setVisibility(R.id.tv_status,View.VISIBLE);
                        commonViewHolder.setText(R.id.tv_status,context.getString(R.string.live_not_start_notice));
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd");
                        commonViewHolder.setText(R.id.tv_item_time,simpleDateFormat2.format(new Date(model.startTime)));
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                        commonViewHolder.setText(R.id.tv_item_date,simpleDateFormat3.format(new Date(model.startTime)));
                        break;
                    case "1"://正在直播
                        commonViewHolder.setText(R.id.tv_title_playing,model.title);
                        commonViewHolder.setVisibility(R.id.rl_playing,View.VISIBLE);
                        commonViewHolder.setVisibility(R.id.tv_status,View.GONE);
                        commonViewHolder.setVisibility(R.id.rl_future,View.GONE);
                        animationDrawable.start();
                        commonViewHolder.setVisibility(R.id.rl_room_status,View.VISIBLE);
                        // The viewer count is put into the live_recommend_count format string.
                        commonViewHolder.setText(R.id.tv_view_count,String.format(context.getString(R.string.live_recommend_count),model.viewCount));
                        break;
                    default:
                        break;
                }

                final String liveId = String.valueOf(model.id);
                commonViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(liveId,position,position1,commonViewHolder.getItemView());
                        }
                    }
                });

            }
        };

        recyclerview.setAdapter(adapter);
    }
    /**
     * Replaces any previous listener; passing null turns item clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    //item点击回调
    public interface OnItemClickListener {
        /** groupPosition 父List itemPosition子List*/
        void onItemClick(String liveId, int groupPosition, int itemPosition, View itemView);

    }
}
