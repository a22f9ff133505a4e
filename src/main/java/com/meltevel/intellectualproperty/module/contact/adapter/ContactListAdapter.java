/*
 * Binds each Contact to a contact_item_list row, showing its real name and mobile number, and
 * makes the row container a clickable child view.
 */
package com.meltevel.intellectualproperty.module.contact.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Contact;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<Contact,
        BaseViewHolder> {

    public ContactListAdapter(@Nullable List<Contact> data) {
        super(R.layout.contact_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        helper.setText(R.id.name_text, item.getRealName());
        helper.setText(R.id.tel_text, item.getMobile());
        // Registering llContainer for child clicks sends row taps to the activities'
        // OnItemChildClickListener, which checks this same id.
        ViewUtils.applyClickEffect(helper.getView(R.id.llContainer));
        helper.addOnClickListener(R.id.llContainer);
    }
}
