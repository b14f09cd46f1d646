package com.taobao.homeai.jsbridge.weex;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Starts a screen for its result without the calling activity overriding onActivityResult: a
 * headless fragment added to the activity starts it and hands the answer to the callback given
 * for that request code. Where no screen answers (no intent, or none found) the answer is
 * cancelled.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    public AvoidOnResult(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment found = (ResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            manager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }

    /** The headless fragment that receives the results. */
    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void startForResult(Intent intent, int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
            if (intent == null) {
                // no screen answers the link
                onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                return;
            }
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
