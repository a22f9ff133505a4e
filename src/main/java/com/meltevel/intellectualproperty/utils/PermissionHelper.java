/*
 * Requests Android runtime permissions for an activity and calls back only when every requested
 * permission is granted. requestPermissions answers at once when all of them are already held.
 * Otherwise it adds a headless RequestFragment that carries the helper, rationale, callback and
 * permissions. The fragment asks the system in onCreate, removes itself when the answer arrives,
 * and then checks the grants again. When permission is refused, or when the activity is not a
 * FragmentActivity, the rationale is shown as a long toast and the callback is not called.
 */
package com.meltevel.intellectualproperty.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 运行时权限：已全部授予时直接回调；否则向系统申请，拒绝时提示 rationale
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    private final Activity activity;

    public interface PermissionCallback {
        void onGranted(String... permission);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String rationale, PermissionCallback callback, String... permissions) {
        if (allGranted(permissions)) {
            callback.onGranted(permissions);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.helper = this;
        fragment.rationale = rationale;
        fragment.callback = callback;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * An empty permission list counts as all granted.
     */
    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        PermissionHelper helper;
        String rationale;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set by the helper and are not saved with the fragment, so a fragment
            // created without them removes itself without asking.
            if (permissions == null) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed, and the result handler does not check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The per-permission results are not read; every grant is checked again through the
            // helper's activity.
            if (helper.allGranted(permissions)) {
                callback.onGranted(permissions);
            } else {
                Toast.makeText(helper.activity, rationale, Toast.LENGTH_LONG).show();
            }
        }
    }
}
