/*
 * Feeds a RecyclerView navigation drawer in which position 0 is always a header and positions 1 to
 * n show mNavItems entries 0 to n-1. Which header is built depends on whether a non-empty access
 * token is stored: a logged-in header with the user's name, avatar and a theme switch, or a
 * logged-out header with a login prompt. Taps on menu rows and on header texts go to the
 * AdapterCallbackListener, which setOnClickListener must supply before the first tap. Flipping the
 * theme switch saves a theme name in PreferenceManager and asks the SDK's app callback to relaunch
 * the splash screen.
 */
package meldatro.eventconnectsdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common_dto.SidePanel;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;

import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these two values, and onCreateViewHolder matches on them to choose a
     * layout.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;
    private List<SidePanel> mNavItems;
    private Context mContext;
    private static final String TAG = NavigationDrawerAdapter.class.getSimpleName();
    /**
     * Stays null until setOnClickListener is called, and every click handler in the holders calls
     * it directly.
     */
    AdapterCallbackListener mAdapterCallbackListener;

    public NavigationDrawerAdapter(List<SidePanel> navigationItemsList, Context context) {
        mNavItems = navigationItemsList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.navigation_menu_item_list, parent, false); //Inflating the layout

            holder = new NavigationMenuItemViewHolder(v); //Creating ViewHolder and passing the object of type view

        } else if (viewType == TYPE_HEADER) {

            // The login check runs only when a header holder is created, so a header holder that
            // gets recycled keeps the layout it was first inflated with, even if the login state
            // has changed since.
            if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(parent.getContext()).getAccessToken())) {
                View headerLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.navigationdrawer_header_layout_with_login, parent, false);
                holder = new LoginHeaderHolder(headerLayout);
            } else {
                View headerLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.navigationdrawer_header_layout_without_login, parent, false);
                holder = new LogoutHeaderViewHolder(headerLayout);
            }
        } else {
            // Only the two types from getItemViewType can reach this point, so any other value
            // fails at once.
            throw new RuntimeException("there is no such view");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch is chosen by the holder's class rather than its position, because the class
        // already records which header layout was inflated.
        if (holder instanceof NavigationMenuItemViewHolder) {
            NavigationMenuItemViewHolder viewHolder = (NavigationMenuItemViewHolder) holder;
            // getItem subtracts one to skip the header, so position 1 reads mNavItems index 0.
            SidePanel navItem = getItem(position);
            viewHolder.menuTitle.setText(navItem.value);
            Log.d(TAG, navItem.value + "");
        } else if (holder instanceof LoginHeaderHolder) {

            LoginHeaderHolder headerHolder = (LoginHeaderHolder) holder;
            headerHolder.username.setText(EcPreferencesManager
                    .getInstance(holder.itemView.getContext())
                    .getUserName());


            // The default image shows until the profile image URL has loaded through the shared
            // ImageLoader.
            headerHolder.avatarImage.setDefaultImageResId(
                    EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            headerHolder.avatarImage
                    .setImageUrl(EcPreferencesManager
                                    .getInstance(holder.itemView.getContext())
                                    .getUserProfileImage(),
                                    headerHolder.mImageLoader);

        } else if (holder instanceof LogoutHeaderViewHolder) {
            LogoutHeaderViewHolder logoutHeaderViewHolder = (LogoutHeaderViewHolder) holder;
            logoutHeaderViewHolder.loginText.setText("Login to continue");
            logoutHeaderViewHolder.userDefaultImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows the header alone; mNavItems
        // must not be null.
        return (mNavItems.size() + 1);
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private SidePanel getItem(int position) {
        // For example, position 3 maps to index 2; position 0 is the header and would give index
        // -1.
        return mNavItems.get(position - 1);
    }

    /**
     * Header shown when no access token is stored; tapping its text sends onLoginTextClicked to
     * the listener.
     */
    public class LogoutHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView loginText;
        CircularNetworkImageView userDefaultImage;

        public LogoutHeaderViewHolder(View itemView) {
            super(itemView);
            loginText = (TextView) itemView.findViewById(R.id.logout_text);
            userDefaultImage = (CircularNetworkImageView) itemView.findViewById(R.id.user_img_default);
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onLoginTextClicked();
                }
            });
        }
    }

    /**
     * Header shown when an access token is stored. It wires the profile, edit-profile and
     * theme-switch controls once, when the holder is constructed.
     */
    public class LoginHeaderHolder extends RecyclerView.ViewHolder {

        public CircularNetworkImageView avatarImage;
        public TextView viewUserProfile;
        public TextView username;
        private TextView editProfileText;
        public NetworkImageView coverImage;
        public SwitchCompat switchTheme;
        ImageLoader mImageLoader;
        public FrameLayout navMenuHeaderLayout;
        boolean isDarkTheme;

        public LoginHeaderHolder(View itemView) {
            super(itemView);
            editProfileText = (TextView) itemView.findViewById(R.id.edit_profile_text);
            avatarImage = (CircularNetworkImageView) itemView.findViewById(R.id.userAvatarImg);
            viewUserProfile = (TextView) itemView.findViewById(R.id.view_user_profile_text);
            username = (TextView) itemView.findViewById(R.id.userName);
            // onBindViewHolder uses this loader to fetch the avatar URL.
            mImageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            navMenuHeaderLayout = (FrameLayout) itemView.findViewById(R.id.nav_menu_header_layout);
            int resource = EcUtility.getRandomProfileResource(mContext);
            avatarImage.setDefaultImageResId(resource);

            viewUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onViewUserProfileClicked();
                }
            });
            editProfileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterCallbackListener.onEditProfileTextClick();
                }
            });
            switchTheme = (SwitchCompat) itemView.findViewById(R.id.switchTheme);
            // The checked state is set before the listener is attached, so restoring the saved
            // theme does not trigger handleTheme and relaunch the app.
            switchTheme.setChecked("dark_theme".equals(PreferenceManager.getInstance(mContext).getCurrentThemeName()));
            // From here on, every change to the checked state counts as a press and relaunches the
            // app through handleTheme.
            switchTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    handleTheme(isChecked, true);
                }
            });
        }
    }

    public class NavigationMenuItemViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView menuTitle;

        public NavigationMenuItemViewHolder(View itemView) {
            super(itemView);
            menuTitle = (TextView) itemView.findViewById(R.id.menu_item_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() - 1 undoes the header offset. An item that has been removed and
            // is awaiting a layout pass has NO_POSITION, and its tap is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                mAdapterCallbackListener.onMenuItemClick(mNavItems.get(getAdapterPosition() - 1));
            }
        }
    }


    /**
     * Despite its name, this stores the AdapterCallbackListener that receives all of the adapter's
     * tap events.
     */
    public void setOnClickListener(AdapterCallbackListener adapterCallbackListener) {
        mAdapterCallbackListener = adapterCallbackListener;
    }

    public interface AdapterCallbackListener {
        void onMenuItemClick(SidePanel item);

        void onEditProfileTextClick();

        void onViewUserProfileClicked();

        void onLoginTextClicked();
    }

    /**
     * Only the names "dark_theme" and "light_theme" are saved, and the header switch compares
     * against the first one; with isPressed false the method saves the theme without relaunching.
     */
    private void handleTheme(boolean isDarkTheme, boolean isPressed) {
        if (isDarkTheme) {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("dark_theme");
        } else {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("light_theme");
        }
        if (isPressed) {
            launchHome();
        }
    }

    private void launchHome() {
        // Needs EcBaseManager's mEmaxioAppCallbackListener to be set, or this call fails when the
        // switch is toggled.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAppSplashScreen(mContext);
    }
}
