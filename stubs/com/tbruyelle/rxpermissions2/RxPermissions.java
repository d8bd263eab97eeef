/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permissions as an
 * Observable<Boolean>. It answers from the permissions the host has already granted; for the
 * missing ones it asks through a headless fragment (RxPermissionsFragment) and answers from the
 * grant result. One value, true only when every permission asked for is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Checks (and where needed asks for) the permissions when subscribed to. Emits one value on
     * the main thread, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return getFragment().request(missing.toArray(new String[0]));
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
