// Stand-in for Applozic's AppContactService: no chat contacts, as the chat service is not rebuilt.
package com.applozic.mobicomkit.contact;

import android.content.Context;

import com.applozic.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class AppContactService {

    public AppContactService(Context context) {
    }

    public List<Contact> getAllContactListExcludingLoggedInUser() {
        return new ArrayList<Contact>();
    }
}
