package com.meltevel.intellectualproperty.view.contact;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.Contact;

import java.util.List;

/**
 * Contact list view; showListError receives the failure message from a contact load.
 */
public interface ContactListView extends BaseView {

    void showContacts(List<Contact> contacts);
    void showListError(String message);
}
