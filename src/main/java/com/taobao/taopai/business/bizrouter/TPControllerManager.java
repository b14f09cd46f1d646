/*
 * Routes a capture flow through pages described by workflow definitions loaded from the app's
 * assets. On first use it reads every asset under "dsl" whose name has the workflow prefix and
 * parses each into a repository keyed by scene. A cursor marks the current node in the workflow
 * for the scene taken from the launching intent. next() and nextTo() move the cursor forward and
 * open pages through the navigation adapter; the stack's result callback moves it back and runs
 * queued transactions as results return. When the entrance page gets a result, the shared instance
 * clears itself, so the next getInstance call rebuilds it.
 */
package com.taobao.taopai.business.bizrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.taopai.business.bizrouter.dsl.TPLinkedList;
import com.taobao.taopai.business.bizrouter.dsl.Workflow;
import com.taobao.taopai.business.bizrouter.dsl.WorkflowNode;
import com.taobao.taopai.business.bizrouter.dsl.WorkflowParser;
import com.taobao.taopai.business.bizrouter.dsl.WorkflowRepo;
import com.taobao.taopai.business.bizrouter.interceptor.InterceptorEngine;
import com.taobao.taopai.business.bizrouter.transaction.PopAllRouterTransaction;
import com.taobao.taopai.business.bizrouter.transaction.RouterTransaction;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.AssetUtil;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TPControllerManager {

    public final static String TAG = "TPControllerManager";

    public final static String WORKFLOW_DSL_PREFIX = "taopai_workflow_";

    public final static String WORKFLOW_DSL_DIR_NAME = "dsl";

    public static boolean forceDegradeDSL = false;

    /**
     * The single shared manager. getInstance creates it and destroySelf clears it, after which
     * workflows are loaded again on the next getInstance call.
     */
    private static TPControllerManager instance;

    private static ConcurrentHashMap<String, TPControllerManager> instanceMap = new ConcurrentHashMap<>();

    private BizRouterActivityStack stack;

    private TaopaiParams mTaopaiParams;
    private InterceptorEngine interceptorEngine;

    private TPConfiguration tpConfiguration;

    private WorkflowRepo workflowRepo;

    private WorkflowParser workflowParser;

    /**
     * Link of the node for the page shown now. Null means not yet placed, and next() then starts
     * from the workflow's peekLink().
     */
    private TPLinkedList.Link<WorkflowNode> cursor = null;

    /**
     * The activity last passed to getInstance. Navigation starts from it, and addResult and popAll
     * set its result.
     */
    private Activity activity;

    /**
     * Builds a stack only if none exists; init normally creates it first. Host activities forward
     * onActivityResult to the returned callback.
     */
    public ControllerCallback getControllerCallback() {
        if (stack == null) {
            stack = new BizRouterActivityStack();
        }
        return stack.getCtrlCallback();
    }

    /**
     * Turns the start node's page name into a URL, asks the package manager which activity in this
     * package handles ACTION_VIEW for it, and compares class names. With no workflow for the
     * scene, any non-null activity counts as the entrance. A null activity gives false.
     */
    public boolean isEntranceActivity(Activity activity){
        if(activity!=null){
            Workflow workflow = workflowRepo.getWorkflow(mTaopaiParams.scene);
            if(workflow==null){
                return true;
            }
            String startActivityUrl = WorkflowParser.page2Url(workflow.getStartNode().pageName);

            Uri uri = Uri.parse(startActivityUrl);
            Intent intent = new Intent( Intent.ACTION_VIEW , uri ) ;
            intent.setPackage( activity.getPackageName());
            intent.setData(uri);
            ResolveInfo resolveInfo = activity.getApplicationContext().getPackageManager().resolveActivity(intent,0);
            if(activity.getClass().getName().equals(resolveInfo.activityInfo.name)){
                return true;
            }else{
                Log.d("dlytest",resolveInfo.activityInfo.name);
            }
        }
        return false;
    }

    /**
     * Queues router transactions and applies them as results come back down the chain of
     * activities.
     */
    public class BizRouterActivityStack {

        private ConcurrentLinkedQueue<RouterTransaction> transactionQueue;

        private ControllerCallback ctrlCallback;

        public ControllerCallback getCtrlCallback() {
            return ctrlCallback;
        }

        private Activity lastActivity = null;

        public BizRouterActivityStack() {
            transactionQueue = new ConcurrentLinkedQueue<>();
            ctrlCallback = new ControllerCallback() {
                @Override
                public void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
                    if (cursor!=null) {
                        TPLinkedList.Link<WorkflowNode> previous = cursor.previous();
                        if (previous!=null && previous.data != null && !TextUtils.isEmpty(previous.data.pageUrl) &&
                                isActivityMatchName(previous.data.pageUrl, activity)) {
                            cursor = cursor.previous();
                            if (cursor.data != null && cursor.data.pageName != null) {
                                Log.d(TAG, "back to previous: " + cursor.data.pageName);
                            }
                        }
                    }
                    // Only the head transaction runs. It is polled only once it reports finished,
                    // so an unfinished one runs again on the next result that arrives.
                    if (!transactionQueue.isEmpty()) {
                        RouterTransaction rt = transactionQueue.peek();
                        if (rt != null) {
                            rt.execute(requestCode, resultCode, data, activity);
                            if (rt.isFinished()) {
                                transactionQueue.poll();
                            }
                            // A result reaching the entrance activity ends the flow and clears the
                            // shared instance. Any other activity is remembered instead.
                            if (isEntranceActivity(activity)) {
                                TPControllerManager.this.destroySelf();
                            } else {
                                lastActivity = activity;
                            }
                        }
                    }
                }
            };
        }

        /**
         * Uses the same package-manager resolution as isEntranceActivity, so a URL matches an
         * activity only if this package resolves the URL to that exact class.
         */
        private boolean isActivityMatchName(String url, Activity activity) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(activity.getPackageName());
            intent.setData(uri);
            ResolveInfo resolveInfo = activity.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (activity.getClass().getName().equals(resolveInfo.activityInfo.name)) {
                return true;
            }
            return false;
        }

        // Pop
        private boolean isAtStackTop(Activity activity) {
            return true;
        }

        /**
         * Queues the pop-all transaction before finishing, so it is waiting when the caller's
         * onActivityResult fires. The result is RESULT_OK with the activity's own intent, which
         * carries any extras added by addResult.
         */
        public void popAll(Activity activity) {
            if (isAtStackTop(activity)) {
                PopAllRouterTransaction prt = new PopAllRouterTransaction();
                transactionQueue.add(prt);
                Intent intent = activity.getIntent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

        }

        public void destroy() {
            if (transactionQueue != null) {
                transactionQueue.clear();
            }
            lastActivity = null;
        }

    }

    public interface ControllerCallback {
        void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);
    }

    /**
     * Double-checked locking builds the instance once and reads scene params from that first
     * activity's intent. Every call rebinds the current activity and the stack's last activity, so
     * callers must pass the activity now in front.
     */
    public static TPControllerManager getInstance(@NonNull Activity activity) {
        if (TPControllerManager.instance == null) {
            synchronized (TPControllerManager.class) {
                if (TPControllerManager.instance == null) {
                    TPControllerManager.instance = new TPControllerManager(activity);
                    Intent intent = activity.getIntent();
                    instance.initParams(intent);
                }
            }
        }
        instance.activity = activity;
        instance.stack.lastActivity = activity;
        return instance;
    }


    private TPControllerManager(Activity activity) {
        init(activity);
    }

    /**
     * Parses TaopaiParams from the intent's data URI. Without data the params stay unchanged,
     * which is null right after creation.
     */
    public void initParams(Intent intent){
        if (intent != null && intent.getData() != null) {
            mTaopaiParams = TaopaiParams.from(intent.getData());
        }
    }


    /**
     * Clears the queued transactions, cursor and activity of the static instance, then drops the
     * static reference itself.
     */
    public void destroySelf() {
        if (stack != null) {
            stack.destroy();
        }
        TPControllerManager.instance.cursor = null;
        TPControllerManager.instance.activity = null;
        TPControllerManager.instance = null;
    }
    /**
     * Merges the bundle into the current activity's intent and sets RESULT_OK. A null bundle still
     * sets the result, with the intent unchanged.
     */
    public void addResult(Bundle bundle) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    public void popAll() {
        if (stack != null) {
            if (activity != null) {
                stack.popAll(activity);
            }
        }
    }

    /**
     * Ends the flow by popping every page; next() calls it when it reaches an "end" node.
     */
    public void exit() {
        popAll();
    }


    /**
     * Files that fail to read or are empty are skipped. Each remaining file is parsed into
     * workflowRepo, so later files add their workflows to the same repository.
     */
    private void init(Activity activity) {
        interceptorEngine = new InterceptorEngine();
        stack = new BizRouterActivityStack();
        workflowRepo = new WorkflowRepo();
        workflowParser = new WorkflowParser();

        ArrayList<String> bizJsons = scanWorkflowJson(activity);
        for(String fileName: bizJsons){
            String workflowStr;
            try{
                workflowStr = AssetUtil.getString(activity.getAssets(),
                        ""+TPControllerManager.WORKFLOW_DSL_DIR_NAME+"/"+fileName);
            }catch (IOException e){
                ThrowableExtension.printStackTrace(e);
                continue;
            }

            if (TextUtils.isEmpty(workflowStr)) {
                continue;
            }
            workflowParser.parse(workflowRepo, workflowStr);
        }
        tpConfiguration = new TPConfiguration();
        tpConfiguration.fetchConfig();
    }

    /**
     * Keeps only names starting with the prefix. For example, "taopai_workflow_a.json" is kept and
     * "other.json" is dropped. If listing fails, the list is empty and no workflows load.
     */
    private ArrayList<String> scanWorkflowJson(Context context){
        ArrayList<String> validFileNames = new ArrayList<>(8);
        String[] fileNames = null;
        try {
            fileNames = context.getAssets().list(WORKFLOW_DSL_DIR_NAME);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if(fileNames!=null) {
            for (String fileName : fileNames) {
                if (!TextUtils.isEmpty(fileName)) {
                    if (fileName.startsWith(WORKFLOW_DSL_PREFIX)) {
                        validFileNames.add(fileName);
                    }
                }
            }
        }
        return validFileNames;
    }

    /**
     * True when a workflow was loaded for the scene given in the launch params.
     */
    public boolean hasScene(){
        return workflowRepo.getWorkflow(mTaopaiParams.scene)!=null;
    }
    /**
     * Opens the URL with request code RESULT_FIRST_USER but leaves the cursor where it is.
     * Navigation errors are printed and ignored.
     */
    public void nextTo(String url, Bundle bundle) {
        try {
            TPAdapterInstance.mNavAdapter.navigation(activity).forResult(Activity.RESULT_FIRST_USER)
                    .putExtra(bundle).start(url);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    public void nextTo(String url, Bundle bundle, int requestCode){
        nextTo(url,bundle,requestCode,0);
    }
    /**
     * After a successful start, walks the scene's workflow from peekLink() and moves the cursor to
     * the first node whose URL has the same host and path. The loop stops before the last link and
     * before any link with no next, so those nodes are never matched. If nothing matches, the
     * cursor stays put; if navigation fails, the method returns before the walk.
     */
    public void nextTo(String url, Bundle bundle, int requestCode, int addFlags) {
        try {
            TPAdapterInstance.mNavAdapter.navigation(activity).addFlags(addFlags).forResult(requestCode)
                    .putExtra(bundle).start(url);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return;
        }

        Workflow workflow = workflowRepo.getWorkflow(mTaopaiParams.scene);
        if (workflow != null) {
            TPLinkedList.Link<WorkflowNode> tmpCursor = workflow.peekLink();
            while (tmpCursor.next() != null && tmpCursor != workflow.getLastLink()) {
                if (tmpCursor.data != null && !TextUtils.isEmpty(tmpCursor.data.pageUrl) &&
                        isTargetUrlMatchName(tmpCursor.data.pageUrl, url)) {
                    cursor = tmpCursor;
                    return;
                }
                tmpCursor = tmpCursor.next();
            }
        }
    }

    public boolean next() {
        return next(null);
    }

    public boolean next(Bundle bundle){
        return next(bundle, 0);
    }

    /**
     * Returns true only when it navigates or finishes the flow. It returns false with no workflow
     * for the scene, no following node, an interceptor veto or an empty URL for the next node.
     */
    public boolean next(Bundle bundle, int addFlags) {
        Workflow workflow = workflowRepo.getWorkflow(mTaopaiParams.scene);

        if (cursor == null) {
            if (workflow != null) cursor = workflow.peekLink();
            if (cursor == null) return false;
        }
        if (workflow == null) {
            return false;
        }

        TPLinkedList.Link<WorkflowNode> startLink = cursor;
        try {
            String currentPage = cursor.data.pageName;
            TPLinkedList.Link<WorkflowNode> nextLink = cursor.next();

            // The last link counts as the end even if its next() is not null.
            if (nextLink == null || cursor == workflow.getLastLink()) {
                return false;
            }

            String url = nextLink.data.pageUrl;
            String pageName = nextLink.data.pageName;
            // The interceptor sees both page names before the cursor moves, so a veto leaves the
            // position unchanged.
            boolean intercept = interceptorEngine.check(activity, currentPage, pageName);
            if (intercept) {
                return false;
            }

            if (TextUtils.isEmpty(url)) {
                return false;
            }

            cursor = nextLink;
            Log.d(TAG, "run to next: " + cursor.data.pageName);

            // An "end" URL is a marker, not a page: it sets the result and pops the flow instead
            // of navigating.
            if("end".equals(cursor.data.pageUrl)){
                addResult(bundle);
                exit();
                return true;
            }

            if(bundle == null){
                TPAdapterInstance.mNavAdapter.navigation(activity).addFlags(addFlags).forResult(Activity.RESULT_FIRST_USER).start(url);
            }else{
                TPAdapterInstance.mNavAdapter.navigation(activity).addFlags(addFlags).forResult(Activity.RESULT_FIRST_USER).putExtra(bundle).start(url);
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Any exception puts the cursor back on the link it held at entry, so a failed start
            // does not skip a node.
            cursor = startLink;
            return false;
        }
        return true;
    }

    private boolean isTargetUrlMatchName(String url, String targetUrl) {
        try {
            Uri uri = Uri.parse(url);
            Uri taregetUri = Uri.parse(targetUrl);
            if (uri.getHost().equals(taregetUri.getHost()) && uri.getPath().equals(taregetUri.getPath())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
