/*
 * Loads the contact list for the signed-in user and hands it to a ContactListView. loadContacts
 * reads punitId and pmuid from App's current user, calls ResidentRequest.getPmList with the
 * keyword, then parses the response into Contact objects, drops those without a mobile number and
 * passes the rest to the view. onDestroy clears the view reference, and every callback checks it
 * first, so responses that arrive after destroy are ignored.
 */
package com.meltevel.intellectualproperty.presenter.contact;

import com.alibaba.fastjson.JSON;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.bean.Contact;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.view.contact.ContactListView;
import com.meltevel.intellectualproperty.view.contact.ContactLoader;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.Iterator;
import java.util.List;

public class ContactLoaderImpl implements ContactLoader {

    private ContactListView view;
    private ResidentRequest contactService;

    public ContactLoaderImpl(ContactListView view) {
        this.view = view;
        this.contactService = ResidentRequest.getInstance();
    }

    /**
     * Nulling the view is what makes loadContacts and any pending callbacks return early once the
     * screen is gone.
     */
    @Override public void onDestroy() {
        this.view = null;
    }

    @Override
    public void loadContacts(final boolean showProgress, String keyword) {

        if (this.view == null) return;

        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;

        // With showProgress set, the R.string.geting text goes to showError before the request and
        // showLoading is called once an error or response arrives; with it clear, neither call is
        // made.
        if (showProgress) view.showError(view.getContext().getString(R.string.geting));

        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        contactService.getPmList(view.getContext(), punitId, pmuid, keyword, new ApiClient.RequestCallback() {
            @Override
            public void onStart() { }

            @Override
            public void onError(String errorCode, String message) {
                if (view == null) return;

                view.showListError(message);

                if (showProgress) view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                List<Contact> contacts = JSON.parseArray(response, Contact.class);
                Iterator<Contact> iterator = contacts.iterator();

                // contacts without a mobile number are left out
                Contact contact;
                // Removing through the iterator keeps the loop valid while the list shrinks; for
                // three contacts where one has an empty mobile, showContacts receives two.
                while (iterator.hasNext()) {
                    contact = iterator.next();
                    if (StringUtils.isEmpty(contact.getMobile())) {
                        iterator.remove();
                    }
                }

                view.showContacts(contacts);

                if (showProgress) view.showLoading();
            }
        });
    }
}
