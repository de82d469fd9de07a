/*
 * Lets the user edit a profile. The profile is fetched through UserManager, edits are gathered
 * into the request DTO that UserManager holds, and the save button sends that DTO as a profile
 * update. Loading starts in onAttach; its callback fills the views inflated in onCreateView,
 * rebuilds the work-experience rows and interest tags, and then lays any stored Facebook or
 * LinkedIn data over them. LinkedIn linking goes from a session init to an API request, which Gson
 * parses into UserManager, and then to fillLinkedInProfileData. Facebook linking goes from a
 * login, whose result reaches onActivityResult, to a Graph request. Checkbox toggles and tag taps
 * write into the shared request or the selected-tag list at once, but text fields are copied into
 * it only on save.
 */
package meldatro.eventconnectsdk.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.user.UserManager;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * The host activity must implement FragmentCallbacks, because onAttach casts it to that interface.
 * displayDialog and dismissDialog come from EcBaseFragment.
 */
public class CreateUserProfileFragment extends EcBaseFragment {
    /**
     * Used as the log tag, as the request tag passed to UserManager calls, and as the name passed
     * with each AddWorkExperienceFragment transaction.
     */
    public static final String TAG = CreateUserProfileFragment.class.getSimpleName();
    private EditText mNameEditText;
    private NetworkImageView profileImage;
    private EditText mWebsiteEditText;
    private EditText mSummaryEditText;
    private AccessToken mAccessToken;
    private CheckBox mMeetingRequestCheckBox;
    private CheckBox mShowContactRequest;
    private TextView mWorkExperienceTextView;
    /**
     * The host activity, cast in onAttach and cleared in onDetach. Its onUpdateProfileSuccess is
     * the first step of a successful save.
     */
    private FragmentCallbacks fragmentCallbacks;
    private Button mCreateProfileButton;
    private FrameLayout mUserProfileFramelayout;
    private ProgressBar mProgressBar;
    private TextView mFacebookLinkText;
    private TextView mLinkedIntxtView;
    private LinearLayout workExpLayout;
    private LinearLayout workExpLayoutNew;
    /**
     * mDesignationText, mCompany, mPositionText and mCurrentOrgCheckBox are reassigned for every
     * row built in fillUserWorkExperienceDetails. Afterwards they point only at the last row's
     * views.
     */
    private TextView mDesignationText;
    private TextView mCompany;
    private TextView mPositionText;
    private CheckBox mCurrentOrgCheckBox;
    private EditText mTagsEdtText;
    private FlowLayout mInterestTagsFlowlayout;
    /**
     * Ids of the selected interest tags. It is created only when null, so it outlives view
     * re-creation while the fragment instance is kept. Each successful load appends the server's
     * selected ids. Tag taps add or remove ids, and the list itself becomes the request's
     * eventTags on save.
     */
    private List<String> mSelectedTagsList;
    /**
     * Created in onCreate so that Facebook login results can be routed through it in
     * onActivityResult. It is set to null in onDetach.
     */
    private CallbackManager mCallbackManager;
    /**
     * Taken from the "from_social_login_activity" argument. Only the value "social_login" makes
     * the Facebook and LinkedIn ids come from the fresh social responses instead of the stored
     * profile.
     */
    private String mSourcePage;
    /**
     * CleverTap profile properties. The social fill-ins set "User Profile Id"; LinkedIn runs after
     * Facebook during a load, so its id wins when both are present. The save adds Name, Phone and
     * Profile Image, then pushes the whole map. A new map is made in every initViews.
     */
    private Map<String, Object> mUserProfileMap;
    /**
     * The last successful load. onResume uses it to redraw the tags, the picture and the Facebook
     * label on a new view.
     */
    private ViewProfileResponseDto mViewProfileResponseDto;
    /**
     * The Facebook SDK is initialised with the application context before the callback manager is
     * created, so the manager exists before any login result comes back.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * Reads the source-page argument, then binds the views and click listeners to the newly
     * inflated layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_user_profile, container, false);
        AnalyticsHelper.sendScreenName(getString(R.string.edit_profile_screen), getActivity().getApplication(), getContext());
        extractArguments();
        initViews(view);
        return view;
    }
    /**
     * Stores sourcePage under the key that extractArguments reads back. Passing "social_login"
     * selects the fresh-response branch in both social fill-in methods.
     */
    public static CreateUserProfileFragment newInstance(String sourcePage) {
        Bundle mBundle = new Bundle();
        mBundle.putString("from_social_login_activity", sourcePage);
        CreateUserProfileFragment createUserProfileFragment = new CreateUserProfileFragment();
        createUserProfileFragment.setArguments(mBundle);
        return createUserProfileFragment;
    }

    /**
     * Runs on every onCreateView. The views are found again and the profile map is replaced, but
     * the selected-tag list is kept. The checkbox listeners are attached later, in
     * onActivityCreated.
     */
    private void initViews(View view) {
        mCreateProfileButton = (Button) view.findViewById(R.id.create_profile_btn);
        mNameEditText = (EditText) view.findViewById(R.id.full_name);
        mWebsiteEditText = (EditText) view.findViewById(R.id.website);
        mSummaryEditText = (EditText) view.findViewById(R.id.summary);
        mUserProfileFramelayout = (FrameLayout) view.findViewById(R.id.create_profile_parent_layout);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_viewprofile);
        mLinkedIntxtView = (TextView) view.findViewById(R.id.linkedin_view);
        mFacebookLinkText = (TextView) view.findViewById(R.id.facebook_view);
        mWorkExperienceTextView = (TextView) view.findViewById(R.id.add_exp_btn);
        workExpLayout = (LinearLayout) view.findViewById(R.id.work_exp_layout);
        workExpLayoutNew = (LinearLayout) view.findViewById(R.id.work_exp_layout_one);
        profileImage = (NetworkImageView) view.findViewById(R.id.profile_img);
        mTagsEdtText = (EditText) view.findViewById(R.id.tags_edt_txt);
        mInterestTagsFlowlayout = (FlowLayout) view.findViewById(R.id.interest_tags_flowlayout);
        mMeetingRequestCheckBox = (CheckBox) view.findViewById(R.id.meeting_request_chbx);
        mShowContactRequest = (CheckBox) view.findViewById(R.id.show_contact_number_chbx);
        if (mSelectedTagsList == null) {
            mSelectedTagsList = new ArrayList<String>();
        }
        mUserProfileMap = new HashMap<String, Object>();
        setupClickListeners();
    }

    /**
     * Save builds and sends the request. The LinkedIn and Facebook labels start their linking
     * flows. The add-experience label puts a new AddWorkExperienceFragment into
     * fragment_container.
     */
    private void setupClickListeners() {
        mCreateProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateRequestDto();
            }
        });
        mLinkedIntxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeLinkedInSession();

            }
        });
        mFacebookLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeFacebookLogin();
            }
        });
        mWorkExperienceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, new AddWorkExperienceFragment(), CreateUserProfileFragment.TAG);
            }
        });
    }

    /**
     * With no arguments, mSourcePage stays null, and the fill-in methods treat null like any value
     * other than "social_login".
     */
    private void extractArguments() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mSourcePage = mBundle.getString("from_social_login_activity");
        }
    }



    /**
     * The callback registered here has empty handlers, so it does nothing with the result. The
     * profile fetch is started from onActivityResult instead. The login asks for the
     * public_profile, email and user_friends read permissions, and the callback is registered
     * again on every tap.
     */
    private void initializeFacebookLogin(){
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_friends"));
    }

    /**
     * Fetches the profile for the id stored in EcPreferencesManager. On success it clears the
     * name, website and work rows, fills the form, and rebuilds the shared request's work list. It
     * then applies the social data, sets the checkboxes, records the selected tag ids, and draws
     * the tags and the Facebook label. On error it only hides the progress bar and logs.
     */
    private void fetchUserProfileData() {
        UserManager.getInstance().fetchParticipantDetails(getContext(), TAG,
                EcPreferencesManager.getInstance(getContext()).getUserProfileId(), new Callback<ViewProfileResponseDto>() {
                    @Override
                    public void onSuccess(ViewProfileResponseDto viewProfileResponseDto) {
                        // Views are filled only while the fragment is attached and a response with a
                        // profile came back.
                        if (getActivity() != null && viewProfileResponseDto != null && viewProfileResponseDto.profile != null) {
                            mViewProfileResponseDto = viewProfileResponseDto;
                            clearAllFields();
                            mProgressBar.setVisibility(View.GONE);
                            mUserProfileFramelayout.setVisibility(View.VISIBLE);
                            mNameEditText.setText(viewProfileResponseDto.profile.name);
                            mWebsiteEditText.setText(viewProfileResponseDto.profile.website);
                            mSummaryEditText.setText(viewProfileResponseDto.profile.summary);
                            mTagsEdtText.setText(viewProfileResponseDto.profile.tags);
                            // The server picture is copied into the shared request so that a save
                            // keeps it unless LinkedIn later replaces it.
                            UserManager.getInstance().createProfileRequestDto.image = viewProfileResponseDto.profile.image;
                            showWorkExperience(viewProfileResponseDto);
                            // The social fill-ins run after the server fields are set, so a stored
                            // Facebook or LinkedIn result overwrites the name shown.
                            fillFacebookProfileData();
                            fillLinkedInProfileData();
                            // This runs after fillLinkedInProfileData, so the view shows the
                            // server picture even when a LinkedIn response has put its own picture
                            // URL into the request.
                            profileImage.setImageUrl(viewProfileResponseDto.profile.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
                            // When a box's state changes, setChecked fires the listener from
                            // setConnectOptions, which copies the loaded value into the shared
                            // request. If the box already has that state, no listener runs and the
                            // request keeps its own value.
                            if (viewProfileResponseDto.profile.meetingRequest) {
                                mMeetingRequestCheckBox.setChecked(true);
                            } else {
                                mMeetingRequestCheckBox.setChecked(false);
                            }
                            if (viewProfileResponseDto.profile.showContactNo) {
                                mShowContactRequest.setChecked(true);
                            } else {
                                mShowContactRequest.setChecked(false);
                            }
                            // The ids are appended before showInterestTags runs, which is what
                            // lets setInterestsTags draw them as selected.
                            if (viewProfileResponseDto.profile.selectedEventsTags != null && !viewProfileResponseDto.profile.selectedEventsTags.isEmpty()){
                                for (ViewProfileResponseDto.SelectedEventsTags viewProfileResponseDtoSelectedEventsTags : viewProfileResponseDto.profile.selectedEventsTags){
                                    mSelectedTagsList.add(viewProfileResponseDtoSelectedEventsTags.id);
                                }
                            }
                            showInterestTags(viewProfileResponseDto);
                            // This runs last and sets the Facebook label from the server's or the
                            // request's facebookId.
                            preFillFacebookProfileData(viewProfileResponseDto);
                        }
                    }
                    @Override
                    public void onError(MeldatroError error) {
                        // The form is left as it is, and the progress bar is hidden only while the
                        // fragment is attached.
                        if (getActivity() != null) {
                            mProgressBar.setVisibility(View.GONE);
                            Log.d("", "" + error);
                        }
                    }
                });
    }

    /**
     * Clears the flow layout and adds one tappable view per organiser tag. A null or empty tag
     * list leaves the layout empty. Whether a tag is highlighted depends on mSelectedTagsList at
     * the moment the view is built.
     */
    private void showInterestTags(ViewProfileResponseDto viewProfileResponseDto) {
        mInterestTagsFlowlayout.removeAllViews();
        if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.organiserEventTags != null && !viewProfileResponseDto.profile.organiserEventTags.isEmpty()){
            for (ViewProfileResponseDto.OrganizerEventTags viewProfileResponseDtoOrganizerEventTags : viewProfileResponseDto.profile.organiserEventTags){
                mInterestTagsFlowlayout.addView(setInterestsTags(viewProfileResponseDtoOrganizerEventTags.id, viewProfileResponseDtoOrganizerEventTags.tagName));
            }
        }
    }

    /**
     * Converts each server entry into a request entry with its company, designation and current
     * flag. Rows are drawn only for a non-empty list. With an empty list, the rows removed by
     * clearAllFields stay removed.
     */
    private void showWorkExperience(ViewProfileResponseDto viewProfileResponseDto) {
        // The shared request DTO starts again from the server's entries on each load.
        UserManager.getInstance().createProfileRequestDto.workEperience.clear();
        if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.workExperience != null && !viewProfileResponseDto.profile.workExperience.isEmpty()) {
            for (ViewProfileResponseDto.WorkExperience viewProfileResponseDtoWorkExperience : viewProfileResponseDto.profile.workExperience) {
                CreateProfileRequestDto.WorkExperience workExp = new CreateProfileRequestDto.WorkExperience();
                workExp.company = viewProfileResponseDtoWorkExperience.company;
                workExp.designation = viewProfileResponseDtoWorkExperience.designation;
                workExp.isCurrent = viewProfileResponseDtoWorkExperience.isCurrent;
                Log.d(TAG, "" + workExp.company);
                Log.d(TAG, "" + workExp.designation);
                // Entries are appended to the shared request DTO held by UserManager.
                UserManager.getInstance().createProfileRequestDto.workEperience.add(workExp);
            }
            // The work layout was emptied by clearAllFields just before this call. That keeps the
            // edit buttons' row indexes in step with the list.
            fillUserWorkExperienceDetails();
        }
    }

    /**
     * Shows "Facebook Linked" when either the server profile or the shared request has a non-empty
     * facebookId; otherwise it shows "Link Facebook". The caller must pass a response whose
     * profile is not null.
     */
    private void preFillFacebookProfileData(ViewProfileResponseDto viewProfileResponseDto) {
        if (!TextUtils.isEmpty(viewProfileResponseDto.profile.facebookId) || !TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.facebookId)){
            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);
        }else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);

        }
    }

    /**
     * Uses the Facebook response kept in UserManager. The name is first and last name joined by a
     * space, so "Ana" and "Ruiz" give "Ana Ruiz", and a null part prints as "null". With no stored
     * response, only the label is reset.
     */
    private void fillFacebookProfileData() {
        FacebookResponseDTO facebookResponseDTO = UserManager.getInstance().facebookResponseDTO;
        if (facebookResponseDTO!=null) {
            String fullName = String.format("%s %s", facebookResponseDTO.first_name, facebookResponseDTO.last_name);
            mNameEditText.setText(fullName);
            UserManager.getInstance().createProfileRequestDto.name = fullName;
            // From social login, the id comes from the response. Otherwise the stored profile's
            // non-empty facebookId is copied, and if there is none the request keeps the
            // facebookId it already had.
            if ("social_login".equals(mSourcePage)){
                UserManager.getInstance().createProfileRequestDto.facebookId = facebookResponseDTO.id;
            }else {
                if (UserManager.getInstance().mViewProfileResponseDtoResponse != null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId)){
                    UserManager.getInstance().createProfileRequestDto.facebookId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId;
                }
            }
            // The value may be null when neither branch set a facebookId.
            mUserProfileMap.put("User Profile Id", UserManager.getInstance().createProfileRequestDto.facebookId);
            // CleverTap failures are only printed, so the label is still updated.
            try {
                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                cleverTapAPI.event.push("Linked Facebook");
            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }
            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);
        }else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);
        }
    }

    /**
     * Closes the progress dialog in both branches, because this is where the dialog opened by
     * initializeLinkedInSession ends on success. It runs after the API response and also during
     * every profile load.
     */
    private void fillLinkedInProfileData(){
        LinkedInResponse linkedInResponse = UserManager.getInstance().linkedInResponse;
        if (linkedInResponse!=null) {
            dismissDialog();
            Log.d(TAG, "EmailId" + linkedInResponse.emailAddress);
            Log.d(TAG, "firstName" + linkedInResponse.firstName);
            Log.d(TAG, "lastname" + linkedInResponse.lastName);
            Log.d(TAG, "headline" + linkedInResponse.headline);
            Log.d(TAG, "publicProfile" + linkedInResponse.publicProfileUrl);
            // From social login the LinkedIn id and URL come from the fresh response; otherwise
            // the stored profile values win, provided the profile has both a LinkedIn id and
            // URL, and the fresh response is the fallback.
            if ("social_login".equals(mSourcePage)){
                // The fresh response's id and profile URL go into the shared request without
                // checking whether they are empty.
                UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                Log.d(TAG, "" + UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl);
            }else {
                if (UserManager.getInstance().mViewProfileResponseDtoResponse!=null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedinId) && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl)){
                    UserManager.getInstance().createProfileRequestDto.linkedinId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedinId;
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl;
                    Log.d(TAG, "" + UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl);
                } else {
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                    UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                }
            }
            // Overwrites any Facebook id put under the same key earlier in the same load.
            mUserProfileMap.put("User Profile Id", UserManager.getInstance().createProfileRequestDto.linkedinId);
            try {
                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                cleverTapAPI.event.push("Linked LinkedIn");
            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }
            // The name, summary and picture from LinkedIn overwrite both the form and the request.
            // For example, firstName "Ana" with lastName "Ruiz" gives "Ana Ruiz", replacing a
            // Facebook name set just before.
            String fullName = String.format("%s %s", linkedInResponse.firstName, linkedInResponse.lastName);
            mNameEditText.setText(fullName);
            UserManager.getInstance().createProfileRequestDto.name = fullName;
            String summary = linkedInResponse.headline;
            mSummaryEditText.setText(summary);
            UserManager.getInstance().createProfileRequestDto.summary = summary;
            // The request now carries the LinkedIn picture, and a later save stores it as the
            // profile image.
            UserManager.getInstance().createProfileRequestDto.image = linkedInResponse.pictureUrl;
            ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(linkedInResponse.pictureUrl, imageLoader);
            mLinkedIntxtView.setText("LinkedIn Linked");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_slct_ic, 0, 0, 0);
        }else {
            dismissDialog();
            mLinkedIntxtView.setText("Link LinkedIn");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_ic, 0, 0, 0);
        }
    }

    /**
     * The form is shown and the work rows are redrawn from the shared request, so the rows match
     * its current list after returning from AddWorkExperienceFragment. The layout is emptied first
     * to keep the edit-button indexes correct.
     */
    @Override
    public void onResume() {
        super.onResume();
        mProgressBar.setVisibility(View.GONE);
        mUserProfileFramelayout.setVisibility(View.VISIBLE);
        workExpLayout.removeAllViews();
        fillUserWorkExperienceDetails();
        // Before the first successful load this is null, and the tags, picture and label are left
        // as they are.
        if (mViewProfileResponseDto != null) {
            // Back from the work-experience form the view is new: draw the tags, picture and label again.
            showInterestTags(mViewProfileResponseDto);
            profileImage.setImageUrl(UserManager.getInstance().createProfileRequestDto.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
            preFillFacebookProfileData(mViewProfileResponseDto);
        }
    }

    /**
     * Appends one row per entry in the shared request to workExpLayout. Each row shows designation
     * and company, a 1-based position (the third entry shows "3. "), a current-position checkbox
     * and an edit button. Callers must empty workExpLayout first, because the edit index comes
     * from the child count.
     */
    private void fillUserWorkExperienceDetails() {

        for (final CreateProfileRequestDto.WorkExperience workExperience : UserManager.getInstance().createProfileRequestDto.workEperience) {
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.exp_display_layout, workExpLayout, false);
            mDesignationText = (TextView) rowView.findViewById(R.id.designation_txt);
            mDesignationText.setText(workExperience.designation);
            mCompany = (TextView) rowView.findViewById(R.id.company_txt);
            mCompany.setText(workExperience.company);
            mPositionText = (TextView) rowView.findViewById(R.id.pos_txt);
            // The position comes from indexOf on the shared list plus one, so index 2 gives "3. ".
            String positionText = String.valueOf(UserManager.getInstance().createProfileRequestDto.workEperience.indexOf(workExperience) + 1) + ". ";
            Log.d(TAG, "" + positionText);
            mPositionText.setText(positionText);
            mCurrentOrgCheckBox = (CheckBox) rowView.findViewById(R.id.is_current_pos);
            // The box is checked before its listener is attached, so setting the initial state
            // does not write back to the entry.
            mCurrentOrgCheckBox.setChecked(workExperience.isCurrent);
            // Toggling writes straight into that entry object in the shared request; nothing else
            // copies the value on save.
            mCurrentOrgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    workExperience.isCurrent = isChecked;
                }
            });
            final ImageButton editImgBtn = (ImageButton) rowView.findViewById(R.id.edit_btn);
            // The count is read before addView, so the first row gets 0, the second 1, and so on.
            // These match list indexes only when the layout started empty.
            editImgBtn.setTag(workExpLayout.getChildCount()); // Set the tag of edit button as child count
            editImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored tag is an Integer, and newInstance receives it as the index of
                    // the entry to edit.
                    FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, AddWorkExperienceFragment.newInstance((Integer) v.getTag()), CreateUserProfileFragment.TAG);
                }
            });
            workExpLayout.addView(rowView);
        }
    }

    /**
     * The checkbox listeners are attached here, once the view exists, rather than in initViews.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setConnectOptions();
    }

    /**
     * The checkboxes are not read in generateRequestDto, so these listeners are the only path by
     * which meetingRequest and showContactNo reach the request. Nothing is attached if getView
     * returns null.
     */
    private void setConnectOptions(){
        View view = getView();
        if (view != null ) {
            mMeetingRequestCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.meetingRequest = isChecked;
                }
            });
            mShowContactRequest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.showContactNo = isChecked;
                }
            });
        }
    }

    /**
     * Copies the name, website, summary, tags text, stored access token and selected tag ids into
     * the shared request. When UserManager has no request, a new empty one is created and sent
     * without any form values. The update is then sent with the progress dialog showing.
     */
    private void generateRequestDto(){
        if (UserManager.getInstance().createProfileRequestDto != null) {
            UserManager.getInstance().createProfileRequestDto.name = mNameEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.website = mWebsiteEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.summary = mSummaryEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
            UserManager.getInstance().createProfileRequestDto.tags = mTagsEdtText.getText().toString();
            // The request holds a reference to the live selection list rather than a snapshot.
            UserManager.getInstance().createProfileRequestDto.eventTags = mSelectedTagsList;
        } else {
            UserManager.getInstance().createProfileRequestDto = new CreateProfileRequestDto();
        }
        displayDialog();
        // The callbacks check getActivity so that a response arriving after detach does not touch
        // views or context.
        UserManager.getInstance().updateProfileOfUser(getContext(), UserManager.getInstance().createProfileRequestDto, TAG, new Callback<CreateProfileResponseDto>() {
            @Override
            public void onSuccess(CreateProfileResponseDto createProfileResponseDto) {
                if (getActivity() != null) {

                    // The host is told first. The name and image are then stored in both
                    // preference managers and the CleverTap map.
                    fragmentCallbacks.onUpdateProfileSuccess();
                    PreferenceManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                    mUserProfileMap.put("Name", UserManager.getInstance().createProfileRequestDto.name);
                    // The phone is saved and tracked only when the request carries a non-empty
                    // mobile number; this fragment never sets one.
                    if (!TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.mobileNumber)){
                        PreferenceManager.getInstance(getContext()).setPhoneNo(UserManager.getInstance().createProfileRequestDto.mobileNumber);
                        mUserProfileMap.put("Phone", UserManager.getInstance().createProfileRequestDto.mobileNumber);
                    }
                    EcPreferencesManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                    EcPreferencesManager.getInstance(getContext()).setUserProfileImage(UserManager.getInstance().createProfileRequestDto.image);
                    mUserProfileMap.put("Profile Image", UserManager.getInstance().createProfileRequestDto.image);
                    try {
                        CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                        cleverTapAPI.event.push("User Profile Updated");
                        cleverTapAPI.profile.push(mUserProfileMap);
                    } catch (CleverTapMetaDataNotFoundException e) {
                        e.printStackTrace();
                    } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                        cleverTapPermissionsNotSatisfied.printStackTrace();
                    }
                    // A toast appears only for a non-empty server message.
                    if (createProfileResponseDto != null && createProfileResponseDto.message != null && !createProfileResponseDto.message.isEmpty()) {
                        Toast.makeText(getContext(), createProfileResponseDto.message, Toast.LENGTH_LONG).show();
                    }
                    dismissDialog();
                    // The profile is marked as created, the host activity is finished, and
                    // ViewProfileActivity is opened for the stored profile id.
                    EcPreferencesManager.getInstance(getContext()).setProfileCreatedSuccessfully(true);
                    getActivity().finish();
                    Context context = getContext();
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    intent.putExtra("account_id", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                    startActivity(intent);
                }
            }
            // On failure only the dialog closes. The form and the values already copied into the
            // shared request stay as they are.
            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    dismissDialog();
                }
            }
        });
    }
    /**
     * Overrides the base-class hook and does nothing.
     */
    @Override
    public void refresh() {
    }

    /**
     * Implemented by the host activity to learn that a profile update succeeded.
     */
    public interface FragmentCallbacks {
        void onUpdateProfileSuccess();
    }


    /**
     * The fetch starts here, before onCreateView, and its success callback writes to the views
     * that initViews binds. If the host does not implement FragmentCallbacks, the cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        fetchUserProfileData();
        fragmentCallbacks = (FragmentCallbacks) getActivity();
        Log.d(TAG, "OnAttach");
    }

    /**
     * Drops the callback manager and the host reference before the base detach, then closes any
     * open dialog if an activity is still returned.
     */
    @Override
    public void onDetach() {
        mCallbackManager = null;
        fragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null){
            dismissDialog();
        }
    }

    /**
     * Requests the basic-profile and email scopes. Auth success goes on to the profile API call
     * only while the fragment is attached, and an auth error closes the dialog.
     */
    private void initializeLinkedInSession(){
        // The progress dialog opened here is closed by fillLinkedInProfileData or by an error.
        displayDialog();
        Scope scope = Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
        LISessionManager.getInstance(getActivity()).init(getActivity(), scope, new AuthListener() {
            @Override
            public void onAuthSuccess() {
                if (getActivity() != null) {
                    onLinkedInInstanceSuccess();
                }
            }

            @Override
            public void onAuthError(LIAuthError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    dismissDialog();
                }
            }
        }, false);
    }

    /**
     * Sends a GET for the current member with a field selector covering id, names, headline,
     * profile URL, pictures and email. On success the JSON is parsed into LinkedInResponse, stored
     * on UserManager, and applied to the form.
     */
    private void onLinkedInInstanceSuccess() {
        String url = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,public-profile-url,picture-url,email-address,picture-urls::(original))";
        APIHelper apiHelper = APIHelper.getInstance(getActivity().getApplicationContext());
        apiHelper.getRequest(getActivity().getApplicationContext(), url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {
                if (getActivity() != null && apiResponse != null) {
                    Gson mGson = new Gson();
                    // Gson fills LinkedInResponse fields whose names match the JSON keys; keys
                    // with no matching field are ignored.
                    UserManager.getInstance().linkedInResponse = mGson.fromJson(apiResponse.getResponseDataAsString(), LinkedInResponse.class);
                    fillLinkedInProfileData();
                }
            }

            @Override
            public void onApiError(LIApiError liApiError) {
                // The dialog is closed only when the fragment is attached and the error object is
                // not null.
                if (getActivity() != null && liApiError != null) {
                    Log.d(TAG, "" + liApiError);
                    dismissDialog();
                }
            }
        });
    }
    /**
     * Only the name, website and work rows are cleared; the summary and tags are overwritten by
     * the load that follows.
     */
    private void clearAllFields(){
        mNameEditText.setText("");
        mWebsiteEditText.setText("");
        workExpLayout.removeAllViews();
    }

    /**
     * Builds one tag view whose text is the tag name and whose view tag is its id. It starts
     * highlighted when the id is already selected, and a tap toggles the id in mSelectedTagsList.
     */
    private View setInterestsTags(String topicId, String topicName) {
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.create_profile_tags_layout_item, mInterestTagsFlowlayout, false);
        final TextView mTagsText = (TextView) tagView.findViewById(R.id.tags_text);
        mTagsText.setText(topicName);
        mTagsText.setTag(topicId);

        if (mSelectedTagsList.contains(topicId)){
            setHighlightedBackground(mTagsText);
        }
        mTagsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two lines are always overridden by the branch that follows. A tap ends
                // highlighted, with the id added, or normal, with the id removed.
                mTagsText.setTextColor(getActivity().getResources().getColor(R.color.black));
                mTagsText.setBackgroundResource(R.drawable.tag_item_background);
                if (!mSelectedTagsList.contains(v.getTag())) {
                    setHighlightedBackground(mTagsText);
                    mSelectedTagsList.add((String) v.getTag());
                } else {
                    // getTag returns Object, so this calls remove(Object) and deletes the first
                    // equal id string rather than treating the value as an index.
                    mSelectedTagsList.remove(v.getTag());
                    setNormalBackground(mTagsText);
                }
            }
        });
        return tagView;
    }

    /**
     * Highlighted style uses white text on tag_item_background; normal style uses black text on
     * tag_item_background_white.
     */
    private void setHighlightedBackground(TextView mTagsText) {
        mTagsText.setTextColor(getActivity().getResources().getColor(R.color.white));
        mTagsText.setBackgroundResource(R.drawable.tag_item_background);
    }

    private void setNormalBackground(TextView mTagsText) {
        mTagsText.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTagsText.setBackgroundResource(R.drawable.tag_item_background_white);
    }
    /**
     * Shows the dialog and runs a Graph "me" request for the listed fields. When a user object
     * comes back, it sets the name and facebookId, builds the large Graph picture URL from the id,
     * shows the picture, disables the Facebook label and logs out of Facebook. A null object only
     * closes the dialog.
     */
    private void fetchFacebookUserdetails(AccessToken accessToken){
        displayDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
        GraphRequest mGraphRequest = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                dismissDialog();
                if (object != null) {
                    try {
                        // optString returns "" for missing keys, so an object without either name
                        // gives a name of a single space.
                        UserManager.getInstance().createProfileRequestDto.name = object.optString("first_name") + " " + object.optString("last_name");
                        mNameEditText.setText(UserManager.getInstance().createProfileRequestDto.name);
                        mFacebookLinkText.setText("Facebook Linked");
                        mFacebookLinkText.setEnabled(false);
                        UserManager.getInstance().createProfileRequestDto.facebookId = object.optString("id");
                        UserManager.getInstance().createProfileRequestDto.image = "https://graph.facebook.com/" + object.optString("id") + "/picture?type=large";
                        profileImage.setImageUrl(UserManager.getInstance().createProfileRequestDto.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
                    } catch (Exception e) {
                        dismissDialog();
                        e.printStackTrace();
                    }
                    // The logout means the next tap on the Facebook label starts a fresh login.
                    LoginManager.getInstance().logOut();
                }
            }
        });
        // The fields bundle limits the response to those keys, and the request is sent on its own
        // as a one-item batch.
        mGraphRequest.setParameters(mBundle);
        GraphRequestBatch batch = new GraphRequestBatch(mGraphRequest);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {

            }
        });
        batch.executeAsync();
    }
    /**
     * A Facebook login started from this fragment returns its result here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to Facebook's callback manager first; only a result it handled, with
        // a current access token, triggers the profile fetch.
        boolean facebookResult = mCallbackManager.onActivityResult(requestCode, resultCode, data);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (facebookResult && accessToken != null) {
            fetchFacebookUserdetails(accessToken);
        }
    }
}
