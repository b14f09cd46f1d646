/*
 * A frame layout shown when there is nothing to follow, holding a single call-to-action text.
 * Tapping it starts login through the login API when the session is not valid, and otherwise opens
 * the recommended-users page.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.interf.IHSEmptyToFollowView;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;
import com.taobao.android.nav.Nav;

public class EmptyToFollowView extends FrameLayout implements View.OnClickListener, IHSEmptyToFollowView {

    public View rootView;

    public TextView tvToFollow;

    /**
     * The shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever constructor is used.
     */
    public EmptyToFollowView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyToFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyToFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, and the returned
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_to_follow, this);
        tvToFollow = rootView.findViewById(R.id.tv_tofollow);
        tvToFollow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(! ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            ApiCenter.get(IHSLoginApi.class).login(null);
        } else {
            Nav.from(v.getContext()).toUri("app://m.app.example/recommendUsers");
        }
    }

    @Override
    public @NonNull View getView() {
        return this;
    }
}
