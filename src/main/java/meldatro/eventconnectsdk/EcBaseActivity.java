package meldatro.eventconnectsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserClientService;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.digits.sdk.android.Digits;
import com.normelor.common_dto.SidePanel;
import com.normelor.utils.PreferenceManager;

import meldatro.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.eventconnectsdk.participants.ui.ParticipantsActivity;
import meldatro.eventconnectsdk.ui.AboutUsActivity;
import meldatro.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.eventconnectsdk.user.UserManager;
import meldatro.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.List;

public class EcBaseActivity extends AppCompatActivity {

    private static final String TAG = EcBaseActivity.class.getSimpleName();

    //drawer
    private DrawerLayout mDrawerLayout;
    private RecyclerView mNavigationMenuRecyclerView;
    //Menu
    private NavigationDrawerAdapter mNavigationDrawerAdapter;
    // Toolbar
    private Toolbar toolbar;
    /* This TextView is inside toolbar; clicking it calls handleCreateGroupClicked().*/
    public TextView createGroup;
    // about powered by emaxio
    public TextView poweredByEmaxio;
    //user login async task
    private UserLoginTask mAuthTask;
    private NavigationView mNavigationView;
    // dialog
    public MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_home);

        // initialise views
        initViews();

        // setup toolbar
        setupToolbar();

        //setup navigation drawer
        setupNavigationDrawer();

        // Vector drawables from resources need the compat flag on pre-21 devices; later versions
        // handle them natively.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

    }

    private void initViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationMenuRecyclerView = (RecyclerView) findViewById(R.id.navigationList);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        mNavigationMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // about powered by emaxio
        poweredByEmaxio = (TextView) findViewById(R.id.powered_by_emaxio_id);
        poweredByEmaxio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // redirect to the browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://emaxio.com"));
                startActivity(browserIntent);
            }
        });

    }


    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert toolbar != null;
        toolbar.setTitleTextAppearance(this, R.style.textViewBoldFontStyle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        createGroup = (TextView) findViewById(R.id.create_group_btn);
        createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCreateGroupClicked();
            }
        });

        // Hidden by default; a screen must call showCreateGroupBtn() to expose it, and its click
        // goes to handleCreateGroupClicked(), which subclasses override.
        createGroup.setVisibility(View.GONE);

    }

    // when create new group has been clicked

    public void handleCreateGroupClicked(){

    }


    // this method is called show create group feature should be implemented in module screen
    public void showCreateGroupBtn() {
        createGroup.setVisibility(View.VISIBLE);
    }


    // hide toolbar
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Set Toolbar title
     *
     * @param title
     */
    protected void setToolBarTitle(String title) {
        // Null is turned into an empty title so the action bar shows nothing rather than receiving
        // null.
        if (title == null)
            title = "";
        getSupportActionBar().setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_settings) {
            // The settings action opens the side drawer instead of a settings screen.
            mDrawerLayout.openDrawer(mNavigationView);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * setting customised actions for toolbar
     *
     * @param menu
     * @return true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);

        // Forced visible so the drawer can always be reached from the toolbar.
        menu.findItem(R.id.action_settings).setVisible(true);


        return true;
    }


    /**
     * Starts the new activity by shut off any animation effects
     *
     * @param intent
     */
    public void startActivitySafely(Intent intent) {
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so back will not return to this
        // screen; overridePendingTransition(0, 0) suppresses the switch animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        overridePendingTransition(0, 0);

    }

    /**
     * This intialises gcm notification
     */
    private void initialiseGcmRegistration() {
        GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(EcBaseActivity.this);
        gcmRegistrationUtils.setUpGcmNotification();
    }

    /**
     * This is responsible for registering user to Applozic
     */
    public void registerUserToApplozic() {
        User user = new User();
        user.setUserId(EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId());
        user.setEmail(EcPreferencesManager.getInstance(getApplicationContext()).getUserEmailId());
        user.setImageLink(EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileImage());
        user.setDisplayName(EcPreferencesManager.getInstance(getApplicationContext()).getUserName());
        // CLIENT authentication means Applozic checks the user by this app's access token rather
        // than a password it stores.
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());  //User.AuthenticationType.APPLOZIC(1) for password verification from Applozic server and User.AuthenticationType.CLIENT(0) for access token verification from your server set this accordingly ; by default its APPLOZIC

        // The task is kept only while running; both callbacks clear it, and GCM setup happens only
        // after a successful login.
        mAuthTask = new UserLoginTask(user, new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {

                mAuthTask = null;
                Log.d(TAG, registrationResponse.toString());
                initialiseGcmRegistration();
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {

                mAuthTask = null;
                Log.e(TAG, "Applozic registration failed", exception);

            }
        }, this);

        mAuthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This displayes the dialog on the screen
     */
    public void displayDialog() {

        // Any earlier progress dialog is dismissed first so repeated calls never stack dialogs and
        // lose the reference to one still shown.
        dismissDialog();
        materialDialog = new MaterialDialog.Builder(new ContextThemeWrapper(EcBaseActivity.this, R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    /**
     * This dismisses the dialog from the screen
     */

    public void dismissDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * This logs out the user and takes the user to logout screen
     */
    public void logoutAndClearUserDetails() {
        // Both preference stores and the user's cached data are cleared before the login screen
        // starts, so it opens with no stored user; the Digits and Applozic sessions are ended after
        // that.
        PreferenceManager.getInstance(getApplicationContext()).clearUser(this);
        EcPreferencesManager.getInstance(getApplicationContext()).clearUser();
        UserManager.clearUser();

        launchLogoutScreen();

        Digits.getSessionManager().clearActiveSession();
        UserClientService userClientService = new UserClientService(getApplicationContext());
        userClientService.logout();
    }


    /**
     * This is responsible to set up the theme on the screen
     */
    public void setupAppTheme() {
        // An empty theme name selects the default theme; a non-empty name other than "dark_theme"
        // or "light_theme" sets no theme at all. Must run before setContentView to take effect.
        if (!PreferenceManager.getInstance(getApplicationContext()).getCurrentThemeName().isEmpty()) {
            if (PreferenceManager.getInstance(getApplicationContext()).getCurrentThemeName().equals("dark_theme")) {
                setTheme(R.style.ParticipantsCustomStyleDark);
            } else if (PreferenceManager.getInstance(getApplicationContext()).getCurrentThemeName().equals("light_theme")) {
                setTheme(R.style.ParticipantsCustomStyleLight);
            }
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
        }

    }

    /**
     * This sets up the adapter for recyclerview
     */
    private void setupNavigationDrawer() {
        List<SidePanel> navigationMenuItems = NavigationMenuManager.getInstance().getMenuItemList();
        mNavigationDrawerAdapter = new NavigationDrawerAdapter(navigationMenuItems, getApplicationContext());
        // The adapter is attached only for a non-empty list, yet the click listener is always set
        // on it.
        if ((navigationMenuItems != null) && (!navigationMenuItems.isEmpty())) {
            mNavigationMenuRecyclerView.setAdapter(mNavigationDrawerAdapter);
        }

        mNavigationDrawerAdapter.setOnClickListener(new NavigationDrawerAdapter.AdapterCallbackListener() {
            @Override
            public void onMenuItemClick(SidePanel item) {
                // close drawer
                mDrawerLayout.closeDrawer(mNavigationView);
                // The clicked item's key picks updates and logout; every other key goes to
                // handleMenuClick.
                if ("updates".equals(item.key)) {
                    launchEventUpdatesScreen();
                } else if ("logout".equals(item.key)) {
                    logoutAndClearUserDetails();
                } else {
                    handleMenuClick(item);
                }
            }

            @Override
            public void onViewUserProfileClicked() {

                Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
                intent.putExtra("account_id", EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId());
                startActivity(intent);

            }

            @Override
            public void onLoginTextClicked() {

                Intent intent = new Intent(getApplicationContext(), UserInputActivity.class);
                startActivity(intent);
            }

            @Override
            public void onEditProfileTextClick() {
                Intent intent = new Intent(getApplicationContext(), CreateUserProfileActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * This launches Event Updates Screen
     */
    private void launchEventUpdatesScreen() {
        Intent intent = new Intent(getApplicationContext(), EventUpdatesActivity.class);
        startActivity(intent);
    }

    /**
     * The host app's callback picks the screen class for a menu item; null means no screen and
     * nothing launches. The listener must be set through EcBaseManager first.
     */
    protected void handleMenuClick(SidePanel navItem) {

        Class<?> classForKey = EcBaseManager.getInstance().mEmaxioAppCallbackListener.getClassForKey(navItem, EcBaseActivity.this);
        if (classForKey != null) {
            startActivitySafely(new Intent(EcBaseActivity.this, classForKey));
        }


    }
    /**
     * This returns the app name based on the application package
     *
     * @return The app name
     */
    @Nullable
    public String getAppName() {
        // Returns null when the package cannot be found, hence the Nullable mark.
        String packageName = getApplication()
                .getPackageName();
        PackageManager packageManager = getApplication()
                .getPackageManager();
        String appName = null;
        try {
            appName = (String) packageManager.getApplicationLabel(packageManager
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public void showBackButton(boolean b) {

        if (b) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }


    public void setToolbarTitle(String s) {
        getSupportActionBar().setTitle(s);
    }

    /**
     * Locked closed keeps the drawer from opening by swipe; it can still be opened from code.
     */
    public void showNavigationDrawer(boolean onOff) {
        if (onOff) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void launchLogoutScreen() {
        Intent mLogoutScreenIntent = new Intent(getApplicationContext(), UserInputActivity.class);
        startActivitySafely(mLogoutScreenIntent);
    }

    public void launchAgendaScreen(){


        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAgendaScreen(getApplicationContext());

    }


    public void launchAboutScreen(String overview){

        Intent mAboutScreen = new Intent(EcBaseActivity.this, AboutUsActivity.class);
        mAboutScreen.putExtra("url", overview);
        startActivity(mAboutScreen);
    }

    public void launchParticipantsScreen(){
        Intent intent = new Intent(EcBaseActivity.this, ParticipantsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Only drops the reference; a running login task is not cancelled and its callbacks may
        // still fire. The progress dialog goes with the activity whose window it was shown on.
        mAuthTask = null;
        dismissDialog();
        super.onDestroy();
    }
}
