// Stand-in for Applozic's UserClientService: logout forgets the locally registered chat user.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

public class UserClientService {
    static final String USER_ID = "user_id";
    private final Context context;

    public UserClientService(Context context) {
        this.context = context;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applozic", Context.MODE_PRIVATE);
    }

    public void logout() {
        prefs(context).edit().remove(USER_ID).apply();
    }
}
