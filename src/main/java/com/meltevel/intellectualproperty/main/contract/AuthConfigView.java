/*
 * Screen callbacks for auth config: load failure, auth failure or success, the loaded config, and
 * inherited error reporting.
 */
package com.meltevel.intellectualproperty.main.contract;

import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface AuthConfigView extends ErrorListener {

    void showLoadError(String error);
    void showAuthError(String error);
    void showAuthSuccess();
    void showAuthConfig(AuthConfig config);

}
