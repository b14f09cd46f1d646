/*
 * Shows a post's comments as a bottom sheet over a translucent window, loading pages through a
 * TBRender bound to the recycler view, with the post id taken from the launch intent. The first
 * page is requested only once the slide-in animation ends. Later pages go out as a load-more
 * event, and only after the first page has supplied a score. Dynamic-template events for replying
 * to or long-pressing a comment lead either to the shared comment input or to a bottom menu that
 * can delete or report, and each edit adjusts one shared total-count string. On finish that total
 * is returned as the activity result and, if a load or edit marked it changed, broadcast locally
 * and posted as an event.
 */
package com.taobao.android.cmykit.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.DataResult;
import com.taobao.android.bifrost.data.IDataCallBack;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.data.model.node.NodeBundle;
import com.taobao.android.bifrost.data.model.node.PageNode;
import com.taobao.android.bifrost.data.model.node.item.BindDataItem;
import com.taobao.android.bifrost.event.DataLoadMoreEvent;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.bifrost.event.dinamic.DynamicEvent;
import com.taobao.android.bifrost.event.subscriber.DataLoadParam;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;
import com.taobao.android.bifrost.protocal.entity.RequestParam;
import com.taobao.android.bifrost.render.InitGuide;
import com.taobao.android.bifrost.render.TBRender;
import com.taobao.android.bifrost.util.DataModelOperation;
import com.taobao.android.bifrost.util.EntryConverter;
import com.taobao.android.bifrost.util.ModelUtils;
import com.taobao.android.cmykit.event.CommunityDyEventDef;
import com.taobao.android.cmykit.mtop.AbstractSimpleMtopCallback;
import com.taobao.android.cmykit.mtop.DataRepository;
import com.taobao.android.cmykit.mtop.DeletePostRequest;
import com.taobao.android.cmykit.refresh.ILoadMoreListener;
import com.talvario.android.contribution.ui.NoAlphaItemAnimator;
import com.taobao.android.cmykit.refresh.WrapRecyclerView;
import com.taobao.android.cmykit.refresh.manager.TBLinearLayoutManager;
import com.taobao.android.cmykit.utils.CommentBizComponentHelper;
import com.taobao.android.cmykit.utils.OpUtils;
import com.taobao.android.cmykit.view.ErrorView;
import com.taobao.android.cmykit.view.HPLoadMoreFooter;
import com.taobao.android.community.comment.CommentBizComponent;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.common.Globals;
import com.taobao.android.community.core.event.CommunityBizEvent;
import com.taobao.android.dinamic.DViewGenerator;
import com.taobao.android.dinamic.tempate.DTemplateManager;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.tempate.DinamicTemplateDownloaderCallback;
import com.taobao.android.dinamic.tempate.DownloadResult;
import com.taobao.android.dinamic.view.ViewResult;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.homeai.view.dialog.BottomMenuDialog;
import com.taobao.homeai.view.dialog.OnItemClickListener;
import com.taobao.ihomed.R;
import com.taobao.tao.log.TLog;
import com.taobao.tao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  评论弹窗
 */
public class CommentDialogActivity extends Activity {
    /**
     * Panel that plays the slide-in animation; the end of that animation triggers the first data
     * request.
     */
    private LinearLayout contentLL;
    /**
     * Area outside the panel; tapping it closes the dialog just like the close icon.
     */
    private View translateView;
    /**
     * Built in initTbRender and used by every load, modify and remove; its adapter data is the
     * list that getViewIndex and updateDataAndNotify scan by position.
     */
    private TBRender mTbRender;
    private ErrorView errorView;
    private WrapRecyclerView mRecyclerView;
    /**
     * Footer added to the list in initTbRender; its onLoad and onStop calls bracket each load-more
     * request.
     */
    private HPLoadMoreFooter iLoadView;
    private TextView mTotalNumTv;
    private View mCloseIv;
    /**
     * Tap target that opens the comment input for the post itself, and the parent for the template
     * view built in initReplyBar.
     */
    private FrameLayout replyBar;

    /**
     * Read from the postId extra in parseParam; it stays null when the intent has no extras and is
     * then passed as-is in the list request and reply params.
     */
    private String mPostId;

    public static final String REPORT_URL = "https://h5.example/app/baqcenter/index.html?source=911#ihomeReport/forum/comment/";
    /**
     * Menu item types matched in handleDoMore; OP_CLOSE reaches the default branch, so choosing it
     * only dismisses the menu.
     */
    public static final String OP_REPORT = "report";
    public static final String OP_DELETE = "delete";
    public static final String OP_CLOSE = "close";

    /**
     * Score string from the last first-page load; loadMore does nothing while it is null or empty.
     */
    private String pageScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations suppress the default window transition, since the panel animates itself
        // in.
        overridePendingTransition(0, 0);
        setFinishOnTouchOutside(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_comment_dialog);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // parseParam must run before the views and renderer are set up, because the reply bar and
        // the list request both read mPostId.
        parseParam();
        registerIntentFilter();
        // initView must come before initTbRender, which reads mRecyclerView and adds iLoadView as
        // a footer.
        initView();
        initEvent();
        initTbRender();
        // The timer is only used by the reply bar's success callback to delay a reload.
        timer = new Timer();
    }

    private void initView() {
        contentLL = (LinearLayout) findViewById(R.id.content_ll);
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_in);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first page is requested only when the slide-in ends; mTbRender is already in
                // place by then because initTbRender runs within onCreate.
                requestCommentData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLL.setAnimation(mAnimation);

        translateView = findViewById(R.id.translate_view);
        translateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        errorView = (ErrorView) findViewById(R.id.err_view);
        mRecyclerView = (WrapRecyclerView) findViewById(R.id.commentRecycleview);
        mRecyclerView.setLayoutManager(new TBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        iLoadView = new HPLoadMoreFooter(this);
        // Scrolling to the end calls loadMore, which itself checks whether paging can start yet.
        mRecyclerView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoad() {
                loadMore();
            }
        });
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        mTotalNumTv = (TextView) findViewById(R.id.totalNumTv);
        mCloseIv = findViewById(R.id.dialog_close);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        replyBar = (FrameLayout) findViewById(R.id.reply_container);
        replyBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                param.put("namespace", "iHome");
                param.put("targetId", mPostId);
                param.put("placeholder",getResources().getString(R.string.comment_input_default));
                // The comment component is a singleton holding one callback, so this replaces any
                // callback set by handleReplyCommit; whichever input was opened last decides what
                // happens on success.
                CommentBizComponent.getInstance().setRequestCallback(new CallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        IHomeToast.makeText(CommentDialogActivity.this,getResources().getString(R.string.cmy_str_comment_success),Toast.LENGTH_SHORT).show();
                        CommentBizComponent.getInstance().dismiss();
                        // A full first-page reload follows 100 ms later on the timer's own thread,
                        // which restarts paging and re-reads the total.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                requestCommentData();
                            }
                        },100);

                    }

                    @Override
                    public void onFail(JSONObject response) {
                        IHomeToast.makeText(CommentDialogActivity.this,getResources().getString(R.string.cmy_str_comment_fail),Toast.LENGTH_SHORT).show();
                    }
                });
                CommentBizComponentHelper.show(getWindow().getDecorView(), param,true);
            }
        });
        // Shows the initial total, which is "0" until a load fills in totalCount.
        updateTotalNum();
        initReplyBar();
    }

    /**
     * Of the registered actions only ACTION_NOTIFY_CHANGE leads to work, and only when
     * PARAMS_ACTION_WANT is 1; a missing want value defaults to -1 and is ignored.
     */
    BroadcastReceiver homePageActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "ACTION_NOTIFY_CHANGE")) {
                Bundle bundle = intent.getExtras();
                JSONObject newData = (JSONObject) bundle.getSerializable("PARAMS_NEW_DATA");
                int actionWant = bundle.getInt("PARAMS_ACTION_WANT", -1);
                switch (actionWant) {
                    case 1:
                        updateDataAndNotify(newData, bundle);
                        break;
                }
            }
        }
    };

    /**
     * Finds the list item whose whole root JSON serialises to the same text as the broadcast data
     * and rewrites its bindData.isLiked and bindData.likeCount from the bundle strings. Only the
     * first match is changed, and an exception on one item is swallowed so the scan moves on to
     * the next.
     */
    private void updateDataAndNotify(JSONObject newData, Bundle bundle) {
        List<DataNode.ComponentItem> bundles = mTbRender.getAdapter().getData();
        for (int i=0; i<bundles.size(); i++) {
            try {
                DataNode.ComponentItem oldBundle = bundles.get(i);
                if (oldBundle.rootJson.toString().equals(newData.toString())) {
                    ArrayList<DataModelOperation> operationList = new ArrayList<>();
                    String isLiked = bundle.getString("isLiked");
                    String likeCount = bundle.getString("likeCount");
                    operationList.add(new DataModelOperation(JSONObject.parseObject("{\"editPosition\":\"bindData.isLiked\"}"), isLiked));
                    operationList.add(new DataModelOperation(JSONObject.parseObject("{\"editPosition\":\"bindData.likeCount\"}"), likeCount));
                    mTbRender.modifyData(i, operationList);
                    return;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Registered on the local broadcast manager in onCreate and unregistered in finish, so these
     * broadcasts arrive only while the dialog is open.
     */
    private void registerIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ihome://m.ihome.com/message.REFRESH_COMPLETED");
        intentFilter.addAction("ihome://m.ihome.com/home.TAP_REFRESH_ACTION");
        intentFilter.addAction("com.taobao.android.cmykit.event.ACTION_RELOAD");
        intentFilter.addAction("ACTION_NOTIFY_CHANGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(homePageActionReceiver, intentFilter);
    }

    /**
     * Downloads a single dynamic template under the comment_dialog module and, once the download
     * reports finished, builds its view inside replyBar with an empty JSON object as the bound
     * data.
     */
    private void initReplyBar() {
        final DinamicTemplate dinamicTemplate = new DinamicTemplate();
        dinamicTemplate.templateUrl = "https://cdn.example/rapid-oss-bucket/template_online/ihf_detail_commit_bottom/73070077/ihf_detail_commit_bottom_android.xml";
        dinamicTemplate.name = "ihf_detail_commit_bottom";
        dinamicTemplate.version = "2";

        final JSONObject config = JSONObject.parseObject("{}");
        final List<DinamicTemplate> templates = new ArrayList<>();
        templates.add(dinamicTemplate);

        DTemplateManager.templateManagerWithModule("comment_dialog")
                .downloadTemplates(templates, new DinamicTemplateDownloaderCallback() {
                    @Override
                    public void onDownloadFinish(final DownloadResult downloadResult) {
                        // The download callback is moved onto the UI thread before replyBar is
                        // touched.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                final DinamicTemplate exactTemplate = DTemplateManager.templateManagerWithModule("comment_dialog")
                                        .fetchExactTemplate(dinamicTemplate);
                                final ViewResult result1 = DViewGenerator.viewGeneratorWithModule("comment_dialog")
                                        .createView(CommentDialogActivity.this, replyBar, exactTemplate);
                                ViewResult result = DViewGenerator.viewGeneratorWithModule("comment_dialog").bindData(result1.getView(), config);
                                // The bound view is appended to replyBar, on top of its own click
                                // handling.
                                replyBar.addView(result.getView());
                            }
                        });
                    }
                });
    }

    /**
     * Leaves mPostId null when the intent or its extras are missing.
     */
    private void parseParam() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mPostId = intent.getExtras().getString("postId");
        }
    }

    /**
     * Binds the renderer in single mode to mRecyclerView; each first-page load calls
     * union_comment_list with the iHome namespace and the current mPostId.
     */
    private void initTbRender() {
        mTbRender = new TBRender(this, "comment_dialog", new InitGuide() {
            @Override
            public IRequestParam getNetConfig() {
                //具体化请求的参数
                RequestParam requestParam = new RequestParam();
                requestParam.setApi("union_comment_list");
                HashMap<String, String> params = new HashMap<>();
                params.put("namespace", "iHome");
                params.put("postId", mPostId);
                requestParam.setParam(params);
                return requestParam;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mRecyclerView;
            }
        }, TBRender.Mode.SINGLE);
        mRecyclerView.addFooterView(iLoadView);
    }

    /**
     * Reloads the first page, then either shows the empty view or reads totalCount and score from
     * the page node to update the header and enable paging.
     */
    private void requestCommentData() {
        mTbRender.loadData(new IDataCallBack() {
            @Override
            public void onSuccess(DataResult result) {
                hideErrorView();
                try {
                    // An exception while checking for emptiness, such as a missing node, is
                    // swallowed, and the method carries on as if the list had items.
                    if (result.nodeBundle.dataNode.componentItems.isEmpty()) {
                        showNoContentView();
                        return;
                    }
                } catch (Exception e) {

                }

                NodeBundle paramsNode = mTbRender.mNodeBundleWrapper.getNodeBundle();
                try {
                    if (paramsNode != null && paramsNode.pageNode != null) {
                        commentTotalNum = ((PageNode) paramsNode.pageNode).root.getString("totalCount");
                        // Marks the count changed after any successful load that has a page node,
                        // even when the total is unchanged, so finish will broadcast it.
                        isCountChanged = true;
                        updateTotalNum();
                        pageScore = ((PageNode) paramsNode.pageNode).root.getString("score");
                    }
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    // Any failure while reading the page node replaces the list with the error
                    // view, even though the data itself loaded.
                    showErrorrView();
                }
            }

            @Override
            public void onFail(DataResult result) {
                showErrorrView();
            }
        });
    }

    /**
     * Requests the next page by posting a DataLoadMoreEvent for this renderer's namespace; it does
     * nothing until a first-page load has stored a non-empty score.
     */
    private void loadMore() {
        if(!StringUtil.isEmpty(pageScore)) {
            iLoadView.onLoad();
            DataLoadParam param = new DataLoadParam();
            param.callBack = new IDataCallBack() {
                @Override
                public void onSuccess(DataResult result) {
                    // Results are appended (second argument true) before the page node is checked.
                    mTbRender.setData(result.nodeBundle, true);
                    // Without a page node, paging is switched off but the footer is still stopped
                    // with code 1.
                    if (result.nodeBundle == null || result.nodeBundle.pageNode == null) {
                        if (mRecyclerView != null) {
                            mRecyclerView.setEnableLoadMore(false);
                        }
                        iLoadView.onStop(1);
                        return;
                    }
                    // With no next page, paging is switched off and the footer stopped with code
                    // 3; a failure also stops it with 3 but leaves load more enabled.
                    if (!result.nodeBundle.pageNode.hasNextPage()) {
                        if (mRecyclerView != null) {
                            mRecyclerView.setEnableLoadMore(false);
                        }
                        iLoadView.onStop(3);
                    } else {
                        iLoadView.onStop(1);
                    }
                }

                @Override
                public void onFail(DataResult result) {
                    iLoadView.onStop(3);
                }
            };
            param.pageName = mTbRender.getNameSpace();
            EventCenterCluster.post(this, new DataLoadMoreEvent(param));
        }

    }

    /**
     * Decimal string shared by the header, the edit handlers and the result extra; it starts at
     * "0" and is replaced by totalCount on each successful load.
     */
    private String commentTotalNum = "0";

    private void updateTotalNum() {
        mTotalNumTv.setText(String.format(getResources().getString(R.string.cmy_str_comment_total), commentTotalNum));
    }

    /**
     * Listens on the common dynamic-event id and dispatches on the sub event id; other sub ids are
     * ignored, any throwable is only printed, and null is returned in every case.
     */
    private void initEvent() {
        EventCenterCluster.getInstance(this).register(CommunityDyEventDef.EVENT_ID_DY_COMMON, new EventSubscriber<DynamicEvent>() {
            @Override
            public EventResult handleEvent(DynamicEvent dynamicEvent) {
                try {
                    int subEventId = dynamicEvent.mParam.eventId;
                    if (subEventId == CommunityDyEventDef.EVENT_ID_CLICK_COMMIT_COMMENT) {
                        //点击评论
                        handleReplyCommit(dynamicEvent);
                    } else if (subEventId == CommunityDyEventDef.EVENT_ID_COMMENT_LONG_PRESS) {
                        //长按评论
                        handleDoMore(dynamicEvent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public ThreadMode getThreadMode() {
                return ThreadMode.MainThread;
            }
        });
    }

    /**
     * Does nothing unless the data is an ArrayList and a dinamic context is present. Items 1 to 4
     * must be strings (resource id, post author, comment author, report link) and item 5 a decimal
     * reply count; a short list or wrong type is caught and logged, and then no menu appears.
     */
    private void handleDoMore(final DynamicEvent dynamicEvent) {
        if (dynamicEvent.mParam.data instanceof ArrayList && dynamicEvent.mParam.dinamicContext != null) {
            try {
                final String postId = (String) ((ArrayList) dynamicEvent.mParam.data).get(1);//点赞的资源Id
                final String postAuthorId = (String)((ArrayList)dynamicEvent.mParam.data).get(2);//帖子作者
                final String commentAuthorId = (String)((ArrayList)dynamicEvent.mParam.data).get(3);//评论作者
                final String reportUrl = (String)((ArrayList)dynamicEvent.mParam.data).get(4);//举报链接
                final int replyCount = Integer.parseInt((String) ((ArrayList) dynamicEvent.mParam.data).get(5));
                final List<BottomMenuDialog.MenuItem> menuItems = getMenuActions(postAuthorId,commentAuthorId);
                final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(this, menuItems);
                bottomMenuDialog.show();
                bottomMenuDialog.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The menu is dismissed before the chosen type is handled.
                        bottomMenuDialog.dismiss();
                        BottomMenuDialog.MenuItem menuItem = menuItems.get(position);
                        switch (menuItem.type) {
                            case OP_DELETE:
                                handleDeleteEvent(postId,replyCount);
                                break;
                            case OP_REPORT:
                                // Reporting opens the link carried in the event data, navigating
                                // from the application context.
                                Nav.from(AppGlobals.getApplication().getApplicationContext()).toUri(reportUrl);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                TLog.loge("commentDialog","",e);
            }
        }
    }


    /**
     * Builds the long-press menu from the logged-in user id: report appears unless the user wrote
     * the comment, delete appears if they wrote the post or the comment, and cancel always comes
     * last. For example, the post author viewing someone else's comment gets report, delete,
     * cancel; a comment's own author gets delete, cancel; anyone else gets report, cancel.
     */
    public static List<BottomMenuDialog.MenuItem> getMenuActions(String postAuthorId, String commentAuthorId) {
        List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        final boolean isPostAuthor =  TextUtils.equals(postAuthorId, IHomeLogin.instance().getUserId());
        final boolean isCommentAuthor = TextUtils.equals(commentAuthorId, IHomeLogin.instance().getUserId());
        if (!isCommentAuthor) {
            menuItems.add(new BottomMenuDialog.MenuItem(OP_REPORT, AppGlobals.getApplication().getString(R.string.cmy_str_op_report), "", ""));
        }
        if (isPostAuthor || isCommentAuthor) {
            menuItems.add(new BottomMenuDialog.MenuItem(OP_DELETE, AppGlobals.getApplication().getString(R.string.cmy_str_op_delete), "", "#FF5E17"));
        }
        menuItems.add(new BottomMenuDialog.MenuItem(OP_CLOSE, AppGlobals.getApplication().getString(R.string.cmy_str_op_cancle), "", ""));
        return menuItems;
    }

    /**
     * On success, removes the matching item if it is still listed and lowers the total by the
     * comment plus its replies, even when no item matched. For example, a total of "10" with a
     * replyCount of 3 becomes "6". commentTotalNum must hold a decimal integer for the parse to
     * work.
     */
    private void handleDeleteEvent(final String postId,final int replyCount) {
        DataRepository.requestData(new DeletePostRequest(postId), new AbstractSimpleMtopCallback() {
            @Override
            public void onMtopSuccess(JSONObject jsonObject) {
                int index = getViewIndex(postId);
                if (index >= 0) {
                    mTbRender.remove(index);
                }
                commentTotalNum = String.valueOf(Integer.parseInt(commentTotalNum) - (replyCount + 1));
                isCountChanged = true;
                updateTotalNum();
            }

            @Override
            public void onMtopFailed(JSONObject jsonObject) {
                String error = getResources().getString(R.string.comment_del_fail);
                IHomeToast.makeText(AppGlobals.getApplication().getApplicationContext(),error,Toast.LENGTH_LONG).show();
            }
        });
    }

    final String commentStateOperation = "{\"editPosition\":\"bindData.isLiked\"}";
    final String commentCountOperation = "{\"editPosition\":\"bindData.likeCount\"}";
    /**
     * Path of the like resource id inside an item's root JSON; getViewIndex compares it with the
     * id being deleted.
     */
    final String postIdOperation = "{\"editPosition\":\"actions.doLikeParam.resourceId\"}";

    /**
     * Returns the position of the first adapter item whose like resource id equals postId, or -1
     * when none matches; items whose lookup throws are skipped.
     */
    public int getViewIndex(String postId) {
        List<DataNode.ComponentItem> bundles = mTbRender.getAdapter().getData();
        for (int i=0; i<bundles.size(); i++) {
            try {
                DataNode.ComponentItem oldBundle = bundles.get(i);
                String oldId = OpUtils.getOpValue(oldBundle.rootJson, postIdOperation);
                if (TextUtils.equals(postId, oldId)) {
                    return i;
                }
            } catch (Exception e) {

            }
        }
        return -1;
    }

    /**
     * Takes item 0 of the event data as the input parameters and the dinamic context index as the
     * list position to update once the reply succeeds.
     */
    private void handleReplyCommit(final DynamicEvent dynamicEvent) {
        if (dynamicEvent.mParam.data instanceof ArrayList && dynamicEvent.mParam.dinamicContext != null) {
            final JSONObject actionParam = (JSONObject) ((ArrayList) dynamicEvent.mParam.data).get(0);
            final int index = dynamicEvent.mParam.dinamicContext.index;
            // Replaces the single shared callback, so this success branch applies to this reply
            // until another input sets its own callback.
            CommentBizComponent.getInstance().setRequestCallback(new CallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    IHomeToast.makeText(CommentDialogActivity.this,getResources().getString(R.string.cmy_str_comment_success),Toast.LENGTH_SHORT).show();
                    CommentBizComponent.getInstance().dismiss();
                    JSONObject dataJson = response.getJSONObject("resultDict").getJSONObject("data").getJSONObject("model");
                    modifyReplyItemUI(dataJson, dynamicEvent,actionParam, index);
                    // The total rises by one per reply, so "7" becomes "8".
                    commentTotalNum = String.valueOf(Integer.parseInt(commentTotalNum) + 1);
                    isCountChanged = true;
                    updateTotalNum();
                }

                @Override
                public void onFail(JSONObject response) {
                    IHomeToast.makeText(CommentDialogActivity.this,getResources().getString(R.string.cmy_str_comment_fail),Toast.LENGTH_SHORT).show();
                }
            });

            // Each value in actionParam must be a String, because the converter casts every entry;
            // the resulting map is what the input component receives.
            HashMap<String, String> param = ModelUtils.convertJSONObject(actionParam, new EntryConverter<String>() {
                @Override
                public String convert(Object entryValue) {
                    return (String) entryValue;
                }
            });
            CommentBizComponentHelper.show(getWindow().getDecorView(), param, true);
        }
    }

    /**
     * Inserts the new reply at the head of the item's replys array by mutating the bound data in
     * place. It then writes replyCount plus one at the path given by the action's countOperation,
     * so a count of 2 is stored as "3".
     */
    private void modifyReplyItemUI(JSONObject dataJson, DynamicEvent dynamicEvent, JSONObject actionParam, int index) {
        final BindDataItem bindDataItem = dynamicEvent.mParam.dinamicContext.item.bindDataItem;
        bindDataItem.bindData.getJSONArray("replys").add(0, dataJson);
        int replyCount = bindDataItem.bindData.getIntValue("replyCount");
        DataModelOperation replyCountDataOp = new DataModelOperation(
                actionParam.getJSONObject("countOperation"),
                String.valueOf(replyCount + 1));
        ArrayList<DataModelOperation> operationList = new ArrayList<>();
        operationList.add(replyCountDataOp);
        // modifyData applies the count change at the item's position; the replys insertion above
        // rides along because it changed the same bound object.
        mTbRender.modifyData(index, operationList);
    }

    /**
     * 页面出错信息
     */
    private void showErrorrView() {
        // Hides the list and offers a refresh button that repeats the first-page load; the texts
        // here are fixed strings, not resources.
        errorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        errorView.setErrorImg(R.drawable.icon_net_error);
        errorView.setErrorTv("网络不畅通，刷新试试");
        errorView.setErrorBtnTv("点击刷新");
        errorView.setErrorBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCommentData();
            }
        });
    }

    /**
     * Same swap as the error view, but the button is hidden, so this state offers no retry of its
     * own.
     */
    private void showNoContentView() {
        errorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        errorView.setErrorImg(R.drawable.icon_no_publish_authors);
        errorView.setErrorTv(getResources().getString(R.string.cmy_str_no_comment));
        errorView.hideErrorBtn();
    }

    /**
     * Runs at the start of each successful load, so a retry or a reload after replying restores
     * the list.
     */
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Created in onCreate, then cancelled and cleared in finish.
     */
    private Timer timer;
    /**
     * Set by loads and edits; finish broadcasts the total only when it is true.
     */
    private boolean isCountChanged = false;

    @Override
    public void finish() {
        // The broadcast goes out first, carrying the same total the caller then receives as the
        // result.
        sendBroadcast();
        Intent intent = new Intent();
        // The caller always receives the final total under commentNum, whether or not the changed
        // flag is set.
        intent.putExtra("commentNum", commentTotalNum);
        setResult(RESULT_OK, intent);
        super.finish();
        // Replaces the closing transition with the slide animations.
        overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePageActionReceiver);
        // Closes the shared comment input as well, since the singleton would otherwise remain open
        // after the dialog.
        CommentBizComponent.getInstance().dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Announces the total twice, as the local PARAMS_COMMENT_UPDATE broadcast and as a
     * CommunityBizEvent on the application's event center, but only after a load or edit set
     * isCountChanged.
     */
    private void sendBroadcast() {
        if (isCountChanged) {
            Intent intent = new Intent("PARAMS_COMMENT_UPDATE");
            intent.putExtra("commentNum", commentTotalNum);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            CommunityBizEvent event = new CommunityBizEvent(CommunityDyEventDef.EVENT_ID_COMMENT_JS_CALLBACK, commentTotalNum);
            EventCenterCluster.getInstance(Globals.getApplication()).postEvent(event);
        }
    }
}
