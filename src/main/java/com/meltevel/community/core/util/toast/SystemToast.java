/*
 * Builds a platform Toast centred on screen, replaces its view with the app's toast layout
 * carrying the message, and shows it through Toast.show().
 */
package com.meltevel.community.core.util.toast;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltevel.community.R;

import java.lang.reflect.Field;

public class SystemToast implements ToastDisplay {

    @NonNull
    private final Toast toast;

    public static SystemToast create(@NonNull Context context, @NonNull String message, int duration) {
        // makeText sets the duration; its default view is then swapped for the custom layout
        // below.
        Toast toast = Toast.makeText(context, message, duration);
        int resource = R.layout.view_toast;
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(message);
        toast.setView(view);
        // On Android 7.0 the toast view gets a wrapped context
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            injectContext(view, new ToastContext(context));
        return new SystemToast(context, toast);
    }

    private SystemToast(@NonNull Context context, @NonNull Toast toast) {
        this.toast = toast;
    }

    private static void injectContext(@NonNull View view, @NonNull Context context) {
        try {
            // Reflection sets View's private mContext field. If the field is missing or
            // inaccessible, the stack trace is printed and the view keeps its inflated context.
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        toast.show();
    }
}
