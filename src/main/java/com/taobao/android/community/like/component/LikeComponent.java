/*
 * Shows a like button as a two-state animated icon with a count label laid over it. The host calls
 * setConfigStyle to set icon size, text size, colours and anchor mode, then setCurrentState to
 * fill in the state, picture and text and to position the two children. A tap toggles the state
 * through LikeStatusManager, first sending the user to log in if no user id is present. It then
 * notifies the click listener and, if the config allows, animates the icon and refreshes the
 * count. Icon and text margins live in two shared LayoutParams objects that
 * calculatePositionWithMode rewrites after each text change.
 */
package com.taobao.android.community.like.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.AdapterListener;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.community.common.animation.TwoStatusAnimationImageView;
import com.taobao.android.community.common.animation.TwoStatusAnimationParam;
import com.taobao.android.community.common.util.ContextUtils;
import com.taobao.android.community.like.status.LikeStatus;
import com.taobao.android.community.like.status.LikeStatusManager;
import com.taobao.ihomed.R;

import java.util.HashMap;

public class LikeComponent extends FrameLayout {
    private static final String TAG = "LikeComponent";
    private Context mContext;
    //点赞的图标ImageView
    private TwoStatusAnimationImageView likeIcon;
    //点赞数的文字TextView
    private TextView likeText;
    //当前的点赞状态
    private LikeStatus mCurrentStatus;
    //请求点过赞接口发送的存储参数的String Map集合
    private HashMap<String, String> mRequestModel;
    //点赞的请求回调
    private DoLikeResultListener mListener;
    //点赞结果监听
    private OnLikeClickListener mOnLikeClickListener;
    //配置类
    private LikeStyleConfig mConfig;
    //文字的布局参数
    private FrameLayout.LayoutParams textParams;
    //点赞图标的布局参数
    private FrameLayout.LayoutParams iconParams;

    public LikeComponent(Context context) {
        super(context);
        init(context);
    }

    public LikeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Children are not clipped, so an icon pushed out by a margin or an animation can draw
        // past its slot.
        setClipChildren(false);
        likeIcon = new TwoStatusAnimationImageView(mContext);
        addView(likeIcon);
        likeText = new TextView(mContext);
        addView(likeText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty user id means not logged in, so the tap is postponed until login
                // succeeds.
                if (TextUtils.isEmpty(Protocal.getLoginAdapter().getUserId())) {
                    //未登录时先登录，登录成功后重新执行点击
                    Protocal.getLoginAdapter().registerLoginReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if ("NOTIFY_LOGIN_CANCEL".equals(intent.getAction())) {
                                Protocal.getLoginAdapter().unregisterLoginReceiver(this);
                            } else if ("NOTIFY_LOGIN_SUCCESS".equals(intent.getAction())) {
                                Protocal.getLoginAdapter().unregisterLoginReceiver(this);
                                // Re-runs this same handler with the original view, so after a
                                // successful login the like goes ahead without a second tap.
                                onClick(v);
                            }
                        }
                    });
                    Protocal.getLoginAdapter().login();
                    return;
                }
                // The manager returns the toggled status, which replaces the stored one; if it
                // returns null, nothing below runs.
                mCurrentStatus = LikeStatusManager.getInstance().doLike(mCurrentStatus);
                if (mCurrentStatus != null) {
                    //点赞状态的回调
                    if (mOnLikeClickListener != null) {
                        // The listener gets the new state before any UI change and is called even
                        // when isUpdateUI is false, so a host may redraw through
                        // updateStateWithAnimation itself.
                        mOnLikeClickListener.onClick(mCurrentStatus.isLiked, mCurrentStatus.likeCount);
                    }
                    //更新UI动效
                    if (mConfig != null && mConfig.isUpdateUI) {
                        if (likeIcon != null) {
                            likeIcon.doAnimation(new TwoStatusAnimationParam(mCurrentStatus.isLiked));
                        }
                        setCurrentLikeNum(mCurrentStatus.isLiked, String.valueOf(mCurrentStatus.likeCount));
                    }
                }
            }
        });
    }

    /**
     * 设置文本和图标的样式，更新参数
     */
    public void setConfigStyle(LikeStyleConfig config) {
        // A null config is ignored and the previous one, if any, stays in effect.
        if (config != null) {
            mConfig = config;
            //更新文本大小等参数
            if (iconParams == null) {
                iconParams = new FrameLayout.LayoutParams(dp2px(mConfig.iconWidth), dp2px(mConfig.iconHeight));
            } else {
                iconParams.width = dp2px(mConfig.iconWidth);
                iconParams.height = dp2px(mConfig.iconHeight);
            }
            if (likeIcon != null) {
                likeIcon.setAnimationType(config.animationType);
            }
            if (textParams == null) {
                // Text params stay WRAP_CONTENT; only their margins are changed later, by
                // calculatePositionWithMode.
                textParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            if (likeText != null) {
                // Size is given in dip units, so numTextSize 12 means 12 dp, not 12 px.
                likeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mConfig.numTextSize);
            }
        }
    }

    /**
     * 赋点赞状态
     *
     * @param isLike    是否点过赞
     * @param likeCount 点赞数
     * @param likeText  文本
     * @param map       请求服务使用的参数
     */
    public void setCurrentState(boolean isLike, int likeCount, String likeText, HashMap map) {
        // The status object is created lazily and then reused, so the click handler always toggles
        // the latest state set here.
        if (mCurrentStatus == null) {
            mCurrentStatus = new LikeStatus();
        }
        mCurrentStatus.isLiked = isLike;
        mCurrentStatus.likeCount = likeCount;
        mCurrentStatus.paramMap = map;
        // The text must be set before the measuring below, so the margins are based on the new
        // label.
        setCurrentLikeIcon(isLike);
        setCurrentLikeNum(isLike, likeText);
        if (this.likeText != null) {
            // Width is the single-line width of the label as drawn with this TextView's paint, and
            // height is the distance from the font's top to its bottom metric, which is
            // independent of the actual characters.
            float width = Layout.getDesiredWidth(this.likeText.getText(), 0, this.likeText.getText().length(), this.likeText.getPaint());
            float height = Math.abs(this.likeText.getPaint().getFontMetrics().top - this.likeText.getPaint().getFontMetrics().bottom);
            calculatePositionWithMode(width, height);
            // Params exist only after setConfigStyle with a non-null config; without it the
            // margins are skipped too, since calculatePositionWithMode returns early when there is
            // no config.
            if (textParams != null) {
                this.likeText.setLayoutParams(textParams);
            } else {
                Log.e(TAG, "please call setConfigStyle first");
            }
        }
        if (likeIcon != null) {
            if (iconParams != null) {
                likeIcon.setLayoutParams(iconParams);
            } else {
                Log.e(TAG, "please call setConfigStyle first");
            }
        }
    }

    //点赞状态的回调
    @Deprecated
    public void setDoLikeListener(DoLikeResultListener listener) {
        this.mListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.mOnLikeClickListener = onLikeClickListener;
    }

    /**
     * 带动效的点赞状态变更
     *
     * @param isLike    是否点过赞
     * @param likeCount 点赞数的文本
     */
    public void updateStateWithAnimation(boolean isLike, String likeCount) {
        // Only the text and the icon animation change here; mCurrentStatus is left alone, so a
        // later tap still toggles from the state last set by setCurrentState or by a tap.
        setCurrentLikeNum(isLike, likeCount);
        if (likeText != null) {
            float width = Layout.getDesiredWidth(likeText.getText(), 0, likeText.getText().length(), likeText.getPaint());
            float height = Math.abs(likeText.getPaint().getFontMetrics().top - likeText.getPaint().getFontMetrics().bottom);
            // Margins are rewritten in the shared params objects, which are not re-assigned to the
            // views here.
            calculatePositionWithMode(width, height);
        }
        if (likeIcon != null) {
            likeIcon.doAnimation(new TwoStatusAnimationParam(isLike));
        }
    }

    /**
     * 赋点赞数量的文本
     *
     * @param isLike    是否点过赞
     * @param likeCount 点赞数量的文本
     */
    private void setCurrentLikeNum(boolean isLike, String likeCount) {
        if (this.likeText != null) {
            if (mConfig != null) {
                // A colour is applied only when it is negative. An ARGB int reads as negative when
                // its alpha byte is 0x80 or more, so a positive value leaves the current colour in
                // place.
                if (isLike && mConfig.numLikeTextColor < 0) {
                    this.likeText.setTextColor(mConfig.numLikeTextColor);
                } else if (mConfig.numUnLikeTextColor < 0) {
                    this.likeText.setTextColor(mConfig.numUnLikeTextColor);
                }
            }
            if (this.likeText != null)
                this.likeText.setText(likeCount);
        }
    }

    /**
     * 赋点赞状态的Icon
     *
     * @param isLike 是否点过赞
     */
    private void setCurrentLikeIcon(boolean isLike) {
        // Nothing is set unless the image adapter, the icon view and a config all exist.
        IImageLoadAdapter adapter = Protocal.getImageLoad();
        if (adapter != null && likeIcon != null && mConfig != null) {
            if (isLike) {
                // Order of choice: remote URL first, then a drawable from the config, then the
                // built-in default resource.
                if (!TextUtils.isEmpty(mConfig.likeIconUrl)) {//先分析URL
                    // Loading is asynchronous, so the picture may change after this method
                    // returns. A failure shows the default image, and a success whose result is
                    // not a Drawable leaves the icon unchanged.
                    adapter.setImage(mConfig.likeIconUrl, null, new AdapterListener() {
                        @Override
                        public void onEnd(boolean success, Object result) {
                            if (success) {
                                if (result instanceof Drawable) {
                                    likeIcon.setImageDrawable((Drawable) result);
                                }
                            } else {
                                likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.community_like_default));
                            }
                        }
                    });
                } else if (mConfig.likeIconDrawable != null) {//再分析Drawable
                    likeIcon.setImageDrawable(mConfig.likeIconDrawable);
                } else {//最后寻找默认资源
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.community_like_default));
                }
            } else {
                if (!TextUtils.isEmpty(mConfig.unlikeIconUrl)) {//先分析URL
                    adapter.setImage(mConfig.unlikeIconUrl, null, new AdapterListener() {
                        @Override
                        public void onEnd(boolean success, Object result) {
                            if (success) {
                                if (result instanceof Drawable) {
                                    likeIcon.setImageDrawable((Drawable) result);
                                }
                            } else {
                                likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.community_unlike_default));
                            }
                        }
                    });
                } else if (mConfig.unlikeIconDrawable != null) {//再分析Drawable
                    likeIcon.setImageDrawable(mConfig.unlikeIconDrawable);
                } else {//最后寻找默认资源
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.community_unlike_default));
                }
            }
        }
    }

    /**
     * 根据textWidth,textHeight 和model mAnchorMode 计算出偏移的坐标
     */
    private void calculatePositionWithMode(float textWidth, float textHeight) {
        // Both params objects are created whenever a non-null config is set, so inside this block
        // the null checks on one also cover the other.
        if (mConfig != null) {
            if (mConfig.anchorMode == LikeStyleConfig.AnchorMode.CENTER) {//居中Mode
                // Wanted offset of the icon from the text's left edge: half the text width, minus
                // offsetX, minus half the icon width. For example, with 60 px of text, offsetX 0
                // and half the icon width at 20 px, the result is 30 - 0 - 20 = 10. That is
                // positive, so the icon is shifted right by 10 and the text stays at 0. With 20 px
                // of text the result is -10, so the text shifts right by 10 instead. Only one
                // child ever gets a non-zero margin on each axis.
                int leftMargin = (int) (textWidth / 2.0f - dp2px(mConfig.offsetX) - dp2px(this.mConfig.iconWidth / 2));
                if (leftMargin > 0) {
                    if (iconParams != null) {
                        iconParams.leftMargin = leftMargin;
                        textParams.leftMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.leftMargin = Math.abs(leftMargin);
                        iconParams.leftMargin = 0;
                    }
                }
                int topMargin = (int) (textHeight / 2.0f - dp2px(mConfig.offsetY) - dp2px(this.mConfig.iconHeight / 2));
                if (topMargin > 0) {
                    if (iconParams != null) {
                        iconParams.topMargin = topMargin;
                        textParams.topMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.topMargin = Math.abs(topMargin);
                        iconParams.topMargin = 0;
                    }
                }
            } else if (mConfig.anchorMode == LikeStyleConfig.AnchorMode.LEFT_TOP) {//左上Mode
                // The anchor is the text's top-left corner, so text size plays no part. The margin
                // is positive, and moves the icon, only when offsetX is negative by more than half
                // the icon width; otherwise the text moves by the magnitude.
                int leftMargin = -dp2px(mConfig.offsetX) - dp2px(this.mConfig.iconWidth / 2);
                if (leftMargin > 0) {
                    if (iconParams != null) {
                        iconParams.leftMargin = leftMargin;
                        textParams.leftMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.leftMargin = Math.abs(leftMargin);
                        iconParams.leftMargin = 0;
                    }
                }
                int topMargin = -dp2px(mConfig.offsetY) - dp2px(this.mConfig.iconHeight / 2);
                if (topMargin > 0) {
                    if (iconParams != null) {
                        iconParams.topMargin = topMargin;
                        textParams.topMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.topMargin = Math.abs(topMargin);
                        iconParams.topMargin = 0;
                    }
                }
            } else if (mConfig.anchorMode == LikeStyleConfig.AnchorMode.RIGHT_BOTTOM) {//右下Mode
                // The anchor is the text's bottom-right corner: the full text width and height are
                // used in place of the halves used in CENTER mode.
                int leftMargin = (int) (textWidth - dp2px(mConfig.offsetX) - dp2px(this.mConfig.iconWidth / 2));
                if (leftMargin > 0) {
                    if (iconParams != null) {
                        iconParams.leftMargin = leftMargin;
                        textParams.leftMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.leftMargin = Math.abs(leftMargin);
                        iconParams.leftMargin = 0;
                    }
                }
                int topMargin = (int) (textHeight - dp2px(mConfig.offsetY) - dp2px(this.mConfig.iconHeight / 2));
                if (topMargin > 0) {
                    if (iconParams != null) {
                        iconParams.topMargin = topMargin;
                        textParams.topMargin = 0;
                    }
                } else {
                    if (textParams != null) {
                        textParams.topMargin = Math.abs(topMargin);
                        iconParams.topMargin = 0;
                    }
                }
            }
        }
    }

    /**
     * Converts through ContextUtils.dipToPx, which takes the display density from outside this
     * view.
     */
    private int dp2px(int dp) {
        return ContextUtils.dipToPx(dp);
    }

    /**
     * Called after each successful toggle with the new liked flag and count.
     */
    public interface OnLikeClickListener {
        public void onClick(boolean isLiked, int count);
    }

    public interface DoLikeResultListener {

    }
}
