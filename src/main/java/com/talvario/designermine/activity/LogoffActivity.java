/*
 * Shows the account-cancellation instructions: onCreate inflates activity_logoff, makes the back
 * icon finish the activity and fills four text views from static builders. Each builder returns a
 * SpannableStringBuilder that holds fixed text and no spans, so it displays like a plain string.
 * The builders share no state and can be called in any order.
 */
package com.talvario.designermine.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.R;

/**
 * 账号注销页面
 */

public class LogoffActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        // These lookups are not null-checked, so every id must be present in activity_logoff.
        View ivLogoffBack = findViewById(R.id.ivLogoffBack);
        TextView tvLogoffWay = findViewById(R.id.tvLogoffWay);
        TextView tvLogoffCondition = findViewById(R.id.tvLogoffCondition);
        TextView tvLogoffAbandon = findViewById(R.id.tvLogoffAbandon);
        TextView tvLogoffDuration = findViewById(R.id.tvLogoffDuration);
        ivLogoffBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogoffActivity.this.finish();
            }
        });

        // setText takes the CharSequence as is, so spans added to a builder later would be kept.
        tvLogoffWay.setText(getWayText());
        tvLogoffCondition.setText(getConditionText());
        tvLogoffAbandon.setText(getAbandonText());
        tvLogoffDuration.setText(getDurationText());
    }

    /**
     * Joins an introduction and three numbered application channels, each preceded by a newline so
     * that each channel renders on its own line.
     */
    static CharSequence getWayText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("为了审慎处理的你的账号资产，我们将采用人工方式注销你的账号，你可以通过以下方式申请")
                .append("\n1.发送申请邮件至support@mail.example")
                .append("\n2.拨打客服电话(010) 5555 0100申请")
                .append("\n3.访问官网www.app.example，在线客服即时通讯申请");
        return builder;
    }

    static CharSequence getConditionText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("为了证明你是账号的所属人，我们要求您在申请邮件或电话中提供账号手机号码，以便我们进行身份核实");
        return builder;
    }

    /**
     * Four consequence lines; a newline at the start of each of the last three separates them.
     */
    static CharSequence getAbandonText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("你在示例应用制作的3D设计方案和渲染的图片视频将被清空且无法恢复；")
        .append("\n你在示例应用获得或购买的卡券、渲染券将被清空且无法使用；")
        .append("\n你在示例应用的会员等级将被清空且无法恢复；")
        .append("\n你在示例应用收藏的内容和商品无法继续通过示例应用和示例应用设计师版查看，但你部分内容可通过你的淘宝账户登录淘宝平台查看");
        return builder;
    }

    /**
     * A single paragraph with no newlines.
     */
    static CharSequence getDurationText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们只能在工作日客服工作时间（10:00-19:00）处理你的注销请求。如果早上申请，通常可以在当天处理完成，如果下午申请，通常可以在T+1处理完成");
        return builder;
    }
}
