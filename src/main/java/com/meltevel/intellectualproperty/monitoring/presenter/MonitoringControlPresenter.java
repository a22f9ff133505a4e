/*
 * Sends control requests for a video through DeviceControlApi, using ids from the current
 * UserBean, and relays the outcomes to MonitoringControlView. Each public method keeps one order:
 * return if the view or current user is missing, pass the R.string.uping text to showError, then
 * send the request with a callback. Callbacks give a failure's message to one view method or call
 * a success method with an empty string, and both paths then call showLoading(). The setting
 * request picks one of two API calls by its flag and uses the SwitchCallback inner class, which
 * remembers that flag.
 */
package com.meltevel.intellectualproperty.monitoring.presenter;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.DeviceControlApi;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringControl;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringControlView;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

public class MonitoringControlPresenter implements MonitoringControl {

    private MonitoringControlView view;
    private DeviceControlApi repository;

    public MonitoringControlPresenter(MonitoringControlView view) {
        this.view = view;
        this.repository = DeviceControlApi.getInstance();
    }

    @Override
    public void updateSwitch(final boolean onOff, int videoId) {
        if (view == null) {
            return;
        }

        // Without a current user there are no ids to send, so the method returns and the view gets
        // no call at all.
        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = bean.getPunitId();
        repository.openRoadGate(view.getContext(), punitId, videoId, onOff, new RequestCallback() {

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showUpdateError(onOff, message);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if (view == null) {
                    return;
                }

                view.showUpdateResult(onOff, "");
                view.showLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void updateVideoSetting(boolean setTemPrompt, int videoId, String type) {
        if (view == null) {
            return;
        }

        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = bean.getPunitId();
        if (setTemPrompt) {
            repository.recordParkingIn(view.getContext(), punitId, videoId, type, new SwitchCallback(setTemPrompt));
        } else {
            repository.recordParkingOut(view.getContext(), punitId, videoId, type, new SwitchCallback(setTemPrompt));
        }
    }

    @Override
    public void updateVideoName(String name, int videoId) {
        if (view == null) {
            return;
        }

        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String pmuid = bean.getPmuid();
        repository.openDoorByVideo(view.getContext(), name, pmuid, videoId, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showNameResult(message);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if (view == null) {
                    return;
                }

                view.showNameComplete("");
                view.showLoading();
            }
        });
    }

    @Override
    public void removeVideo(int videoId) {
        if (view == null) {
            return;
        }

        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = bean.getPunitId();
        String pmuid = bean.getPmuid();
        repository.rebootDoor(view.getContext(), punitId, pmuid, videoId, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showRemoveResult(message);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if (view == null) {
                    return;
                }

                view.showRemoveComplete("");
                view.showLoading();
            }
        });
    }

    /**
     * Shared by both setting endpoints. It stores the requested flag so the view learns which
     * state was attempted, since success passes only an empty message.
     */
    private class SwitchCallback implements RequestCallback {

        private boolean switchOn;

        public SwitchCallback(boolean switchOn) {
            this.switchOn = switchOn;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String code, String message) {
            if (view == null) {
                return;
            }

            view.showSwitchResult(switchOn, message);
            view.showLoading();
        }

        @Override
        public void onComplete(String result) {
            if (view == null) {
                return;
            }
            view.showSwitchComplete(switchOn, "");
            view.showLoading();
        }
    }
}
