/*
 * Loads images into ImageViews through Phenix. The two-argument call supplies a default
 * placeholder, and the three-argument call cancels the view's previous request before starting a
 * new one.
 */
package com.taobao.taopai.adapter;

import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.common.Options;

public class TPImageLoaderAdapter implements ITPImageAdapter{

    @Override
    public void setImage(String path, ImageView imageView) {
        Options options = new Options();
        options.placeholderResId = R.drawable.taopai_face_ww_default_pic_left;
        setImage(path,imageView,options);
    }

    @Override
    public void setImage(String url, ImageView imageView, Options options) {
        // The view's tag holds the ticket of its last request, so cancelling it stops an older
        // load from later overwriting the new image, as in recycled list rows.
        if (imageView.getTag() instanceof PhenixTicket) {
            ((PhenixTicket) imageView.getTag()).cancel();
        }
        int w = 0;
        int h = 0;
        PhenixCreator creator = Phenix.instance().load(url);
        if(options != null) {
            if(options.placeholderResId != 0){
                creator.placeholder(options.placeholderResId);
            }
            Options.ImageSize size = options.decodeImageSize;
            if (size != null) {
                w = size.width;
                h = size.height;
            }
        }

        PhenixTicket ticket;
        // Both being zero means no decode size was given, so the view-only overload is used; one
        // nonzero side is enough to pass both values.
        if(w == 0 && h == 0){
            ticket = creator.into(imageView);
        } else {
            ticket = creator.into(imageView, w, h);
        }
        // Storing the ticket is what lets the next call on this view cancel this load.
        imageView.setTag(ticket);
    }
}
