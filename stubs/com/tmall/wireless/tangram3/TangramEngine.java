/**
 * Stand-in for the Tangram layout engine's TangramEngine: the page engine. It hands out the
 * services registered by type, parses a page's JSON into cards with its data parser, and shows the
 * cards in a RecyclerView through its adapter and the registered render services.
 */
package com.tmall.wireless.tangram3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONArray;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.dataparser.concrete.PojoDataParser;
import com.tmall.wireless.tangram3.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram3.support.CellSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TangramEngine implements ServiceManager {
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<ElementRenderService> renderServices;
    private final PojoDataParser dataParser;
    private final VirtualLayoutManager layoutManager;
    private final PojoGroupBasicAdapter adapter;

    TangramEngine(Context context, PojoDataParser dataParser, List<ElementRenderService> renderServices) {
        this.dataParser = dataParser;
        this.renderServices = renderServices;
        MVHelper mvHelper = new MVHelper();
        dataParser.setMVHelper(mvHelper);
        // This stub registers only MVHelper and BusSupport here and creates no card or cell
        // resolvers, unlike the library's engine, which comes with its built-in resolvers and
        // supports; CellSupport, for one, stays null here until a caller registers it.
        register(MVHelper.class, mvHelper);
        register(com.tmall.wireless.tangram3.eventbus.BusSupport.class, new com.tmall.wireless.tangram3.eventbus.BusSupport());
        layoutManager = new VirtualLayoutManager(context);
        adapter = new PojoGroupBasicAdapter(context, new PojoGroupBasicAdapter.Host() {
            @Override
            public MVHelper mvHelper() {
                return getService(MVHelper.class);
            }

            @Override
            public CellSupport cellSupport() {
                return getService(CellSupport.class);
            }

            @Override
            public ElementRenderService renderService(ComponentInfo componentInfo) {
                return findRenderService(componentInfo);
            }
        });
    }

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @Override
    public <T> T getService(Class<T> type) {
        Object service = services.get(type);
        return service == null ? null : type.cast(service);
    }

    public VirtualLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public PojoGroupBasicAdapter getGroupBasicAdapter() {
        return adapter;
    }

    /** Shows the cards in recyclerView; the render services start here, once every support is registered. */
    public void bindView(RecyclerView recyclerView) {
        for (ElementRenderService renderService : renderServices) {
            renderService.init(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public List<Card> parseData(JSONArray data) {
        List<Card> cards = dataParser.parseGroup(data, this);
        List<ComponentInfo> parsed = new ArrayList<>(getService(MVHelper.class).renderManager().getComponentInfoMap().values());
        for (ComponentInfo info : parsed) {
            ElementRenderService renderService = findRenderService(info);
            if (renderService != null) {
                renderService.onParseComponentInfo(info);
            }
        }
        for (ElementRenderService renderService : renderServices) {
            renderService.onDownloadComponentInfo(parsed);
        }
        return cards;
    }

    public void setData(JSONArray data) {
        adapter.setGroups(parseData(data));
    }

    public void appendBatchWith(List<Card> cards) {
        adapter.appendGroups(cards);
    }

    public void refresh() {
        adapter.refresh();
    }

    private ElementRenderService findRenderService(ComponentInfo componentInfo) {
        for (ElementRenderService renderService : renderServices) {
            if (componentInfo != null && renderService.getSDKBizName().equals(componentInfo.getType())) {
                return renderService;
            }
        }
        return null;
    }
}
