/*
 * Click callback whose onClick does nothing; subclasses override it to receive the tapped view and
 * the item position.
 */
package com.taobao.android.publisher.photopick;

import android.view.View;

public class TMImlabRecyclerViewClickListenerAdapter {

    public void onClick(View view, int position){

    }
}
