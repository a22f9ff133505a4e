/*
 * View that shows a list of ParkChannel entries, plus messages and a progress indicator with text.
 */
package com.meltevel.intellectualproperty.view.list;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.unit.ParkChannel;

import java.util.List;

public interface ParkChannelView extends ErrorListener {

    void showChannels(List<ParkChannel> channels);

    void showMessage(String message);
    void showProgress(String message);
    void hideProgress();
}
