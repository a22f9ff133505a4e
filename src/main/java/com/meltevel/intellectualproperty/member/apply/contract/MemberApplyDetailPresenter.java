/*
 * Presenter for one member application: load its detail by uid and id, audit it as pass or reject,
 * and release on destroy.
 */
package com.meltevel.intellectualproperty.member.apply.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface MemberApplyDetailPresenter extends Destroyable{
    void loadDetail(String uid, int id);
    void audit(boolean pass, int applyId, String name, String remark);
}
