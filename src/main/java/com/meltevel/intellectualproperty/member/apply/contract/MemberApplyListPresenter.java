/*
 * Presenter for the member application list: load a page, with or without progress text, and audit
 * one entry by id.
 */
package com.meltevel.intellectualproperty.member.apply.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface MemberApplyListPresenter extends Destroyable {
    void loadList(boolean show, int page);
    void audit(boolean pass, int id, String name, String remark);
}
