/*
 * Hosts a live-room screen as two child fragments: a player whose container is the screen width
 * wide and 9/16 of it tall, and a detail panel filling the rest of the content view. onCreate
 * reads liveId from the arguments, onCreateView sizes both containers and attaches the children,
 * and onViewCreated has the presenter request room information and two recommendation lists. The
 * view-interface callbacks forward data or error states to the children and build the shared modes
 * list, which keeps the recent section ahead of the "more" section. The detail child can ask for
 * an animated height change that toggles detailIsTop, and the player child can close the activity
 * or reload the room.
 */
package com.talvario.android.live.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.android.live.entry.DesignerLiveInformationEntry;
import com.talvario.android.live.entry.DesignerLiveRecommendEntry;
import com.talvario.android.live.entry.LiveDetailRecommendMode;
import com.talvario.android.live.presenter.DesignerLiveMainPresenter;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.designerlive.R;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DesignerLiveMainFragment  extends BaseMVPFragment<DesignerLiveMainPresenter, DesignerLiveMainPresenter.DesignerLiveMainView> implements DesignerLiveMainPresenter.DesignerLiveMainView {

    public DesignerLivePlayerFragment fragment_player;
    public DesignerLiveDetailFragment fragment_detail;
    /**
     * Its height is set only after the content view has been laid out, and later changed by the
     * detail callback's animation.
     */
    public FrameLayout fl_detail;
    public FrameLayout fl_player;
    public String liveId;

    private View rootView;
    /**
     * Decides whether the next animation shrinks or grows the detail container; it flips only when
     * an animation ends.
     */
    public boolean detailIsTop;
    /**
     * Recommendation sections handed whole to the detail child: the recent section is inserted at
     * index 0 and the "more" section is appended, so recent comes first whichever response arrives
     * first.
     */
    private List<LiveDetailRecommendMode> modes;
    /**
     * Each flag records that its response has arrived since the last request; together with an
     * empty modes list, the second empty response is what shows the detail error view.
     */
    private boolean hasRequestRecent;
    private boolean hasRequestMore;
    public static final String TAG = DesignerLiveMainFragment.class.getSimpleName();
    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the array with Sunday
     * first; a Wednesday gives 4 - 1 = 3, the fourth name. The default time zone is used.
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w =cal.get(Calendar.DAY_OF_WEEK)-1;
            if (w < 0) {
                w = 0;
            }
        return weekDays[w];
    }


    public static DesignerLiveMainFragment newInstance(Bundle bundle) {
        DesignerLiveMainFragment fragment = new DesignerLiveMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks one of three titles by comparing the first item's start time with the next two local
     * midnights; a null item gives an empty string.
     */
    public String getRecentTitle(DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean dataBean) {
        if(dataBean == null) {
            return "";
        }
        long currentTimes = System.currentTimeMillis();
        // Whole local days since the epoch, counted with the raw offset; daytimes is that day's
        // start taken as a UTC midnight in milliseconds.
        long day = (currentTimes+TimeZone.getDefault().getRawOffset())/(24*60*60*1000);
        long daytimes = day*(24*60*60*1000);
        // Adding a full day makes daystart the start of tomorrow, not today. With UTC+8 and the
        // clock at 10:00 local on some day, day is that date's count, daytimes its UTC midnight,
        // and subtracting the 8-hour offset then adding a day gives the coming local midnight.
        // getRawOffset leaves out daylight saving, so these bounds follow standard time.
        long daystart = daytimes-TimeZone.getDefault().getRawOffset()+ 24*60*60*1000;
        long nextday = daystart+ 24*60*60*1000;
        String week = getWeekOfDate(new Date(dataBean.startTime));
        String title = "";
        // Anything before tomorrow's start, including times already past, gets the today form of
        // the short title.
        if(dataBean.startTime < daystart) {
             title = String.format(getResources().getString(R.string.live_recommend_recent_less), "今日");
        }else if(dataBean.startTime < nextday) {
             title = String.format(getResources().getString(R.string.live_recommend_recent_less), "明日");
        }else {
            // Starts two or more days out get a month-day date plus the weekday name filled into
            // the longer recent-title resource.
            SimpleDateFormat sp = new SimpleDateFormat("MM月dd日");
            String date = sp.format(new Date(dataBean.startTime));
            title = String.format(getResources().getString(R.string.live_recommend_recent), date, week);
        }
        return title;
    }

    /**
     * Both children get the same bundle carrying liveId. Each is looked up by tag, or built, only
     * while its field is null, and the callbacks are attached only then.
     */
    public void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        if(fragment_detail == null) {
            fragment_detail = (DesignerLiveDetailFragment) getChildFragmentManager().findFragmentByTag(DesignerLiveDetailFragment.TAG);
            if(fragment_detail == null) {
                fragment_detail = DesignerLiveDetailFragment.newIntance(bundle);
            }
            fragment_detail.setLiveDetailCallback(new DesignerLiveDetailFragment.LiveDetailFragmentCallback() {
                @Override
                public void onAnimationStarting() {

                   // Animates from 0 to the player's height over 200 ms; a 1080-pixel-wide screen
                   // gives 1080 * 9 / 16 = 607.
                   ValueAnimator v = ValueAnimator.ofInt(0, DimensionUtil.getScreenSize().x*9/16);
                   v.setDuration(200);
                   final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fl_detail.getLayoutParams();
                   // The starting height is captured once so every frame offsets the same base by
                   // the animated value instead of compounding changes.
                   final int height = params.height;

                   // When the detail is already on top it shrinks back by the player's height;
                   // otherwise it grows by that height, e.g. 1393 to 2000 with the numbers above.
                   if(detailIsTop) {
                       v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                           @Override
                           public void onAnimationUpdate(ValueAnimator animation) {
                               int height0 = (int) animation.getAnimatedValue();
                               params.height = height - height0;
                               fl_detail.requestLayout();

                           }
                       });
                       v.addListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(Animator animation) {

                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                               // Flipping the flag at the end makes the next request run the
                               // opposite direction.
                               detailIsTop = false;
                           }

                           @Override
                           public void onAnimationCancel(Animator animation) {

                           }

                           @Override
                           public void onAnimationRepeat(Animator animation) {

                           }
                       });
                       v.setTarget(fl_detail);
                       v.start();
                   }else {
                       v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                           @Override
                           public void onAnimationUpdate(ValueAnimator animation) {
                               int height0 = (int) animation.getAnimatedValue();
                               params.height = height + height0;
                               fl_detail.requestLayout();
                           }
                       });
                       v.addListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(Animator animation) {

                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                               detailIsTop = true;
                           }

                           @Override
                           public void onAnimationCancel(Animator animation) {

                           }

                           @Override
                           public void onAnimationRepeat(Animator animation) {

                           }
                       });
                       v.setTarget(fl_detail);
                       v.start();
                   }
                }
            });
        }

        if(fragment_player == null) {
            fragment_player = (DesignerLivePlayerFragment) getChildFragmentManager().findFragmentByTag(DesignerLivePlayerFragment.TAG);
            if(fragment_player == null) {
                fragment_player = DesignerLivePlayerFragment.newInstance(bundle);
            }
            fragment_player.setLivePlayerFragmentCallback(new DesignerLivePlayerFragment.LivePlayerFragmentCallback() {
                @Override
                public void back() {
                   if(getActivity() != null) {
                       getActivity().finish();
                   }
                }

                @Override
                public void refresh() {
                    // Reloads room information with the true flag and, separately, restarts the
                    // player.
                    if(getPresenter() != null) {
                        getPresenter().requestLiveInformation(true);
                    }
                    if(fragment_player != null) {
                        fragment_player.refreshLive();
                    }
                }
            });
        }

        // Only children not already registered in the child manager are added, so one found by tag
        // is not added a second time.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The detail child is added under this literal tag, which is also what this check looks
        // for.
        if(manager.findFragmentByTag("DesignerLiveDetailFrag") == null) {
            transaction.add(R.id.fl_detail_container, fragment_detail, "DesignerLiveDetailFrag");
        }
        if(manager.findFragmentByTag(DesignerLivePlayerFragment.TAG) == null) {
            transaction.add(R.id.fl_player_container, fragment_player, DesignerLivePlayerFragment.TAG);
        }

        transaction.commit();
    }


    public void initView(View view) {
        fl_detail = view.findViewById(R.id.fl_detail_container);
        fl_player = view.findViewById(R.id.fl_player_container);

        // These params are edited before the view is attached, so the first layout pass applies
        // them without a requestLayout call.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fl_player.getLayoutParams();
        params.width = DimensionUtil.getScreenSize().x;
        params.height = DimensionUtil.getScreenSize().x*9/16;

        if(getActivity() != null) {
            rootView = getActivity().findViewById(android.R.id.content);
            // Posting waits until the content view has been measured; before that getHeight
            // returns 0.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    int rootViewHeight = rootView.getHeight();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fl_detail.getLayoutParams();
                    params.width = DimensionUtil.getScreenSize().x;
                    // The detail gets whatever the player leaves: a 2000-pixel content view with a
                    // 607-pixel player gives 1393.
                    params.height = rootViewHeight-DimensionUtil.getScreenSize().x*9/16;
                    fl_detail.requestLayout();

                }
            });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if(arg != null) {
            // liveId stays null when no arguments were supplied.
            liveId = NavUtils.getParam(arg, "liveId");
        }
        // Created here so the list exists before any presenter callback or reFreshLive touches it.
        modes = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_live_main, container, false);
        initView(view);
        initFragment();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the id before the requests that depend on it.
        getPresenter().setLiveId(liveId);
        getPresenter().requestLiveInformation(false);
        getPresenter().requestRecommendRecent(true);
        getPresenter().requestRecommendMore(true);
        // Cleared so that the empty-response checks only count responses to this round of
        // requests.
        hasRequestRecent = false;
        hasRequestMore = false;
    }

    /**
     * Switches the screen to another live id in place: clears the sections, asks both children to
     * refresh and repeats the requests onViewCreated makes, provided a presenter exists.
     */
    public  void reFreshLive(String liveId) {
        this.liveId = liveId;
        modes.clear();
        if(fragment_detail != null) {
            fragment_detail.refreshLive();
        }
        if(fragment_player != null) {
            fragment_player.refreshLive();
        }
        if(getPresenter() != null) {
            getPresenter().setLiveId(liveId);
            getPresenter().requestLiveInformation(false);
            getPresenter().requestRecommendRecent(true);
            getPresenter().requestRecommendMore(true);
            hasRequestRecent = false;
            hasRequestMore = false;
        }
    }

    @Override
    public void showErrorView(boolean isDetailError) {
        if(isDetailError) {
            if(fragment_detail != null) {
                fragment_detail.showErrorView();
            }
        }else {
            if(fragment_player != null) {
                fragment_player.showErrorView();
            }
            if(fragment_detail != null) {
                fragment_detail.showDescError();
            }
        }

    }

    @Override
    public void updataLiveInformation(DesignerLiveInformationEntry.DesignerLiveInfomationData data, boolean onlyPlayUpdate) {
        if(data != null) {
            fragment_player.updateLiveInformation(data);
            if(!onlyPlayUpdate) {
                String status = data.roomStatus;
                if(!"0".equals(status)) {
                    getPresenter().requestLiveCount();
                    getPresenter().requestViewCount();
                }
                fragment_detail.updateLiveDetail(data);
            }
        }
    }

    @Override
    public void updateLiveCount(int count) {
        if(fragment_detail != null) {
            fragment_detail.updateLiveCount(count);
        }
    }

    @Override
    public void updateLiveRecommendMore(DesignerLiveRecommendEntry.DesignerLiveRecommendData data, boolean isFirstRequest) {
        hasRequestMore = true;
        if(data.data == null || data.data.size() == 0) {
            if(hasRequestRecent && modes.isEmpty()) {
                if(fragment_detail != null) {
                    fragment_detail.showErrorView();
                }
            }
            return;
        }

        if(isFirstRequest) {
            LiveDetailRecommendMode.DesignerLiveRecommendMore more = new LiveDetailRecommendMode.DesignerLiveRecommendMore();
            more.dataList = data.data;
            more.title = getResources().getString(R.string.live_recommend_more);
            LiveDetailRecommendMode mode= new LiveDetailRecommendMode(more);
            modes.add(mode);
        }else {
            for(int i = 0; i < modes.size(); i++) {
                LiveDetailRecommendMode mode = modes.get(i);
                if(mode.type == 2) {
                    if(mode.moreData != null && mode.moreData.dataList != null) {
                        mode.moreData.dataList.addAll(data.data);
                    }
                }
            }
        }
        fragment_detail.resetRecommendData(modes);
    }

    @Override
    public void updateLiveRecommendRecent(DesignerLiveRecommendEntry.DesignerLiveRecommendData data, boolean isFirstRequest) {
        hasRequestRecent = true;
        if(data.data == null || data.data.size() == 0) {
            if(hasRequestMore && modes.isEmpty()) {
                if(fragment_detail != null) {
                    fragment_detail.showErrorView();
                }
            }
            return;
        }

        if(isFirstRequest) {
            LiveDetailRecommendMode.DesignerLiveRecommendRecent recent = new LiveDetailRecommendMode.DesignerLiveRecommendRecent();
            recent.dataList = data.data;
            // The list is known to be non-empty here, so its first item, the earliest shown, sets
            // the title.
            recent.title = getRecentTitle(recent.dataList.get(0));
            LiveDetailRecommendMode mode= new LiveDetailRecommendMode(recent);
            modes.add(0, mode);
        }else {
            for(int i = 0; i < modes.size(); i++) {
                LiveDetailRecommendMode mode = modes.get(i);
                if(mode.type == 1) {
                    if(mode.recentData != null && mode.recentData.dataList != null) {
                        mode.recentData.dataList.addAll(data.data);
                    }
                }
            }
        }
        fragment_detail.resetRecommendData(modes);
    }

    @Override
    public DesignerLiveMainPresenter createPresenter() {
        return new DesignerLiveMainPresenter();
    }

    @Override
    public DesignerLiveMainPresenter.DesignerLiveMainView getUi() {
        return this;
    }

    public void hideErrorView() {
    }
}
