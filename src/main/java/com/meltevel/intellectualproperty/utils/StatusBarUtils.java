/*
 * Colours the status bar, switches its icons to a dark style across API levels and vendor systems,
 * and shifts views to make room for the bar. setStatusBarColorCompat picks one path: a vendor
 * dark-icon hook reached through reflection, or the API 23 light-status-bar flag, each followed by
 * setStatusBarColorLollipop. On API 19 to 22 without those it uses a translucent flag plus a
 * coloured view. Colours reach the window or the view through calculateStatusBarColor, which
 * scales the colour's alpha. statusBarColor and statusBarAlpha are shared static defaults read by
 * the two Default methods, so they must be set before those run.
 */
package com.meltevel.intellectualproperty.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtils {

    /**
     * Default alpha factor from 0 to 1. It starts at 0, which makes the default bar colour fully
     * transparent until it is set.
     */
    public static float statusBarAlpha;
    /**
     * Default ARGB colour; a value whose alpha byte is zero is treated as opaque by
     * calculateStatusBarColor.
     */
    public static int statusBarColor;

    /**
     * 沉浸状态栏（4.4以上系统有效）
     */
    public static void setStatusBarDefault(Activity activity) {
        // Uses the static defaults, so set statusBarColor and statusBarAlpha first.
        setStatusBarColorCompat(activity.getWindow(), statusBarColor, statusBarAlpha);
    }

    /**
     * Branches are tried in order and only the first match runs. WindowUtils.applyStyle(window,
     * true) then runs after every branch.
     */
    public static void setStatusBarColorCompat(Window window, int statusColor,
                                               @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (isFlymeDevice()) {
            setStatusBarDarkIcon(window, true);
            setStatusBarColorLollipop(window, statusColor, alpha);
        } else if (isMiuiV6OrAbove()) {
            setMiuiDarkMode(window, true);
            setStatusBarColorLollipop(window, statusColor, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowDarkIcon(window, true);
            setStatusBarColorLollipop(window, statusColor, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 to 22 without a vendor hook, the translucent flag lets content draw under
            // the bar, and a coloured view is laid over that strip instead of setting a window
            // colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            addTranslucentView(contentView, statusColor, alpha);
        } else {
            // Below API 19 this changes nothing, since every branch of setStatusBarColorLollipop
            // needs API 19 or higher.
            setStatusBarColorLollipop(window, statusColor, alpha);
        }
        WindowUtils.applyStyle(window, true);

    }

    /**
     * 设置状态栏黑色图标样式
     */
    public static boolean setStatusBarDarkIcon(Window window, boolean isFontColorDark) {
        // Both the flag constant and the per-window flags field are looked up by reflection. Where
        // they do not exist, getDeclaredField throws, the failure is logged and false is returned.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag =
                        WindowManager.LayoutParams.class.getDeclaredField(
                                "MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) reads the static flag constant; the per-window value comes from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that bit changes, e.g. with bit 4 and value 1, setting gives 5 and clearing
                // gives 1.
                if (isFontColorDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return result;
    }

    /**
     * 更改状态栏图标，文字颜色
     **/
    @RequiresApi(23)
    private static void setMarshmallowDarkIcon(Window window, boolean dark) {
        // Only the light-status-bar bit changes; when set, the system draws dark icons on the bar.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * 将该Activity状态栏字体变为暗色
     */
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        // Looks up a vendor LayoutParams class and the window's setExtraFlags(int, int) method by
        // reflection. If either is missing, the trace is printed and false is returned.
        boolean result = false;
        Class clazz = window.getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags =
                    clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit is set, or cleared to 0
            // when dark is false; other extra flags are untouched.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否为MIUI6及以上版本
     */
    public static boolean isMiuiV6OrAbove() {
        // Reads a system property through the hidden SystemProperties.get method, strips v and V,
        // and parses the rest, e.g. "V12" gives 12 and so true. Any failure, including an empty or
        // non-numeric value, gives false.
        boolean result = false;
        try {
            Class buildPropClass = Class.forName("android.os.SystemProperties");
            Method method = buildPropClass.getMethod("get", String.class);
            String version = (String) method.invoke(null, "ro.miui.ui.version.name");
            int versionCode = Integer.parseInt(version.replaceAll("[vV]", ""));
            if (versionCode >= 6) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 判断是否为Flyme OS 4/5系统
     */
    public static boolean isFlymeDevice() {
        // True when the fingerprint or incremental version contains the same marker, or when
        // Build.DISPLAY matches the case-insensitive pattern anywhere (find, not a full match).
        return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains(
                "Flyme_OS_4") || Pattern
                .compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 24 is a dp fallback. If the platform dimen exists its pixel size is used; otherwise 24
        // dp is converted with system display metrics, e.g. 72 px at density 3.
        int result = 24;
        int resId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result =
                    context.getResources().getDimensionPixelSize(resId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, result,
                    Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * 设置Activity的全屏状态
     */
    public static void setFullScreenFlags(Activity activity) {
        // Hides the bar and lays content out behind it. IMMERSIVE_STICKY lets a swipe show the bar
        // briefly without clearing these flags.
        activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * 沉浸状态栏（4.4以上系统有效）
     */
    public static void applyStatusBarDefault(Activity activity) {
        // Unlike setStatusBarDefault, this skips the vendor dark-icon paths and
        // WindowUtils.applyStyle.
        setStatusBarColorWithAlpha(activity, statusBarColor, statusBarAlpha);
    }

    /**
     * 设置状态栏颜色和透明度
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int statusColor,
                                                  @FloatRange(from = 0.0, to = 1.0) float alpha) {
        Window window = activity.getWindow();
        setStatusBarColorLollipop(window, statusColor, alpha);
    }

    /**
     * 设置Lollipop,Android 5.0版本以上
     */
    public static void setStatusBarColorLollipop(Window window, int statusColor,
                                                 @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first because it overrides the bar colour, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(calculateStatusBarColor(statusColor, alpha));
            // 最外层视图默认不预留系统窗口的位置
            int uiOptions = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The layout flags are ORed into the current visibility, so bits set earlier, such as
            // the light-status-bar flag, are kept.
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 to 20 use the same translucent flag and coloured view as
            // setStatusBarColorCompat.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            addTranslucentView(contentView, statusColor, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            int uiOptions = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 增加View的高度以及paddingTop,增加的值为状态栏高度（一般是24dp)，达到全屏的效果
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only an exact height is raised; MATCH_PARENT and WRAP_CONTENT are negative and stay
            // as they are. The same amount is added to paddingTop, so content moves below the bar
            // while the background fills it. Each call adds again.
            if (view.getLayoutParams().height >= 0) {
                view.getLayoutParams().height = view.getLayoutParams().height + getStatusBarHeight(
                        context);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(
                    context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 增加View的topMargin,增加的值为状态栏高度
     */
    public static void setStatusBarMargin(Context context, View view) {
        // Only MarginLayoutParams receive the extra top margin, and repeated calls keep adding it.
        // setLayoutParams runs in every case to request a new layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += StatusBarUtils
                        .getStatusBarHeight(
                                context);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加半透明矩形条
     */
    public static void addTranslucentView(ViewGroup container,
                                          int statusColor,
                                          @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // The strip carries the id android.R.id.custom, so repeated calls find and recolour the
        // same view instead of adding another. A new strip is created only when the computed
        // colour is non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int translucentColor = calculateStatusBarColor(statusColor, alpha);
            View contentView = container.findViewById(android.R.id.custom);
            if (contentView == null && translucentColor != 0) {
                contentView = new View(container.getContext());
                contentView.setId(android.R.id.custom);
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(container.getContext())));
                container.addView(contentView);
            }
            if (contentView != null) {
                contentView.setBackgroundColor(translucentColor);
            }
        }
    }

    /**
     * 计算状态栏颜色
     *
     * @param color color值
     * @param alpha alpha值
     * @return 最终的状态栏颜色
     */
    public static int calculateStatusBarColor(int color,
                                              @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // 颜色未带透明度时按不透明处理
        int colorAlpha = (color & 0xff000000) == 0 ? 0xff : color >>> 24;
        // RGB bits are kept and the alpha byte is replaced by colorAlpha times alpha, truncated.
        // For example, 0xFF336699 with alpha 0.5 gives 255 × 0.5 = 127, so the result is
        // 0x7F336699. 0x336699, whose alpha byte is zero, is treated as opaque and gives the same
        // result.
        return (0x00ffffff & color) | ((int) (colorAlpha * alpha) << 24);
    }

}
