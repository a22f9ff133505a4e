package com.meltevel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Taps as a user does: finds the text shown on the topmost window that shows it (a screen, dialog or popup),
 * scrolls it into view and touches the middle of it. The touch goes to whatever view lies there, so a text whose
 * listener sits on an empty container beside it, or a list of no height, is not tapped.
 */
public final class Tap {

    private Tap() {
    }

    /** Taps the visible text; fails when no window shows it. */
    public static void text(String text) {
        View shown = find(text);
        if (shown == null) {
            throw new AssertionError("no visible text '" + text + "'");
        }
        view(shown);
    }

    /** Touches the middle of a view (an image or a field) as it lies on its window; fails when nothing takes the touch. */
    public static void view(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError("not on the screen: " + describe(view));
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        if (!root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0))) {
            throw new AssertionError("nothing takes a tap on " + describe(view));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        frames();
    }

    /** A finger on the middle of a view moves by (dx, dy) in ten steps and lifts: a drag, a pull or a wheel turn. */
    public static void drag(View view, float dx, float dy) {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames();
    }

    /** Runs the main looper in step with the clock until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Lets half a second of frames pass: each shown window is drawn, so slides and smooth scrolls run to their end. */
    public static void frames() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View root : roots()) {
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** The visible view that shows the text, on the topmost window that has it; null when none does. */
    public static View find(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View root : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
                if (root.isShown()) {
                    shown.add(root);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(View view) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + name + " " + view.getWidth() + "x" + view.getHeight();
    }
}
