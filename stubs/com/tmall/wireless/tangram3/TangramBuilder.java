/** Stand-in for the Tangram layout engine's TangramBuilder: keeps the engine's process-wide image loader and builds page engines. */
package com.tmall.wireless.tangram3;

import android.content.Context;
import android.widget.ImageView;

import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.dataparser.concrete.PojoDataParser;
import com.tmall.wireless.tangram3.util.IInnerImageSetter;

import java.util.ArrayList;
import java.util.List;

public class TangramBuilder {
    private static IInnerImageSetter sImageSetter;

    public static <IMAGE extends ImageView> void init(Context context, IInnerImageSetter imageSetter, Class<IMAGE> imageClazz) {
        sImageSetter = imageSetter;
    }

    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    /** Collects a page engine's data parser and render services. */
    public static class InnerBuilder {
        private final Context context;
        private PojoDataParser dataParser = new PojoDataParser();
        private final List<ElementRenderService> renderServices = new ArrayList<>();

        InnerBuilder(Context context) {
            this.context = context;
        }

        public void setDataParser(PojoDataParser dataParser) {
            this.dataParser = dataParser;
        }

        public void registerRenderService(ElementRenderService renderService) {
            renderServices.add(renderService);
        }

        /** The number of kinds of cell views: one a render service. */
        public int getCellTypeCount() {
            return renderServices.size();
        }

        public TangramEngine build() {
            return new TangramEngine(context, dataParser, renderServices);
        }
    }
}
