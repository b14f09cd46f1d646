/*
 * Shows a list of circles fetched from a remote service and returns the user's choice to the
 * starting activity. onCreate binds the back button and list view, then initData requests the
 * list. The response's data JSON is read under a fixed key, parsed into CircleResponse and handed
 * to updatData. updatData puts a "no circle" entry first and calls render to attach a vertical
 * adapter. Tapping a row commits a UT event and finishes with RESULT_OK, carrying the circle's id
 * and name as extras.
 */
package com.taobao.android.publisher.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.android.publisher.service.DataService;
import com.taobao.android.publisher.service.Response;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleActivity extends BaseControllerActivity {

    private static final String TAG = CircleActivity.class.getSimpleName();
    private View closeView;
    private RecyclerView mCircleListRv;
    /**
     * Read by the adapter on every bind and click. After updatData runs, index 0 is the synthetic
     * personal entry.
     */
    private List<Circle> circleList = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucg_circle_popup_window);

        closeView = findViewById(R.id.action_back_icon);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleActivity.this.finish();
            }
        });

        mCircleListRv = (RecyclerView) this.findViewById(R.id.circle_list_rv);

        // Runs after the list view lookup, because the success path ends in render, which reads
        // mCircleListRv.
        initData();

    }

    public void initData(){
        // The same fixed key is used as the request argument and to read the result out of the
        // response's data JSON.
        new DataService().getCircleList("2018120505").subscribe(new Consumer<Response<Object>>() {
            @Override
            public void accept(Response<Object> circleModelResponse) throws Exception {
                TaoLog.d(TAG,circleModelResponse.mtopResponse.getDataJsonObject().optString("2018120505"));
                CircleResponse circleResponse = JSON.parseObject(circleModelResponse.mtopResponse.getDataJsonObject().optString("2018120505"),CircleResponse.class);
                // A null parse result, or one without a data list, shows the network error toast
                // instead of changing the list.
                if (circleResponse != null && circleResponse.data != null) {
                    updatData(circleResponse.data);
                } else {
                    Toast.makeText(CircleActivity.this, getResources().getString(R.string.net_error_tips), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(CircleActivity.this, getResources().getString(R.string.net_error_tips), Toast.LENGTH_LONG).show();
                TaoLog.e(TAG," ",throwable);
            }
        });
    }

    /**
     * Rebuilds circleList from scratch: clear it, add the personal entry, then append the server
     * list, so 3 circles from the server give 4 rows. list must not be null, because addAll would
     * throw; initData checks this before calling.
     */
    public void updatData(List<Circle> list){
        circleList.clear();
        //添加个人选项
        Circle personal = new Circle();
        personal.groupName = "不选择圈子";
        personal.groupDesc = "不选择圈子";
        circleList.add(personal);
        circleList.addAll(list);
        render();
    }

    /**
     * Creates a new layout manager and adapter on every call instead of notifying the old adapter.
     * Nothing happens if the list view was not found.
     */
    private void render() {
        if (mCircleListRv != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCircleListRv.setLayoutManager(linearLayoutManager);
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(CircleActivity.this).inflate(R.layout.ugc_layout_circle_item, parent, false);
                    return new CircleViewHolder(view);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    // onCreateViewHolder only makes CircleViewHolder, so this check never skips a
                    // row.
                    if(holder instanceof CircleViewHolder){
                        Circle circle = circleList.get(position);
                        if(circle != null){
                            // Row 0 is the personal entry: it uses a local drawable and hides the
                            // description block. Other rows load the logo URL and show the
                            // description block.
                            if(position == 0){
                                ((CircleViewHolder) holder).imageView.setImageResource(R.drawable.circle_personal);
                                ((CircleViewHolder) holder).des_Ll.setVisibility(View.GONE);
                                ((CircleViewHolder) holder).titleTv.setVisibility(View.VISIBLE);
                                ((CircleViewHolder) holder).titleTv.setText(circle.groupName);
                            }else {
                                ((CircleViewHolder) holder).imageView.setImageUrl(circle.groupLogoImgUrl);
                                ((CircleViewHolder) holder).des_Ll.setVisibility(View.VISIBLE);
                                ((CircleViewHolder) holder).titleTv.setText(circle.groupName);
                            }
                            ((CircleViewHolder) holder).circleCountTv.setText(circle.totalArticlNum);
                            ((CircleViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String,String> utMap = new HashMap<>();
                                    // position is captured at bind time, so the event index is 0
                                    // for the personal row and 1 onward for server circles.
                                    utMap.put("index", String.valueOf(position));
                                    UTUtil.commit("Page_iHomeAPP_PostImage_Remark","Button","Group_Select",utMap);
                                    // Looks the circle up again at click time using the bound
                                    // position.
                                    onItemClick(circleList.get(position));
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
            mCircleListRv.setAdapter(adapter);
        }
    }

    /**
     * The starting activity receives the extras id and name. For the personal row, id is null and
     * name is the placeholder text.
     */
    private void onItemClick(Circle circle) {
        Intent intent = new Intent();
        intent.putExtra("id", circle.groupId);
        intent.putExtra("name", circle.groupName);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Caches the row's child views once per inflated row so binding only sets values.
     */
    private class CircleViewHolder extends RecyclerView.ViewHolder {
        public TUrlImageView imageView;
        public TextView titleTv;
        public TextView circleCountTv;
        public LinearLayout des_Ll;
        public View itemView;

        public CircleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (TUrlImageView) itemView.findViewById(R.id.circle_iv);
            titleTv = (TextView) itemView.findViewById(R.id.circle_title);
            des_Ll = (LinearLayout) itemView.findViewById(R.id.circle_des);
            circleCountTv = (TextView) itemView.findViewById(R.id.circle_artic_count);
        }
    }
}
