/*
 * Shows an image from a URL in a plain ImageView. u1 captures the URL attribute, g1 carries it to
 * a copied node, and n1 starts a Phenix load whose success listener puts the bitmap into the view.
 * While no url has been set through u1, n1 loads from Q2() instead.
 */
package com.talvario.dxcext.widget;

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
    @Override
    public DXWidgetNode a(Object obj) {
        return new DXTPDImageViewWidgetNode();
    }

    @Override
    protected void f1(Context context, View view, long attrId) {
        super.f1(context, view, attrId);
    }

    @Override
    public void g1(DXWidgetNode absoluteLayout, boolean forceClone) {
        // Only a source of this same class is copied; for any other source neither the super copy
        // nor the url copy runs.
        if (absoluteLayout != null && absoluteLayout instanceof DXTPDImageViewWidgetNode) {
            super.g1(absoluteLayout, forceClone);
            DXTPDImageViewWidgetNode cloneNode = (DXTPDImageViewWidgetNode) absoluteLayout;
            this.url = cloneNode.url;
        }
    }

    @Override
    protected View h1(Context context) {
        // A bare ImageView; its scale type is set later, each time n1 runs.
        return new ImageView(context);
    }

    @Override
    protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
        super.m1(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void n1(Context context, View view) {

        final ImageView imageView = (ImageView)view;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The url field from u1 takes priority; Q2() is used only while url is still null.
        PhenixCreator creator = Phenix.v().y(url != null ? url : Q2());
        creator.P(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent event) {
                // The bitmap is applied only when f() returns a drawable and h() is false;
                // otherwise the view keeps whatever image it already had.
                if (event.f() != null && !event.h()) {
                    BitmapDrawable drawable = event.f();
                    if (drawable != null) {
                        imageView.setImageBitmap(drawable.getBitmap());
                    }
                }
                // Returns true whether or not a bitmap was applied.
                return true;
            }
        });

        // The listener is registered on the creator before m() is called on it.
        creator.m();
    }



    @Override
    protected void u1(long name, String value) {
        // Only the key DXTPDIMAGEVIEW_URL is kept here; every other string attribute is handed to
        // the super class unchanged.
        if (name == DXTPDIMAGEVIEW_URL) {
            this.url = value;
            return;
        }
        super.u1(name, value);
    }


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object obj) {
            return new DXTPDImageViewWidgetNode();
        }
    }
    private String url;

    public static final long DXTPDIMAGEVIEW_URL = 528128262L;
    public static final long DXTPDIMAGEVIEW_TPDIMAGEVIEW = -7084783208895795854L;

}
