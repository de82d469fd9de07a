/*
 * Loads one participant's profile through UserManager and renders it into a layout inflated into
 * the base container. onCreate starts the fetch with the intent's account id and this screen's
 * tag. Both callbacks end in showProfile, which hides the spinner and then shows either the error
 * text, when there is no profile, or the profile layout. Text fields go through showText so empty
 * values are hidden, and the work-experience and speaker-session titles appear only when their
 * lists have entries.
 */
package meldatro.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.user.UserManager;
import meldatro.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout;
import meldatro.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

/**
 * Shows the profile of the person in the "account_id" extra: details, work experience and, for a speaker, the
 * sessions they speak at by date.
 */
public class ViewProfileActivity extends EcBaseActivity {

    private static final String TAG = ViewProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(R.string.view_profile_screen_title));
        showBackButton(true);
        final View view = getLayoutInflater().inflate(R.layout.activity_view_profile, (ViewGroup) findViewById(R.id.fragment_container));
        UserManager.getInstance().fetchParticipantDetails(this, TAG, getIntent().getStringExtra("account_id"), new Callback<ViewProfileResponseDto>() {
            @Override
            public void onSuccess(ViewProfileResponseDto viewProfileResponseDto) {
                // The answer may arrive after the user has left, so isFinishing skips drawing into
                // a closing activity; a null response is shown as the error state.
                if (!isFinishing()) {
                    showProfile(view, viewProfileResponseDto == null ? null : viewProfileResponseDto.profile);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Every error reuses the null-profile path, so the user sees the same error text
                // as for an empty answer.
                if (!isFinishing()) {
                    showProfile(view, null);
                }
            }
        });
    }

    private void showProfile(View view, ViewProfileResponseDto.Profile profile) {
        view.findViewById(R.id.progressbar_viewprofile).setVisibility(View.GONE);
        if (profile == null) {
            view.findViewById(R.id.view_profile_error_text).setVisibility(View.VISIBLE);
            return;
        }
        view.findViewById(R.id.view_profile_layout).setVisibility(View.VISIBLE);
        ((NetworkImageView) view.findViewById(R.id.profile_img)).setImageUrl(profile.image, ImageCacheManager.getInstance(this).getImageLoader());
        showText(view, R.id.name, profile.name);
        showText(view, R.id.company_txt, profile.company);
        showText(view, R.id.summary, profile.summary);
        showText(view, R.id.website, profile.website);
        showText(view, R.id.contact_number_txt, profile.mobileNumber);
        // The custom layouts receive the lists even when they are null or empty; only the section
        // titles depend on these flags.
        boolean hasWork = profile.workExperience != null && !profile.workExperience.isEmpty();
        view.findViewById(R.id.work_exp_title).setVisibility(hasWork ? View.VISIBLE : View.GONE);
        ((UserWorkExperienceCustomLayout) view.findViewById(R.id.work_exp_layout)).setWorkExperinceData(profile.workExperience);
        boolean isSpeaker = profile.speakerSessions != null && !profile.speakerSessions.isEmpty();
        view.findViewById(R.id.speaker_sessions_title).setVisibility(isSpeaker ? View.VISIBLE : View.GONE);
        ((ProfileSpeakerSessionsLayout) view.findViewById(R.id.speaker_sessions_layout)).setSpeakerSessionDetailData(profile.speakerSessions);
    }

    /**
     * Hides the view for a null or empty value so no blank row remains, e.g. a profile without a
     * website hides that line.
     */
    private static void showText(View parent, int id, String text) {
        TextView textView = (TextView) parent.findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
