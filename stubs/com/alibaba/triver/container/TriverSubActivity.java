package com.alibaba.triver.container;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the mini-app container's activity that hosts an app in a sub-process, one class
 * per sub-process slot, and the kind of those that may hold their own task (plain host: the
 * engine that renders the app is not present).
 */
public class TriverSubActivity extends FragmentActivity {

    public static class TriverSubActivityX extends TriverSubActivity {
    }

    public static class TriverSubActivity1 extends TriverSubActivity {
    }

    public static class TriverSubActivity2 extends TriverSubActivity {
    }

    public static class TriverSubActivity3 extends TriverSubActivity {
    }

    public static class TriverSubActivity4 extends TriverSubActivity {
    }

    public static class TriverSubActivity5 extends TriverSubActivity {
    }
}
