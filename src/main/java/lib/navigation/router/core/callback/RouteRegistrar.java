package lib.navigation.router.core.callback;

import android.app.Activity;

import java.util.Map;

/**
 * Fills the route table handed to it by {@link lib.router.core.api.Router#init}: route key
 * ("activity://Name" or "activity://Name/:{param}") to the activity it opens.
 */
public interface RouteRegistrar {
    void registerRoutes(Map<String, Class<? extends Activity>> routes);
}
