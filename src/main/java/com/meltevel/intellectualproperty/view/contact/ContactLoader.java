/*
 * Contract for loading contacts by keyword, with a destroy hook inherited from Destroyable.
 */
package com.meltevel.intellectualproperty.view.contact;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface ContactLoader extends Destroyable {

    void loadContacts(boolean showProgress, String keyword);
}
