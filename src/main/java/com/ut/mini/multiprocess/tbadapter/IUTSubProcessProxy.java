/*
 * Declares the tracking calls a sub process makes and, nested inside, the remote form in which
 * they travel. The outer methods name a page by pageObjectHashCode alone. The nested
 * UTSubProcessMethod adds the caller's pid to the page-scoped calls, splits send, toUT and toUT2
 * into a Normal and a Ui variant, and tags each method with the ExecutorType it is declared to run
 * on. beginScene, updateScene and endScene all address a scene by its name, and endScene is the
 * only one that returns data.
 */
package com.ut.mini.multiprocess.tbadapter;

import android.content.Intent;

import com.taobao.process.interaction.annotation.DefaultImpl;
import com.taobao.process.interaction.annotation.Remote;
import com.taobao.process.interaction.annotation.ThreadType;
import com.taobao.process.interaction.common.Proxiable;
import com.taobao.process.interaction.extension.Extension;
import com.taobao.process.interaction.utils.executor.ExecutorType;

import java.util.Map;

@DefaultImpl("")
public interface IUTSubProcessProxy extends Proxiable {
    public void beginScene(String sceneName, Map<String, String> args, Map<String, String> eventContextMap);

    /**
     * This is the only outer method with a result, and its remote counterpart is the one method
     * declared SYNC, so the map comes back to the caller.
     */
    public Map<String, String> endScene(String sceneName);

    /**
     * The remote pageAppear takes these same values, with the pid added in front.
     */
    public void pageAppear(int pageObjectHashCode, String pageName, boolean isDoNotSkipFlag, Intent intent);

    public void pageDisAppear(int pageObjectHashCode);

    /**
     * This one outer send matches two remote methods, sendNormal and sendUi, which take the same
     * map and differ only in their ExecutorType.
     */
    public void send(Map<String, String> data);

    public void setH5Url(String url);

    public void setPageStatusCode(int pageObjectHashCode, int pageStatusCode);

    public void skipPage(int pageObjectHashCode);

    public void skipPageBack(int pageObjectHashCode);

    /**
     * The outer toUT and toUT2 take dataStr as a String, while all four remote variants take a
     * Map. The Normal variants carry no pid or page hash at all.
     */
    public void toUT(int pageObjectHashCode, String dataStr);

    public void toUT2(int pageObjectHashCode, String dataStr);

    public void updateNextPageProperties(Map<String, String> properties);

    public void updateNextPageUtparam(String pageUtparam);

    public void updateNextPageUtparamCnt(String pageUtparamCnt);

    public void updatePageName(int pageObjectHashCode, String pageName);

    public void updatePageProperties(int pageObjectHashCode, Map<String, String> properties);

    public void updatePageStatus(int pageObjectHashCode, int pageStatus);

    public void updatePageUrl(int pageObjectHashCode, String pageUrl);

    public void updatePageUtparam(int pageObjectHashCode, String pageUtparam);

    public void updateScene(String sceneName, Map<String, String> properties);

    @Remote
    public interface UTSubProcessMethod extends Extension {
        @ThreadType(ExecutorType.UI)
        void beginScene(String sceneName, Map<String, String> args, Map<String, String> eventContextMap);

        @ThreadType(ExecutorType.SYNC)
        Map<String, String> endScene(String sceneName);

        @ThreadType(ExecutorType.UI)
        void pageAppear(int pid, int pageObjectHashCode, String pageName, boolean isDoNotSkipFlag, Intent intent);

        @ThreadType(ExecutorType.UI)
        void pageDisAppear(int pid, int pageObjectHashCode);

        @ThreadType(ExecutorType.NORMAL)
        void sendNormal(Map<String, String> data);

        @ThreadType(ExecutorType.UI)
        void sendUi(Map<String, String> data);

        @ThreadType(ExecutorType.UI)
        void setH5Url(String url);

        @ThreadType(ExecutorType.UI)
        void setPageStatusCode(int pid, int pageObjectHashCode, int pageStatusCode);

        @ThreadType(ExecutorType.UI)
        void skipPage(int pid, int pageObjectHashCode);

        @ThreadType(ExecutorType.UI)
        void skipPageBack(int pid, int pageObjectHashCode);

        @ThreadType(ExecutorType.NORMAL)
        void toUT2Normal(Map<String, String> dataMap);

        @ThreadType(ExecutorType.UI)
        void toUT2Ui(int pid, int pageObjectHashCode, Map<String, String> dataMap);

        @ThreadType(ExecutorType.NORMAL)
        void toUTNormal(Map<String, String> dataMap);

        @ThreadType(ExecutorType.UI)
        void toUTUi(int pid, int pageObjectHashCode, Map<String, String> dataMap);

        @ThreadType(ExecutorType.UI)
        void updateNextPageProperties(Map<String, String> properties);

        @ThreadType(ExecutorType.UI)
        void updateNextPageUtparam(String pageUtparam);

        @ThreadType(ExecutorType.UI)
        void updateNextPageUtparamCnt(String pageUtparamCnt);

        @ThreadType(ExecutorType.UI)
        void updatePageName(int pid, int pageObjectHashCode, String pageName);

        @ThreadType(ExecutorType.UI)
        void updatePageProperties(int pid, int pageObjectHashCode, Map<String, String> properties);

        @ThreadType(ExecutorType.UI)
        void updatePageStatus(int pid, int pageObjectHashCode, int pageStatus);

        @ThreadType(ExecutorType.UI)
        void updatePageUrl(int pid, int pageObjectHashCode, String pageUrl);

        @ThreadType(ExecutorType.UI)
        void updatePageUtparam(int pid, int pageObjectHashCode, String pageUtparam);

        @ThreadType(ExecutorType.UI)
        void updateScene(String sceneName, Map<String, String> properties);
    }
}
