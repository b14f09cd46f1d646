/**
 * Stand-in for the RxPermissions library: asks for Android runtime permissions through a headless
 * fragment of the activity and answers with RxJava 2 observables.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    private synchronized RxPermissionsFragment fragment() {
        if (fragment == null) {
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            if (existing instanceof RxPermissionsFragment) {
                fragment = (RxPermissionsFragment) existing;
            } else {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    /** One value: whether all the permissions are granted (asking for those that are not). */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(Math.max(permissions.length, 1)).map(answers -> {
            for (Permission p : answers) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per permission asked, granted ones at once. */
    public Observable<Permission> requestEach(final String... permissions) {
        // A null or empty list gives an error observable here, raised only on subscribing. The
        // library instead throws the IllegalArgumentException at once, from requestEach itself.
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        return Observable.defer(() -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(final String... permissions) {
        RxPermissionsFragment f = fragment();
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (f.isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (f.isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            PublishSubject<Permission> subject = f.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                f.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            f.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    /** Whether the system would show a rationale for any of the permissions (false once all are granted). */
    public Observable<Boolean> shouldShowRequestPermissionRationale(final Activity activity, final String... permissions) {
        for (String p : permissions) {
            if (!isGranted(p) && !activity.shouldShowRequestPermissionRationale(p)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    /**
     * This stub always asks the fragment. The library answers true without asking below Android
     * 6.0.
     */
    public boolean isGranted(String permission) {
        return fragment().isGranted(permission);
    }

    /**
     * This stub always asks the fragment. The library answers false without asking below Android
     * 6.0.
     */
    public boolean isRevoked(String permission) {
        return fragment().isRevoked(permission);
    }
}
