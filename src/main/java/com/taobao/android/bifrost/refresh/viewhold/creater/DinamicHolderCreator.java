/*
 * Maps Dinamic templates to RecyclerView view types and builds holders for those types.
 * getViewType resolves an item's template to the exact template the template manager holds, keys
 * it, and gives each distinct key one integer type. It also records the template under that type,
 * which is the only map createViewHolder reads. Missing templates, unknown types and failed
 * renders all yield a holder wrapping a bare View.
 */
package com.taobao.android.bifrost.refresh.viewhold.creater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.bifrost.core.DTemplateManagerWrapper;
import com.taobao.android.bifrost.core.DinamicHelper;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.refresh.viewhold.TBViewHolder;
import com.taobao.android.bifrost.util.LogUtils;
import com.taobao.android.dinamic.DViewGenerator;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.view.ViewResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DinamicHolderCreator implements IHolderCreator {
    public Map<Integer, DinamicTemplate> mTemplateHashMap = new ConcurrentHashMap<>();
    public Map<String, Integer> mViewTypeHashMap = new ConcurrentHashMap<>();
    /**
     * Types are handed out with incrementAndGet, so the first key gets 1 and the next distinct key
     * gets 2; they never collide with TYPE_INVALIDATE.
     */
    public AtomicInteger mViewTypeCounter = new AtomicInteger(0);
    private DViewGenerator mViewGenerator;
    private Context mContext;
    private String mPageName;

    public static final String TAG = "DinamicHolderCreator";
    public static final int TYPE_INVALIDATE = -1;

    public DinamicHolderCreator( Context context, String pageName) {
        mViewGenerator = DinamicHelper.getViewGenerator();
        mContext = context;
        mPageName = pageName;
    }

    @Override
    public int getViewType(DataNode.ComponentItem item) {
        LogUtils.e("luanxuan", "getViewType");
        if (item.template == null) {
            return TYPE_INVALIDATE;
        }
        DinamicTemplate template = item.template.transfer2DinamicTemplate();
        DinamicTemplate keyTemplate = DTemplateManagerWrapper.getInstance().fetchExactTemplate(template);
        String key = DTemplateManagerWrapper.getInstance().getTemplateKey(keyTemplate);
        return checkKeyTemplate(template, keyTemplate, key);
    }

    public int checkKeyTemplate(DinamicTemplate rawTemplate, DinamicTemplate keyTemplate, @NonNull String key) {
        // An unresolved template maps to -1, which createViewHolder turns into a placeholder
        // holder.
        if (keyTemplate == null) {
            LogUtils.e(TAG, "dinamic 模板视图类型解析失败" + key);
            return TYPE_INVALIDATE;
        }
        // Lock-free fast path for keys that already have a type.
        Integer type = mViewTypeHashMap.get(key);
        if (type != null) {
            LogUtils.e(TAG, "dinamic 存在相同viewType类型" + key);

            return type;
        } else {
            LogUtils.e("luanxuan", "checkKeyTemplate: put");
            // The key is re-read under the lock so two threads seeing the same new key do not both
            // draw a number. For example, the first key gets 1, a second key 2, and the first key
            // again returns 1.
            synchronized (this) {
                type = mViewTypeHashMap.get(key);
                if (type == null) {
                    type = mViewTypeCounter.incrementAndGet();
                    // The template is stored before the key mapping, so any thread that finds the
                    // type by key also finds its template.
                    mTemplateHashMap.put(type, keyTemplate);
                    mViewTypeHashMap.put(key, type);
                }
            }
            return type;
        }
    }

    @Override
    public TBViewHolder createViewHolder(ViewGroup parent, int type) {
        // Type -1, or a type this creator never assigned, finds no template and falls back to the
        // placeholder.
        DinamicTemplate dTemplate = mTemplateHashMap.get(type);
        TBViewHolder holder = null;
        if (dTemplate == null) {
            holder = createDefaultViewHolder();
        } else {
            LogUtils.e("luanxuan", "createViewHolder: " + dTemplate.name);
            holder = createViewHold(parent, dTemplate);
        }
        return holder;
    }

    private TBViewHolder createViewHold(ViewGroup parent, DinamicTemplate dTemplate) {
        View view = null;
        TBViewHolder holder = null;
        String key = DTemplateManagerWrapper.getInstance().getTemplateKey(dTemplate);
        // The view is inflated with the creator's own context and the given parent.
        ViewResult viewResult = mViewGenerator.createView(mContext, parent, dTemplate);
        // A null result or a failed render both fall back to the placeholder holder.
        if (viewResult != null && viewResult.isRenderSuccess()) {
            view = viewResult.getView();
            holder = new TBViewHolder(view);
            LogUtils.e(TAG, "dinamic 主线程创建" + "--获取到了" + key);
        } else {
            new HashMap<>();
            holder = createDefaultViewHolder();
        }
        return holder;
    }

    /**
     * The holder wraps an empty View, so callers always receive a non-null holder.
     */
    private TBViewHolder createDefaultViewHolder() {
        View view = new View(mContext);
        return  new TBViewHolder(view);
    }

}
