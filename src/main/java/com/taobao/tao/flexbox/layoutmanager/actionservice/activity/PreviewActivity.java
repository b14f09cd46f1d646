/*
 * Runs one ActionService test from the query parameters of the URI that launched the activity,
 * then prints the outcome to standard output. The "actype" parameter picks the mode. "register"
 * registers a module by JS URL, JS code or native class. "test" calls "module.func" with JSON
 * params. With no actype, a JS module is loaded from "url": if "module" is given it replaces that
 * module, otherwise it is registered under a timestamp name and one method is invoked. "wapp=true"
 * is handled before the shared ActionService instance is fetched.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tao.taobao.ocean.actionservice.R;
import com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService;
import com.taobao.tao.flexbox.layoutmanager.actionservice.core.Globals;

/**
 * native module 与 js 模块测试入口
 *
 */
public class PreviewActivity extends Activity {

    /**
     * Assigned only in the URL branch, before invokeAction runs, so the callbacks created there
     * print the chosen method name when they fire.
     */
    String methodName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);

        // Every later parameter is read from this URI's query string.
        Uri uri = getIntent().getData();
        String actype = uri.getQueryParameter("actype");

        // The literal comes first, so a missing parameter gives false, not an exception.
        if("true".equals(uri.getQueryParameter("wapp"))) {
            ActionService.enableWapp();
        }
        ActionService actionService = ActionService.getInstance();
        //Native方法测试&新注册
        if(actype != null) {
            if(actype.equals("register")) {

                //type
                String registerType = uri.getQueryParameter("registerType");
                //data
                String moduleData = Uri.decode(uri.getQueryParameter("moduleData"));
                //moduleName
                String moduleName= uri.getQueryParameter("module");

                // A null registerType becomes an empty string because switching on a null String
                // throws NullPointerException. An unknown or missing type matches no case and
                // registers nothing.
                switch (registerType == null ? "" : registerType) {
                    case "JSurl":
                        actionService.registerJSUrl(moduleName, moduleData);
                        break;
                    case "JScode":
                        actionService.registerJSCode(moduleName, moduleData);
                        break;
                    case "native":
                        // The data is split on ':'. "Foo" gives one part and is registered with
                        // null as the middle argument. "a:b" passes "a" and "b". Three or more
                        // parts match neither length check and register nothing.
                        String[] moduleDataArr = moduleData.split(":");

                        if (moduleDataArr.length == 1) {
                            actionService.registerNativeModule(moduleName,null, moduleDataArr[0]);
                        } else {
                            if (moduleDataArr.length == 2) {
                                actionService.registerNativeModule(moduleName, moduleDataArr[0], moduleDataArr[1]);
                            }
                        }
                        break;
                }
            } else if(actype.equals("test")) {
                String moduleName = uri.getQueryParameter("module");
                String actionName = uri.getQueryParameter("func");
                // The decoded params are parsed and cast to JSON, which covers both object and
                // array results.
                JSON params = (JSON)JSON.parse(Uri.decode(uri.getQueryParameter("params")));
                ActionService.ActionServiceContext actionContext = null;
                // The action name joins module and function with a dot, e.g. module=m and func=f
                // give "m.f". No context is supplied.
                actionService.callAction(moduleName + "." + actionName, actionContext, params, false, new ActionService.ActionServiceCallback() {
                    @Override
                    public void onFail(ActionService.ActionServiceContext actionContext, ActionService.ActionServiceError error) {
                        System.out.println("ActionService onFail " + methodName);
                        if (error != null) {
                            System.out.println(error.toString());
                        }
                    }

                    @Override
                    public void onSuccess(ActionService.ActionServiceContext actionContext, Object result) {
                        System.out.println("ActionService onSuccess " + methodName);
                        if (result != null) {
                            System.out.println(result.toString());
                        }
                    }
                });
            }
        } else {
            //js测试
            String url = getIntent().getData().getQueryParameter("url");
            // With a missing or empty url, a toast is shown on the application context and the
            // activity finishes. The return stops the rest of onCreate.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(Globals.getAppContext(), "module url is Null",
                        Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            //预发模块覆盖
            String moduleName = getIntent().getData().getQueryParameter("module");
            // When a module name is present, only the override happens and no method is invoked.
            if(moduleName != null) {
                Toast.makeText(this, "注册模块只在预发环境有效", Toast.LENGTH_SHORT).show();
                actionService.overrideModule(moduleName, url);
            } else {
                // The current time in milliseconds serves as the module name. The same string is
                // reused as the action prefix below, so the invocation targets the module just
                // registered.
                long date = System.currentTimeMillis();

                actionService.registerJSUrl(String.valueOf(date), url);
                methodName = getIntent().getData().getQueryParameter("method");
                // With no method parameter, the function named "test" is called.
                methodName = TextUtils.isEmpty(methodName) ? "test": methodName;

                String param = getIntent().getData().getQueryParameter("param");
                JSONObject params = null;
                // params stays null when param is absent or empty. Otherwise parseObject yields a
                // JSONObject.
                if(!TextUtils.isEmpty(param)) {
                    params = JSON.parseObject(param);
                }

                // The null is cast to ActionServiceContext so the call names its parameter type
                // explicitly.
                actionService.invokeAction(String.valueOf(date)+ "." + methodName, (ActionService.ActionServiceContext) null, params,
                        new ActionService.ActionServiceCallback() {

                            @Override
                            public void onFail(ActionService.ActionServiceContext actionContext,
                                          ActionService.ActionServiceError error) {
                                System.out.println("ActionService onFail " + methodName);
                                if (error != null) {
                                    System.out.println(error.toString());
                                }
                            }

                            @Override
                            public void onSuccess(ActionService.ActionServiceContext actionContext, Object result) {
                                System.out.println("ActionService onSuccess " + methodName);
                                if (result != null) {
                                    System.out.println(result.toString());
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
