/*
 * Wraps a DinamicHolderCreator and adds background prefilling: for each item with a usable
 * template, it creates and binds a holder off the main thread and stores it in that template's
 * pool in TBViewHolderPool. Before it does this, the worker thread is made to report the main
 * looper as its own, and creation stops entirely if that step fails. The other methods delegate to
 * the creator, so types issued here and by direct calls share one numbering.
 */
package com.taobao.android.bifrost.refresh.viewhold;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.taobao.android.bifrost.core.DTemplateManagerWrapper;
import com.taobao.android.bifrost.core.Pools;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.refresh.viewhold.creater.DinamicHolderCreator;
import com.taobao.android.bifrost.refresh.viewhold.creater.IHolderCreator;
import com.taobao.android.bifrost.util.ArraysUtils;
import com.taobao.android.bifrost.util.LogUtils;
import com.taobao.android.dinamic.view.ViewResult;
import com.taobao.android.task.Coordinator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ViewHolderStub {

    public IHolderCreator dViewHolderCreator;

    public ViewHolderStub( Context context, String pageName) {
        dViewHolderCreator = new DinamicHolderCreator(context, pageName);
    }

    public void initViewHolders2Cache(final ArrayList<DataNode.ComponentItem> componentItems) {
        if (!ArraysUtils.isEmpty(componentItems)) {
            Coordinator.execute(new Runnable() {

                @Override
                public void run() {
                    // If the looper setup fails, no holder is created for any item.
                    boolean isHackSuccess = hackThreadLooper();
                    if(isHackSuccess){
                        final int len = componentItems.size();
                        for (int i = 0; i < len; i++) {
                            DataNode.ComponentItem item = componentItems.get(i);
                            // Items without a template, or whose view type resolves to
                            // TYPE_INVALIDATE, are skipped.
                            if (item.template == null) {
                                continue;
                            }

                            final int type = dViewHolderCreator.getViewType(item);
                            if (type == DinamicHolderCreator.TYPE_INVALIDATE) {
                                continue;
                            }

                            String templateKey = DTemplateManagerWrapper.getInstance().getTemplateKey(item.template.transfer2DinamicTemplate());
                            Pools.Pool<TBViewHolder> pool = TBViewHolderPool.getInstance().getViewPool(templateKey);
                            // Once a template's pool reports full, later items with that template
                            // are not built.
                            if (pool.isFull()) {
                                continue;
                            }
                            // A null parent is passed because no RecyclerView is involved here;
                            // the list index serves as the position, and the page node and
                            // business name are empty strings.
                            TBViewHolder holder = dViewHolderCreator.createViewHolder(null, type);
                            ViewResult result = holder.bindData(item, i, "", "");
                            // Only holders whose data bound successfully are pooled; the rest are
                            // dropped after logging.
                            if (result != null && result.isBindDataSuccess()) {
                                pool.put(holder);
                                LogUtils.e("CMYKit", "dinamic 子线程创建" + templateKey);
                            } else {
                                LogUtils.e("CMYKit", "dinamic 数据绑定失败" + templateKey);
                            }
                        }
                    }

                }
            }, 10);
        }
    }

    /**
     * Reads Looper's private static sThreadLocal by reflection and stores the main looper in it
     * for the calling thread, so Looper.myLooper() on this worker returns the main looper. The
     * argument to field.get is ignored because the field is static. Any exception, such as the
     * field being absent, returns false.
     */
    private boolean hackThreadLooper() {
        boolean isSuccess = true;
        try {
            //设置mainLooper而已
            Field field = Looper.class.getDeclaredField("sThreadLocal");
            field.setAccessible(true);
            Object object = field.get(Looper.getMainLooper());
            if (object instanceof ThreadLocal) {
                ThreadLocal<Looper> typedObject = (ThreadLocal) object;
                typedObject.set(Looper.getMainLooper());
            }

            new HashMap<>();
        } catch (Exception e) {
            LogUtils.e("CMYKit", " dinamic 设置MainLooper失败，异步创建view中止");
            isSuccess = false;
        }
        return isSuccess;
    }


    public TBViewHolder createViewHolder(ViewGroup parent, int type) {
        return dViewHolderCreator.createViewHolder(parent, type);
    }

    public int getViewType(DataNode.ComponentItem item) {
        return dViewHolderCreator.getViewType(item);
    }

}
