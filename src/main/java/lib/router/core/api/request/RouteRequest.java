package lib.router.core.api.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;

/**
 * One page to open: its route URL, the extras put on it (each with its runtime type), and who opens
 * it (a context, or an Activity / androidx Fragment with a request code for a result).
 */
public class RouteRequest {
    private static final String TAG = "Router";
    private final String url;
    private final Bundle extras = new Bundle();
    private Context context;
    private Activity activity;
    private androidx.fragment.app.Fragment fragment;
    private int requestCode = -1;

    public RouteRequest(String url) {
        this.url = url;
    }

    public RouteRequest withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteRequest withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteRequest withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public RouteRequest withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouteRequest withSerializable(String key, Serializable value) {
        return withObject(key, value);
    }

    /** Puts value under key with its runtime type, so the screen reads it with the matching getter. */
    public RouteRequest withObject(String key, Object value) {
        if (value == null || value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Short) {
            extras.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            extras.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            extras.putChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            extras.putBundle(key, (Bundle) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof List) {
            extras.putSerializable(key, new ArrayList<>((List<?>) value));
        } else {
            throw new IllegalArgumentException("cannot put " + value.getClass().getName() + " as extra " + key);
        }
        return this;
    }

    /** Opens from context (the application, in a new task, when none is given). */
    public RouteRequest with(Context context) {
        this.context = context;
        return this;
    }

    /** Opens from activity for a result with requestCode. */
    public RouteRequest forResult(Activity activity, int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = requestCode;
        return this;
    }

    /** Opens from fragment for a result with requestCode; the result comes to the fragment. */
    public RouteRequest forResult(androidx.fragment.app.Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.activity = null;
        this.requestCode = requestCode;
        return this;
    }

    /** Starts the page; does nothing but log when no route matches the URL. */
    public void open() {
        Bundle args = new Bundle(extras);
        Class<? extends Activity> target = Router.resolve(url, args);
        if (target == null) {
            Log.w(TAG, "no route for " + url);
            return;
        }
        Context from = fragment != null ? fragment.getActivity() : activity != null ? activity : context;
        if (from == null) {
            from = Router.getApplication();
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(args);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
