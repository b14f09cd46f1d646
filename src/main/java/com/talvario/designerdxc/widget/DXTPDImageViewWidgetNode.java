/*
 * Renders an image in a DinamicX template. The node keeps an optional url attribute and creates a
 * plain ImageView. On each render it asks Phenix to load that url, or the base image address when
 * url is unset, and puts the final bitmap into the view. Builder and build both hand the engine
 * fresh nodes, and onClone copies url so a cloned node loads the same address.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class DXTPDImageViewWidgetNode extends DXImageWidgetNode {
    public final static long DXTPDIMAGEVIEW_TPDIMAGEVIEW = -7084783208895795854L;
    /**
     * Key checked in onSetStringAttribute to send a string attribute into url instead of the base
     * class.
     */
    public static final long DXTPDIMAGEVIEW_URL = 528128262L;
    /**
     * Null until the url attribute arrives; while null, the render loads the base address instead.
     */
    private String url;
    @Override
    public DXWidgetNode build(Object o) {
        return new DXTPDImageViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        // Nodes of any other type are ignored completely, base state included, because
        // super.onClone is only called inside this check.
        if(dxWidgetNode != null && (dxWidgetNode instanceof DXTPDImageViewWidgetNode)){
            super.onClone(dxWidgetNode, b);
            DXTPDImageViewWidgetNode ins = (DXTPDImageViewWidgetNode)dxWidgetNode;
            this.url = ins.url;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new ImageView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        ImageView imageView = (ImageView) view;
        // FIT_CENTER scales the whole bitmap to fit inside the view and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The address comes from the url attribute, else from the base class's getImageUrl().
        PhenixCreator creator= Phenix.instance().load(url != null ? url : Q2());
        // The listener holds the ImageView from this render, so a load that finishes later still
        // writes into that same view object.
        creator.succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                // Intermediate events are skipped, so only the final drawable replaces the view's
                // image.
                if (succPhenixEvent.getDrawable()!=null&&(!succPhenixEvent.isIntermediate())) {
                    BitmapDrawable drawable = succPhenixEvent.getDrawable();
                    if (drawable != null)
                    {
                        imageView.setImageBitmap(drawable.getBitmap());
                    }
                }
                return true;
            }
        });
        // No loading happens until fetch runs, so the success listener must be attached before
        // this call.
        creator.fetch();
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        // Any other key goes on to DXImageWidgetNode, so its own string attributes still apply.
        if (key == DXTPDIMAGEVIEW_URL){
            this.url = value;
        }else {
            super.onSetStringAttribute(key, value);
        }
    }


    /**
     * Factory the engine can call; it returns an empty node whose attributes are filled in later
     * through the setter hooks.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXTPDImageViewWidgetNode();
        }
    }
}
