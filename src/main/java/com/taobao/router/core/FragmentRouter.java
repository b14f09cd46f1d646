/*
 * Maps URLs to Fragment classes and routes intents either into the current activity's fragment
 * stack or back to the system. Modules register rules into one static map through addRouterRule,
 * which also copies every key into allRuleKeys. Every lookup goes through getMatchRuleKey, which
 * scans those keys and returns the matching pattern string. interceptor uses that match, together
 * with isMainTopActivity, to decide between rewriting the intent for a new launch and delivering,
 * pushing or loading the fragment in place. Rules must be registered before any lookup.
 */
package com.taobao.router.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.ihomed.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 本地路由能力
 *
 */

public class FragmentRouter {
    public static final String INTENT_KEY_ROUTE_URL = "router_route_url";
    /**
     * interceptor sets this to FROM_OUTER_ACTIVITY when it redirects to the container URL, and
     * BaseRouterAdapter reads it to keep its existing main-activity reference.
     */
    public static final String INTENT_KEY_FROM = "router_route_from";
    public static final String FROM_OUTER_ACTIVITY = "from_outer_activity";
    public static final String INTENT_KEY_TARGET = "target";
    public static final String URI_CHANGE_HEADER = "ihome://m.ihome.com/modifyPortrait";

    //每个模块都通过 {@link #addRouterRule(IRouterRulesCreator ruleCreator)} 将模块的路由规则添加进来
    private static Map<String, Class<? extends Fragment>> rules = new HashMap<>();

    /**
     * getMatchRuleKey iterates these keys. HashSet order is unspecified, so when several keys
     * share scheme, host and path, which one is checked first is not defined.
     */
    public static Set<String> allRuleKeys = new HashSet<>();

    /**
     * The creator writes straight into the shared map, so a key registered twice keeps the later
     * class. The key set is then refreshed from the whole map.
     */
    public static void addRouterRule(IRouterRulesCreator ruleCreator) {
        ruleCreator.initRule(rules);
        allRuleKeys.addAll(rules.keySet());
    }

    /**
     * 根据url匹配路由规则，创建对应的Fragment实例
     */
    public static ISupportFragment getMatchFragment(Context fromActivity, String targetUri) {

        ISupportFragment targetFragment = null;

        // If no rule matches, the key is an empty string, and the result stays null when the map
        // holds no class for the key.
        String rulePatternKey = getMatchRuleKey(targetUri);
        Class<? extends Fragment> rule = rules.get(rulePatternKey);
        if (rule != null) {
            try {
                // Needs a no-arg constructor. Instantiation failures are printed and the method
                // falls through to return null, while a class that is not an ISupportFragment
                // throws ClassCastException at the cast.
                Fragment newFragment = rule.newInstance();
                targetFragment = (ISupportFragment) newFragment;
                return targetFragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return targetFragment;
    }

    public static ISupportFragment getMatchFragment(Context fromActivity, Intent target) {

        ISupportFragment targetFragment = null;

        // An intent without data is matched as an empty URL.
        String fullUrl = "";
        if (target.getData() != null) {
            fullUrl = target.getData().toString();
        }

        String rulePatternKey = getMatchRuleKey(fullUrl);
        Class<? extends Fragment> rule = rules.get(rulePatternKey);
        if (rule != null) {
            try {
                Fragment newFragment = rule.newInstance();
                Bundle bundle = target.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (target.getExtras() != null) {
                    bundle.putAll(target.getExtras());
                }
                // The new fragment receives every intent extra plus the routed URL under
                // full_path.
                bundle.putString("full_path", fullUrl);
                newFragment.setArguments(bundle);
                targetFragment = (ISupportFragment) newFragment;
                return targetFragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return targetFragment;
    }

    private static String getMatchRuleKey(String targetUri) {
        if (targetUri != null) {

            Uri checkTargetUri = Uri.parse(targetUri);
            String checkTargetUriScheme = checkTargetUri.getScheme();
            String checkTargetUriHost = checkTargetUri.getHost();
            String checkTargetUriPath = checkTargetUri.getPath();
            Set<String> checkTargetUriParameterNames = checkTargetUri.getQueryParameterNames();

            // Keys are parsed again on each call, and the first key whose scheme, host and path
            // agree decides the result.
            for (String ruleKey : allRuleKeys) {
                Uri ruleUri = Uri.parse(ruleKey);
                if (!(equalsIgnoreCase(ruleUri.getScheme(), checkTargetUriScheme) || equalsIgnoreCase("http", checkTargetUriScheme) || equalsIgnoreCase("https", checkTargetUriScheme))) {
                    continue;
                }
                // A rule whose host or path is null never matches, because equalsIgnoreCase
                // returns false for a null first argument.
                if (!equalsIgnoreCase(ruleUri.getHost(), checkTargetUriHost)) {
                    continue;
                }
                if (!equalsIgnoreCase(ruleUri.getPath(), checkTargetUriPath)) {
                    continue;
                }
                Set<String> queryParameterNames = ruleUri.getQueryParameterNames();
                Set<String> ruleParameterNames = new HashSet<>(queryParameterNames);
                // 如果路由规则 queryParameterName [width] [height] 以[]括号包含，则忽略该参数名称的匹配
                Iterator<String> iterator = ruleParameterNames.iterator();
                while (iterator.hasNext()) {
                    String parName = iterator.next();
                    if (parName != null && parName.startsWith("[") && parName.endsWith("]")) {
                        iterator.remove();
                    }
                }
                if (checkTargetUriParameterNames.containsAll(ruleParameterNames)) {
                    return ruleKey;
                }
                // 路径匹配但参数不满足时，不再继续查找
                break;
            }
        }
        // Also returned for a null target.
        return "";
    }

    // 第一个参数为null时返回false，否则忽略大小写比较
    public static boolean equalsIgnoreCase(String value1, String value2) {
        return value1 == null ? false : (value1 == value2 ? true : value1.equalsIgnoreCase(value2));
    }

    /**
     * Returns null for a null or empty URI or when nothing matches; otherwise returns the class
     * registered under the matched key.
     */
    public static Class<? extends ISupportFragment> getMatchFragmentClass(Uri targetUri) {
        Class matchFragmentClass = null;
        if (targetUri == null || TextUtils.isEmpty(targetUri.toString())) {
            return null;
        } else {
            String targetUriStr = targetUri.toString();
            String rulePatternKey = getMatchRuleKey(targetUriStr);
            matchFragmentClass = rules.get(rulePatternKey);
        }
        return matchFragmentClass;
    }

    /**
     *
     * @param isMainTabFregment 目标是否为主页内的tab
     * @return true表示intent交由系统继续处理，false表示已在当前Activity内处理
     */
    public static boolean interceptor(ISupportActivity activity, Intent intent, boolean isMainTabFregment) {
        // The activity passed in must also be an Android Context for this cast to succeed.
        Context context = (Context) activity;

        Log.d("NavHooker", intent.getData() != null ? intent.getData().toString() : "");

        Uri targetUri = intent.getData();
        // A URL with no registered route, or no URL at all, is left to the system by returning
        // true.
        if (targetUri != null) {
            Class begingFragment = getMatchFragmentClass(targetUri);
            if (begingFragment == null) {
                return true;
            }
        } else {
            return true;
        }

        //第一步，判断main是否在栈顶
        if (!isMainTopActivity(context, activity)&&isMainTabFregment) {
            //首先获取到启动的homeai_root_main_activity;
            ComponentName cn = new ComponentName(context.getApplicationContext().getPackageName(),
                    activity.getClass().getName());

            // For a main-tab target when this activity is not top of the task, the intent is
            // retargeted to this activity's class. CLEAR_TOP together with SINGLE_TOP brings an
            // existing instance forward with the new data instead of stacking another copy.
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return true;
        } else if(!isMainTopActivity(context, activity)){
            // Any other target reached while not on top is rewrapped. The data becomes the
            // container URL, the original URL travels in the target extra, and the outer-route
            // marker tells BaseRouterAdapter not to drop its main-activity reference.
            String tartget = intent.getDataString();

            intent.setData(Uri.parse("ihome://m.ihome.com/container"));
            intent.putExtra("target", tartget);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(FragmentRouter.INTENT_KEY_FROM, FragmentRouter.FROM_OUTER_ACTIVITY);
            return true;
        } else {
            //第三步，栈顶fragment与目标一致时直接交给它处理

            ISupportFragment toActiveFragment = activity.getTopFragment();

            // A target carrying a tab query parameter counts as the same destination when the top
            // fragment is the class routed for main?tab=home, so tab switches reuse that fragment.
            boolean isTabHome = false;
            //带tab参数且栈顶为主页时，视为同一目标
            if (!TextUtils.isEmpty(targetUri.getQueryParameter("tab"))
                    && toActiveFragment != null
                    && toActiveFragment.getClass() == getMatchFragmentClass(Uri.parse("ihome://m.ihome.com/main?tab=home"))) {
                isTabHome = true;
            }

            // A target of the same class is not recreated. The existing fragment gets the intent
            // extras plus full_path through onNewBundle, and the intent is consumed.
            if (toActiveFragment != null && (toActiveFragment.getClass() == getMatchFragmentClass(targetUri) || isTabHome)) {//现在栈顶的就是fragmet，不管，直接处理
                ISupportFragment homeFragmentBase = toActiveFragment;
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("full_path", targetUri.toString());
                homeFragmentBase.onNewBundle(bundle);
                return false;
            }

            //第四步，栈里面的跳转
            ISupportFragment targetFragment = getMatchFragment(context, intent);
            // If instantiation fails, targetFragment is null, nothing is shown, and the method
            // still returns false.
            if (targetFragment != null) {
                //push a fragment
                if (toActiveFragment != null) {
                    // The home fragment replaces the current top via startWithPop rather than
                    // being pushed above it; other targets are pushed with start.
                    if (targetFragment.getClass() == getMatchFragmentClass(Uri.parse("ihome://m.ihome.com/main?tab=home"))) {
                        toActiveFragment.startWithPop(targetFragment);
                    } else {
                        toActiveFragment.start(targetFragment);
                    }
                } else {
                    // With an empty stack, the target becomes the root inside the activity's
                    // container layout.
                    activity.loadRootFragment(R.id.homeai_root_main_activity_fl_container, targetFragment);
                }
            }
        }
        return false;
    }

    /**
     * Compares the class name of the top activity in the most recent task with the given
     * activity's class. A null ActivityManager or a NullPointerException while reading the task
     * yields false. interceptor may call this twice per intent, and each call queries the system
     * again.
     */
    private static boolean isMainTopActivity(Context context, ISupportActivity activity) {
        boolean isAlive;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            String topActivity;
            String mainActivityClassName;
            try {
                topActivity = am.getRunningTasks(1).get(0).topActivity.getClassName();
                mainActivityClassName = activity.getClass().getName();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return false;
            }

            isAlive = mainActivityClassName.equals(topActivity);
        } else {
            isAlive = false;
        }
        return isAlive;
    }
}
