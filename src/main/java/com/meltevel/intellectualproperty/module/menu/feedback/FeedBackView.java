/*
 * Callback contract used by the uploader: success arrives here, and errors arrive through the
 * onError method inherited from ErrorListener.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface FeedBackView extends ErrorListener{
    void onUploadSuccess(String result);
}
