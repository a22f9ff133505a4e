package com.meltevel.intellectualproperty.backlog.presenter;

import com.meltevel.community.common.util.ThreadUtils;
import com.meltevel.intellectualproperty.network.ApiClient;

/**
 * onStart and onError do nothing. Only onComplete acts: it wraps the raw response in a
 * PatrolSyncTask and passes it to ThreadUtils.execute. The presenter argument is not kept.
 */
class PatrolSyncCallback implements ApiClient.RequestCallback {

    final String punitId;
    final String pmuid;

    PatrolSyncCallback(UserInfoPresenter presenter, String punitId, String pmuid) {

        this.punitId = punitId;
        this.pmuid = pmuid;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String errorMsg, String code) {
    }

    @Override
    public void onComplete(String result) {
        ThreadUtils.execute(new PatrolSyncTask(this, result));

    }

}
