/**
 * Stand-in for the video player SDK's TBDWInstance: the app's player and its builder. The builder's
 * one-letter setters (the names the program calls) take the player's settings and ignore them;
 * e0 makes the (plain) player.
 */
package com.taobao.avplayer;

import android.app.Activity;

import com.taobao.avplayer.interactivelifecycle.backcover.model.DWBackCover;

import java.util.HashMap;

public class TBDWInstance extends DWInstance {
    protected TBDWInstance(Activity activity) {
        super(activity);
    }

    public static class TBBuilder {
        private final Activity activity;

        public TBBuilder(Activity activity) {
            this.activity = activity;
        }

        public TBBuilder A(long value) { return this; }

        public TBBuilder J(boolean value) { return this; }

        public TBBuilder K(boolean value) { return this; }

        public TBBuilder L(boolean value) { return this; }

        public TBBuilder M(boolean value) { return this; }

        public TBBuilder U(boolean value) { return this; }

        public TBBuilder W(HashMap<String, String> value) { return this; }

        public TBBuilder X(long value) { return this; }

        public TBBuilder Z(String value) { return this; }

        public TBBuilder b0(String value) { return this; }

        public TBBuilder c0(String value) { return this; }

        public TBBuilder d0(int value) { return this; }

        public TBBuilder i(DWBackCover value) { return this; }

        public TBBuilder j(String value) { return this; }

        public TBBuilder l(String value) { return this; }

        public TBBuilder t(int value) { return this; }

        public TBBuilder u(boolean value) { return this; }

        public TBBuilder v(boolean value) { return this; }

        public TBBuilder y(boolean value) { return this; }

        public TBBuilder z(DWVideoScreenType value) { return this; }

        /** The player. */
        public TBDWInstance e0() {
            return new TBDWInstance(activity);
        }
    }
}
