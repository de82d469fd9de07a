// Stand-in for Applozic's UserLoginTask: registers the chat user locally (preferences) and reports success.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
    private final User user;
    private final TaskListener taskListener;
    private final Context context;

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.taskListener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Only the user id is saved, and the task always succeeds, so onFailure is never called;
        // the library registers the user with its server.
        UserClientService.prefs(context).edit().putString(UserClientService.USER_ID, user.userId).commit();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean registered) {
        taskListener.onSuccess(new RegistrationResponse("registered " + user.userId + " locally"), context);
    }
}
