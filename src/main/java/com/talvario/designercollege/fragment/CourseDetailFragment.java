/*
 * Hosts the course detail screen. It reads courseId and courseLessonId from its arguments, asks
 * CourseDetailPresenter for the course, and shows the result in two child fragments: a 16:9 player
 * on top and the catalog and introduction tabs below. The player and the detail tabs reach each
 * other only through callbacks wired here. A lesson picked in the catalog goes to the player, and
 * a video change in the player is marked in the catalog. When a course loads, the requested lesson
 * is played if it has a video, and otherwise the first lesson of the first chapter is used.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean;
import com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean;
import com.talvario.designercollege.interfaces.CourseDetailView;
import com.talvario.designercollege.presenter.CourseDetailPresenter;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;

public class CourseDetailFragment extends BaseMVPFragment<CourseDetailPresenter, CourseDetailView> implements CourseDetailView {

    private LoadingView loadingView;

    private String courseId;

    private String lessonId;

    private CourseDetailPlayFragment playFragment;
    private CourseDetailDetailFragment detailFragment;

    /**
     * The last course received. A lesson picked in the catalog is sent to the player together with
     * this bean, so it is null if the pick comes before any course has loaded.
     */
    private CourseDetailDataEntry.DataBean dataBean;

    private FrameLayout fl_player ;


    /**
     * A null bundle leaves the arguments unset, and courseId and lessonId then stay null.
     */
    public static CourseDetailFragment newInstance(Bundle bundle) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read through NavUtils.getParam under the keys "courseId" and "courseLessonId". A
            // missing lessonId sends the player to the first-lesson fallback.
            courseId = NavUtils.getParam(getArguments(), "courseId");
            lessonId = NavUtils.getParam(getArguments(), "courseLessonId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_college_detail, container, false);
        initView(root);
        loadFragment();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The course id must be set before loadCourseDetail, which reports back through
        // updateCourseDetail or showErrorView.
        getPresenter().setCourseId(courseId);
        getPresenter().loadCourseDetail();
        // Turns on the overlay's back button, which is wired in initView to close the activity, so
        // the user can leave while loading or in error.
        loadingView.setNeedBack(true);
        // 0: loading
        loadingView.setLoadType(0);
    }

    private void initView(View root) {
        fl_player = root.findViewById(R.id.fl_player_container);
        loadingView = root.findViewById(R.id.loadingview);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadCourseDetail();
                loadingView.setLoadType(0);
            }
        });

        loadingView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });

    }


    /**
     * Creates each child once and wires them together. The detail fragment is created before the
     * player, so the player's onVideoChanged callback can call detailFragment without a null
     * check.
     */
    private void loadFragment() {
        if (detailFragment == null) {
            detailFragment = new CourseDetailDetailFragment();
            detailFragment.setFragmentCallback(new CourseDetailDetailFragment.IFragmentCallback() {
                @Override
                public void onLessonSelected(LessonListsBean lessonsBean, int chapterPosition, int lessonPosition) {
                    if(playFragment!=null){
                        // The true flag marks a lesson the user chose, as opposed to the
                        // first-lesson fallback, which passes false.
                        playFragment.updatePlayerInformation(lessonsBean,dataBean,true);
                    }
                }
            });
        }

        if (playFragment == null) {
            playFragment = new CourseDetailPlayFragment();
            playFragment.setCallback(new CourseDetailPlayFragment.IFragmentCallback() {
                @Override
                public void onVideoChanged(LessonListsBean currentVideoBean) {
                    if(currentVideoBean!=null){
                        detailFragment.updateCurrentVideo(currentVideoBean);
                    }
                }

                @Override
                public void back() {
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }
            });

        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_player.getLayoutParams();
        // Sizes the player 16:9 to the screen width using integer division. For example, a 1080 px
        // wide screen gives 1080 * 9 / 16 = 607 px of height.
        params.width = DimensionUtil.getScreenSize().x;
        params.height = DimensionUtil.getScreenSize().x * 9 / 16;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The tag checks stop the children from being added twice when the view is created again,
        // for example after the fragment manager has restored them.
        if (fragmentManager.findFragmentByTag(CourseDetailDetailFragment.TAG) == null) {
            transaction.add(R.id.fl_detail_container, detailFragment, CourseDetailDetailFragment.TAG);
        }

        if (fragmentManager.findFragmentByTag("CourseDetailPlayFrag") == null) {
            transaction.add(R.id.fl_player_container, playFragment, "CourseDetailPlayFrag");
        }
        transaction.commit();
    }


    /**
     * Loads another course into the existing screen. With null arguments, the previous ids are
     * reloaded.
     */
    public void resetCourse(Bundle arguments) {
        if (arguments!= null) {
            courseId = NavUtils.getParam(arguments, "courseId");
            lessonId = NavUtils.getParam(arguments, "courseLessonId");
        }
        getPresenter().setCourseId(courseId);
        getPresenter().loadCourseDetail();
        loadingView.setNeedBack(true);
        loadingView.setLoadType(0);
    }

    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public CourseDetailView getUi() {
        return this;
    }

    @Override
    public void showErrorView() {
        // 2: error
        loadingView.setLoadType(2);
    }

    @Override
    public void updateCourseDetail(DataBean dataBean) {
        // Stored even when null, which clears the course the catalog callback would pass to the
        // player.
        this.dataBean = dataBean;

        if (dataBean == null) {
            loadingView.setLoadType(2);
            return;
        }

        // 3: content shown
        loadingView.setLoadType(3);
        if (detailFragment != null) {
            detailFragment.updateDetailInformation(dataBean);
        }

        LessonListsBean lessonsBean = null;
        // Searches chapters in order for the first lesson whose id equals lessonId and that has a
        // video. For example, if lessonId is "L2" and it is the first lesson of the second
        // chapter, the search stops there. A matching id whose lesson has no video is skipped.
        if (!TextUtils.isEmpty(lessonId) && dataBean != null && dataBean.chapters!= null) {
            for (int i = 0; i < dataBean.chapters.size(); i++) {
                if (dataBean.chapters.get(i) != null && dataBean.chapters.get(i).lessonLists != null) {
                  for (int k = 0 ;k < dataBean.chapters.get(i).lessonLists.size(); k++) {
                      LessonListsBean temp = dataBean.chapters.get(i).lessonLists.get(k);
                      if (temp != null) {
                          if (temp.video != null && lessonId.equals(temp.id)) {
                              lessonsBean = temp;
                              break;
                          }
                      }
                  }

                  // Ends the chapter loop as well, because the inner break only leaves the lesson
                  // loop.
                  if (lessonsBean != null) {
                      break;
                  }
                }
            }
        }

        // Marks the requested lesson as current in the catalog. The fallback lesson is not marked
        // here.
        if (detailFragment != null && lessonsBean != null) {
            detailFragment.updateCurrentVideo(lessonsBean);
        }

        if (playFragment != null) {
            if (lessonsBean != null) {
                playFragment.updatePlayerInformation(lessonsBean,dataBean,true);
            } else {
                // This fallback needs the first chapter's first lesson to exist and to have a
                // video. If it does not, the player gets no lesson for this course.
                if (dataBean != null && dataBean.chapters != null && dataBean.chapters.size() > 0 && dataBean.chapters.get(0) != null
                        && dataBean.chapters.get(0).lessonLists != null && dataBean.chapters.get(0).lessonLists.size() > 0
                        && dataBean.chapters.get(0).lessonLists.get(0) != null && dataBean.chapters.get(0).lessonLists.get(0).video != null) {
                    playFragment.updatePlayerInformation(dataBean.chapters.get(0).lessonLists.get(0), dataBean, false);
                }
            }
        }

    }

}
