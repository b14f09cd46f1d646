/** Stand-in for the DinamicX container's DXContainerEngineContext: what one engine keeps (config, renders, handlers, exposure, model lookup). */
package com.taobao.android.dxcontainer;

import android.content.Context;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.render.DXContainerRenderManager;
import com.taobao.android.dxcontainer.render.IDXContainerRender;
import com.taobao.android.dxcontainer.render.TabContentRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one engine's context and config, with three maps from a long identifier to a data parser,
 * event handler or widget builder; registering an identifier again replaces the earlier entry.
 * initialize hands TabContentRender the engine held at that moment, so setEngine has to come first
 * or the render gets null. ModelManager searches depth-first from the engine's current model and
 * returns the first model whose getModelId equals the id, or null.
 */
public class DXContainerEngineContext {
    final DXContainerEngineConfig config;
    private final Context context;
    private DXContainerEngine engine;
    private final DXContainerRenderManager renderManager = new DXContainerRenderManager();
    private final DXContainerExposeManager exposeManager = new DXContainerExposeManager();
    private final ModelManager modelManager = new ModelManager();
    private final Map<Long, IDXDataParser> dataParsers = new HashMap<>();
    private final Map<Long, DXAbsEventHandler> eventHandlers = new HashMap<>();
    private final Map<Long, IDXBuilderWidgetNode> widgetNodes = new HashMap<>();

    public DXContainerEngineContext(Context context, DXContainerEngineConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Registers the built-in render of tabcontent models. */
    public void initialize() {
        renderManager.registerRender(TabContentRender.RENDER_TYPE, new TabContentRender(engine));
    }

    public Context getContext() {
        return context;
    }

    public DXContainerEngine getEngine() {
        return engine;
    }

    public void setEngine(DXContainerEngine engine) {
        this.engine = engine;
    }

    public void registerDataParser(long identifier, IDXDataParser parser) {
        dataParsers.put(identifier, parser);
    }

    /** False when the handler is null; a second handler for an identifier replaces the first. */
    public boolean registerEventHandler(long identifier, DXAbsEventHandler eventHandler) {
        if (eventHandler == null) {
            return false;
        }
        eventHandlers.put(identifier, eventHandler);
        return true;
    }

    public void registerWidgetNode(long identifier, IDXBuilderWidgetNode widgetNode) {
        widgetNodes.put(identifier, widgetNode);
    }

    public DXAbsEventHandler getEventHandler(long identifier) {
        return eventHandlers.get(identifier);
    }

    public IDXDataParser getDataParser(long identifier) {
        return dataParsers.get(identifier);
    }

    public IDXBuilderWidgetNode getWidgetNode(long identifier) {
        return widgetNodes.get(identifier);
    }

    public void registerRender(String viewName, IDXContainerRender render) {
        renderManager.registerRender(viewName, render);
    }

    public DXContainerRenderManager getRenderManager() {
        return renderManager;
    }

    public DXContainerExposeManager getExposeManager() {
        return exposeManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /** Finds models by id in the engine's current tree. */
    public class ModelManager {
        public DXContainerModel findById(String modelId) {
            if (engine == null || modelId == null) {
                return null;
            }
            return find(engine.getCurrentModel(), modelId);
        }

        private DXContainerModel find(DXContainerModel model, String modelId) {
            if (model == null) {
                return null;
            }
            if (modelId.equals(model.getModelId())) {
                return model;
            }
            List<DXContainerModel> children = model.getChildren();
            if (children != null) {
                for (DXContainerModel child : children) {
                    DXContainerModel found = find(child, modelId);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
