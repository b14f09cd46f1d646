/*
 * Shows a bottom-anchored popup that lists circles to choose from, with a fixed "personal page
 * only" entry always at the top. Calling show dims the host activity's window, opens the popup at
 * once and asks DataService for the list; the reply's data string is read as JSON, one fixed key's
 * value is parsed with fastjson into a CircleModel, and updateData then rebuilds circleList and
 * the adapter. Tapping a row passes that Circle to the ICircleCallBack and closes the popup, and
 * every dismissal restores the window's full opacity. The context must be an Activity, because the
 * dimming casts it to one.
 */
package com.taobao.taopai.business.module.upload.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.Response;
import com.taobao.taopai.business.request.circle.Circle;
import com.taobao.taopai.business.request.circle.CircleModel;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CirclePopupWindow extends PopupWindow {
    private final static String TAG = CirclePopupWindow.class.getSimpleName();
    private Context mContext;

    private View mContainerView;

    private RecyclerView mCircleListRv;
    private RecyclerView.Adapter mAdapter;
    private ICircleCallBack mCircleCallBack;
    /**
     * Shared by updateData and the adapter; after any updateData call, index 0 always holds the
     * local placeholder and the fetched circles follow from index 1.
     */
    private List<Circle> circleList = new ArrayList<>();


    /**
     * The height is fixed at 468dp converted to pixels. A background drawable is set together with
     * outside-touchable so that touches outside the popup dismiss it.
     */
    public CirclePopupWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.circle_popup_window, null);
        setContentView(view);
        mContainerView = view.findViewById(R.id.pose_list_container);
        mCircleListRv = (RecyclerView) mContainerView.findViewById(R.id.circle_list_rv);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(Utils.dp2px(mContext, 468));
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * While this is null, rows still render but tapping them does nothing and the popup stays
     * open.
     */
    public void setCallBackListener(ICircleCallBack callBackListener) {
        mCircleCallBack = callBackListener;
    }

    /**
     * 添加黑色半透明背景
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: show passes 0.4 to dim it and dismiss
        // passes 1 to restore it. A non-Activity context throws ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Replaces the list rather than merging, so repeated loads never duplicate entries.
     * ArrayList.addAll throws NullPointerException if given a null list.
     */
    public void updateData(List<Circle> circleSubTabInfoList) {
        circleList.clear();
        Circle noCircel = new Circle();
        noCircel.groupName = "仅发布在个人主页";
        noCircel.groupDesc = "";
        noCircel.groupLogoImgUrl = "https://gw.alicdn.com/tfs/TB19XyqvMHqK1RjSZFPXXcwapXa-140-140.png";
        circleList.add(noCircel);
        circleList.addAll(circleSubTabInfoList);
        render();
    }


    /**
     * Each call builds a new layout manager and a new adapter instead of notifying the old one. If
     * the RecyclerView was not found in the layout, nothing is shown.
     */
    private void render() {
        if (mCircleListRv != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCircleListRv.setLayoutManager(layoutManager);
            mAdapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    View itemView = LayoutInflater.from(mContainerView.getContext()).inflate(R.layout.layout_circle_item, viewGroup, false);
                    return new CircleViewHolder(itemView);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                    if (viewHolder instanceof CircleViewHolder) {
                        final Circle circle = circleList.get(position);

                        if (circle != null) {
                            // Row 0 is the placeholder, so it uses a bundled drawable instead of
                            // loading groupLogoImgUrl and hides the description view.
                            if (position == 0) {
                                ((CircleViewHolder) viewHolder).imageView.setImageResource(R.drawable.circle_personal);
                                ((CircleViewHolder) viewHolder).descView.setVisibility(View.GONE);
                            } else {
                                ((CircleViewHolder) viewHolder).imageView.setImageUrl(circle.groupLogoImgUrl);
                                ((CircleViewHolder) viewHolder).descView.setVisibility(View.VISIBLE);
                            }
                            ((CircleViewHolder) viewHolder).countTv.setText(circle.totalArticlNum);
                            ((CircleViewHolder) viewHolder).titleTv.setText(circle.groupName);
                            ((CircleViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The click reads the position captured when the row was
                                    // bound, not the holder's current adapter position.
                                    if (mCircleCallBack != null) {
                                        mCircleCallBack.onItemClick(circleList.get(position));
                                        CirclePopupWindow.this.dismiss();
                                    }
                                }
                            });

                        }
                    }

                }

                @Override
                public int getItemCount() {
                    return circleList.size();
                }
            };
            mCircleListRv.setAdapter(mAdapter);

        }
    }

    private void showFromBottom(View view) {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * An already-showing popup is dismissed first, which resets alpha to 1 before it is set back
     * to 0.4. The popup appears before the request completes, so it shows an empty list or the
     * previous list until a reply arrives.
     */
    public void show(View view, DataService mDataService) {
        if (this.isShowing())
            dismiss();
        backgroundAlpha(0.4f);

        showFromBottom(view);

        try {
            mDataService.getCircleList().subscribe(new Consumer<Response<String>>() {

                @Override
                public void accept(Response<String> circleModelResponse) throws Exception {

                    // optString returns an empty string when the key is missing, so a missing key
                    // leads to a null model and the failure toast rather than an exception.
                    JSONObject dataJson = new JSONObject(circleModelResponse.getData());
                    CircleModel circleResponse = JSON.parseObject(dataJson.optString("2018120505"), CircleModel.class);
                    // On failure, circleList and the adapter keep their earlier contents.
                    if (circleResponse != null && circleResponse.data != null) {
                        updateData(circleResponse.data);
                    } else {
                        Toast.makeText(mContext, "加载失败, 请重新尝试", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Consumer<Throwable>() {

                @Override
                public void accept(Throwable throwable) throws Exception {
                    Toast.makeText(mContext, "加载失败, 请重新尝试", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

            Toast.makeText(mContext, "加载失败, 请重新尝试", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * PopupWindow also calls this on outside touches, so the dim is removed however the popup
     * closes.
     */
    @Override
    public void dismiss() {
        backgroundAlpha(1f);
        super.dismiss();
    }

    /**
     * The itemView field repeats the base class's itemView and holds the same view.
     */
    private class CircleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TUrlImageView imageView;
        TextView countTv;
        TextView titleTv;
        View descView;

        public CircleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (TUrlImageView) itemView.findViewById(R.id.circle_iv);
            titleTv = (TextView) itemView.findViewById(R.id.circle_title);
            descView = itemView.findViewById(R.id.circle_des);
            countTv = (TextView) itemView.findViewById(R.id.circle_artic_count);
        }
    }

}
