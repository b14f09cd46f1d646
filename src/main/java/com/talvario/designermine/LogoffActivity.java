/*
 * Shows a read-only page about account deletion: four text blocks built by the static get…Text
 * methods, covering how to apply, how ownership is checked, what data is lost, and how long
 * processing takes. Nothing is submitted from this screen, and the back icon is the only action.
 */
package com.talvario.designermine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;

public class LogoffActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);

        View ivLogoffBack = findViewById(R.id.ivLogoffBack);
        TextView tvLogoffWay = findViewById(R.id.tvLogoffWay);
        TextView tvLogoffCondition = findViewById(R.id.tvLogoffCondition);
        TextView tvLogoffAbandon = findViewById(R.id.tvLogoffAbandon);
        TextView tvLogoffDuration = findViewById(R.id.tvLogoffDuration);

        ivLogoffBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish directly instead of going through onBackPressed.
                finish();
            }
        });

        tvLogoffWay.setText(getLogoffWayText());
        tvLogoffCondition.setText(getLogoffConditionText());
        tvLogoffAbandon.setText(getLogoffAbandonText());
        tvLogoffDuration.setText(getLogoffDurationText());

    }

    /**
     * Each builder has no spans applied, so the returned text behaves as plain text. New lines
     * come from a leading \n on each later item, so the text does not end with an empty line.
     */
    public static CharSequence getLogoffWayText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("为了审慎处理的你的账号资产，我们将采用人工方式注销你的账号，你可以通过以下方式申请");
        builder.append("\n1.发送申请邮件至support@designhome.example");
        builder.append("\n2.拨打客服电话(010) 5555 0100申请");
        builder.append("\n3.访问官网www.designhome.example，在线客服即时通讯申请");
        return builder;
    }

    public static CharSequence getLogoffConditionText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("为了证明你是账号的所属人，我们要求您在申请邮件或电话中提供账号手机号码，以便我们进行身份核实");
        return builder;
    }

    public static CharSequence getLogoffAbandonText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // append returns the same builder, so the chained calls add the items in order to one
        // text.
        builder.append("1.你在躺平设计家制作的3D设计方案和渲染的图片视频将被清空且无法恢复；")
                .append("\n2.你在躺平设计家获得或购买的卡券、渲染券将被清空且无法使用；")
                .append("\n3.你在躺平设计家的会员等级将被清空且无法恢复；")
                .append("\n你在躺平设计家收藏的内容和商品无法继续通过躺平设计家查看，但你部分内容可通过你的淘宝账户登录淘宝平台查看");
        return builder;
    }

    public static CharSequence getLogoffDurationText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们只能在工作日客服工作时间（10:00-19:00）处理你的注销请求。如果早上申请，通常可以在当天处理完成，如果下午申请，通常可以在T+1处理完成");
        return builder;
    }

}
