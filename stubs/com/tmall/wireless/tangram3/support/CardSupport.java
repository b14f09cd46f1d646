/** Stand-in for the Tangram layout engine's CardSupport: hooks called when a card's background view is bound. */
package com.tmall.wireless.tangram3.support;

import android.view.View;

import com.tmall.wireless.tangram3.dataparser.concrete.Card;

public abstract class CardSupport {
    public void onBindBackgroundView(View layoutView, Card card) {
    }

    public void onUnbindBackgroundView(View layoutView, Card card) {
    }
}
