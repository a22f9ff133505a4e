package lib.router.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.navigation.router.core.callback.RouteRegistrar;
import lib.router.core.api.request.RouteRequest;

/**
 * The app's page router: route keys ("activity://Name") registered through a {@link RouteRegistrar}
 * open their activity. A key "activity://Name/:{param}" is reached as "activity://Name/value", which
 * hands "value" to the screen as the String extra "param"; a trailing '/' after a key still matches.
 */
public final class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();
    private static Application application;
    private static List<String> schemes;

    private Router() {
    }

    /**
     * Keeps the application (the context of requests opened without one), the URL schemes this
     * router serves, and the routes the registrar puts.
     */
    public static synchronized void init(Application app, RouteRegistrar registrar, String... schemes) {
        application = app;
        Router.schemes = Arrays.asList(schemes);
        Map<String, Class<? extends Activity>> routes = new HashMap<>();
        registrar.registerRoutes(routes);
        ROUTES.putAll(routes);
    }

    public static Application getApplication() {
        return application;
    }

    /** A request for the page at url; extras, a context or a requester are added before open(). */
    public static RouteRequest build(String url) {
        return new RouteRequest(url);
    }

    /** Opens url from context; each "%s" in url is filled with the next arg. */
    public static void open(Context context, String url, Object... args) {
        build(args.length == 0 ? url : String.format(url, args)).with(context).open();
    }

    /** Opens url from the application, in a new task; each "%s" in url is filled with the next arg. */
    public static void open(String url, Object... args) {
        open((Context) null, url, args);
    }

    /**
     * The activity registered for url, or null. Values of "/:{param}" segments are put into
     * extras as String extras.
     */
    public static synchronized Class<? extends Activity> resolve(String url, Bundle extras) {
        if (url == null) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        if (schemes != null && !schemes.isEmpty() && !schemes.contains(scheme)) {
            Log.w(TAG, "scheme not routed: " + url);
            return null;
        }
        Class<? extends Activity> target = ROUTES.get(url);
        if (target != null) {
            return target;
        }
        String trimmed = url;
        while (trimmed.endsWith("/") && !trimmed.endsWith("://")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        target = ROUTES.get(trimmed);
        if (target != null) {
            return target;
        }
        for (Map.Entry<String, Class<? extends Activity>> route : ROUTES.entrySet()) {
            String key = route.getKey();
            int param = key.indexOf("/:{");
            if (param < 0 || !key.endsWith("}")) {
                continue;
            }
            String prefix = key.substring(0, param + 1);
            if (url.startsWith(prefix) && url.length() > prefix.length()) {
                extras.putString(key.substring(param + 3, key.length() - 1), url.substring(prefix.length()));
                return route.getValue();
            }
        }
        return null;
    }
}
