/*
 * Loads one session by id and shows its date, times, location, tags and participants, plus a join
 * button when the server allows it. newInstance stores the id in the arguments, onCreateView reads
 * it and binds the views, and onActivityCreated starts fetchSessionDetails, whose success path
 * fills the screen through displayData. Joining goes through SessionManager while a dialog is
 * shown; a success status triggers refresh, which clears the participant view and fetches again.
 * Response handlers check getActivity before touching views, and onDetach cancels requests sent
 * under TAG. The host must implement FragmentCallbacks, or onAttach fails on its cast.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.io.Callback;
import meldatro.eventconnectsdk.io.MeldatroError;
import meldatro.eventconnectsdk.sessions.SessionManager;
import meldatro.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.sessions.ui.customviews.SessionDetailCustomView;
import meldatro.eventconnectsdk.util.EcConstants;

public class SessionDetailFragment extends BaseFragment {

    public static final String TAG = SessionDetailFragment.class.getSimpleName();
    private TextView mSessionStatDate;
    private TextView mSessionDetailSessionEndTime;
    private TextView mSessionDetailSessionName;
    private TextView mSessionDetailSessionLocation;
    private TextView mSessionDetailSessionDescription;
    private CardView mCardViewSessionDetails;
    private FragmentCallbacks mFragmentCallbacks;
    private SessionDetailCustomView mSessionDetailCustomView;
    private TextView mErrorText;
    /**
     * Set from the arguments in onCreateView. It stays null if there are no arguments, and it is
     * then sent as-is with both the detail and join requests.
     */
    private String mSessionId;
    private ProgressBar mProgressBar;
    private Button mJoinSessionBtn;
    private TextView mTagsTextView;
    private View mTagsColor;


    /**
     * The framework needs a public no-argument constructor to re-create the fragment, so the id
     * travels through newInstance's arguments instead.
     */
    public SessionDetailFragment() {

    }


    public static SessionDetailFragment newInstance(String sessionID) {

        Bundle args = new Bundle();
        SessionDetailFragment fragment = new SessionDetailFragment();
        // This key must match the one extractArguments reads.
        args.putString("session_id", sessionID);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_detail_list_fragment, container, false);
        // The id must be read before onActivityCreated starts the first fetch.
        extractArguments();
        // The views must be bound here, because onActivityCreated and the response handlers use
        // them right away.
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mTagsTextView = (TextView)view.findViewById(R.id.session_detail_topic_name);
        mTagsColor = view.findViewById(R.id.session_detail_topic_color);
        mErrorText = (TextView) view.findViewById(R.id.session_details_error_text);
        mSessionStatDate = (TextView) view.findViewById(R.id.session_detail_session_date);
        mCardViewSessionDetails = (CardView) view.findViewById(R.id.details_card_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progresssbar_session_detail);
        mJoinSessionBtn = (Button) view.findViewById(R.id.join_this_session_button);
        mSessionDetailCustomView = (SessionDetailCustomView) view.findViewById(R.id.session_detail_customview);
        mSessionDetailSessionEndTime = (TextView) view.findViewById(R.id.session_detail_session_time);
        mSessionDetailSessionName = (TextView) view.findViewById(R.id.session_detail_session_title);
        mSessionDetailSessionDescription = (TextView) view.findViewById(R.id.session_detail_session_description);
        mSessionDetailSessionLocation = (TextView) view.findViewById(R.id.session_detail_session_location);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        setupClickListeners();
    }

    private void setupClickListeners() {
        // This only attaches the join button's listener. displayData calls joinSession again,
        // which replaces the listener with an equivalent one.
        joinSession();


    }

    private void joinSession() {
        mJoinSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    // The join request starts before the dialog is shown. Both of its handlers
                    // dismiss the dialog when the activity is still present.
                    fetchJoinSessionResponse();
                    showMaterialDialog();
                } else {
                    EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void fetchJoinSessionResponse() {
        if (Utility.isNetworkAvailable(getContext())) {
            SessionManager.getInstance().joinSessionResponse(getContext(), mSessionId, TAG,
                    new Callback<JoinSessionResponseDto>() {
                        @Override
                        public void onSuccess(JoinSessionResponseDto joinSessionResponseDto) {
                            if (getActivity() != null) {
                                Log.d(TAG, "" + joinSessionResponseDto.message);
                                Log.d(TAG, "" + joinSessionResponseDto.status);
                                // Only the JOINED_SESSION_SUCCESSFULLY status counts as a join. It
                                // toasts the server's message and refreshes, so the join button's
                                // visibility is worked out again from fresh details. Any other
                                // status only closes the dialog.
                                if (EcConstants.ResponseCodes.JOINED_SESSION_SUCCESSFULLY.equals(joinSessionResponseDto.status)) {
                                    Toast.makeText(getContext(), "" + joinSessionResponseDto.message,
                                            Toast.LENGTH_LONG).show();

                                    // Refresh runs before the dialog is dismissed, so the reload
                                    // is already under way when the dialog closes.
                                    refresh();
                                    dismissMaterialDialog();
                                } else {
                                    dismissMaterialDialog();
                                }
                            }

                        }

                        @Override
                        public void onError(MeldatroError error) {
                            if (getActivity() != null) {
                                Log.d(TAG, "" + error);

                                dismissMaterialDialog();
                            }

                        }
                    });
        } else {
            EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts here, after onCreateView has bound the views. When offline, it
        // hides the spinner and card and shows the error text.
        if (Utility.isNetworkAvailable(getContext())) {
            fetchSessionDetails();
        } else {
            EcConstants.ShowToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mCardViewSessionDetails.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);

        }
    }


    private void fetchSessionDetails() {
        if (Utility.isNetworkAvailable(getContext())) {
            SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, TAG,
                    new Callback<SessionDetailResponseDto>() {
                        @Override
                        public void onSuccess(SessionDetailResponseDto sessionDetailResponseDto) {
                            // A response that arrives after the fragment leaves its activity is
                            // dropped, so detached views are never touched.
                            if (getActivity() != null) {
                                displayData(sessionDetailResponseDto);
                            }
                        }

                        @Override
                        public void onError(MeldatroError error) {
                            if (getActivity() != null) {
                                Log.d(TAG, "" + error.getMessage());
                                // On a server error the card and spinner are hidden, but the error
                                // text keeps whatever visibility it already had.
                                mCardViewSessionDetails.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // This offline branch is reached when the network drops between the caller's check and
            // this one, for example during a refresh.
            EcConstants.ShowToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
            mProgressBar.setVisibility(View.GONE);
            mCardViewSessionDetails.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from the success handler of fetchSessionDetails, after the activity check. It
     * fills the card from the response's single session.
     */
    private void displayData(SessionDetailResponseDto sessionDetailResponseDto) {
        // This log reads the response before any null check, so a null response throws here.
        Log.d(TAG, "dd" + sessionDetailResponseDto.status);
        if (sessionDetailResponseDto.sessions == null) {
            // No session came back (e.g. it was not found): the loading ends as on an error.
            mCardViewSessionDetails.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        Log.d(TAG, "" + sessionDetailResponseDto.sessions.sessionName);
        // Hides the error text that an earlier offline attempt may have shown.
        mErrorText.setVisibility(View.GONE);
        if (sessionDetailResponseDto != null) {
            if (sessionDetailResponseDto.sessions != null) {
                // Each tag overwrites the same text and color, so only the last tag is visible.
                // Example: tags [Design, Mobile] show Mobile with Mobile's color. Color.parseColor
                // throws on a color string it cannot parse.
                if (sessionDetailResponseDto.sessions.tags != null && !sessionDetailResponseDto.sessions.tags.isEmpty()) {
                    for (SessionDetailResponseDto.Tags tags : sessionDetailResponseDto.sessions.tags) {
                        mTagsTextView.setText(tags.tagName);
                        mTagsColor.setBackgroundColor(Color.parseColor(tags.tagColor));
                    }
                }
            }
        }

        // The raw start date goes through Utility.convertDateToString, the same helper the month
        // pager uses for its page titles.
        mSessionStatDate.setText(Utility.convertDateToString(sessionDetailResponseDto.sessions.startDate));

        // The button shows only when canJoinSession is true and owner is exactly "no". A null
        // owner or any other value hides it, and "no".equals avoids a null dereference.
        if (sessionDetailResponseDto.sessions.canJoinSession && ("no".equals(sessionDetailResponseDto.sessions.owner))) {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.VISIBLE);
            joinSession();
        } else {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.GONE);
        }

        mCardViewSessionDetails.setVisibility(View.VISIBLE);
        mSessionDetailSessionEndTime.setText(sessionDetailResponseDto.sessions.endTime);
        mSessionDetailSessionDescription.setText(sessionDetailResponseDto.sessions.description);
        mSessionDetailSessionLocation.setText(sessionDetailResponseDto.sessions.location);
        mSessionDetailSessionName.setText(sessionDetailResponseDto.sessions.sessionName);
        mProgressBar.setVisibility(View.GONE);
        // Passes the host callbacks along with the participants, so a participant tap can reach
        // the activity.
        mSessionDetailCustomView.setupParticipantData(sessionDetailResponseDto.sessions.participants, mFragmentCallbacks);
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mSessionId = args.getString("session_id");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        mFragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null) {
            // The detail and join requests are both sent under TAG, so this cancels whichever is
            // still pending.
            VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        }
    }

    @Override
    public void refresh() {
        mSessionDetailCustomView.removeAllViews();
        fetchSessionDetails();
    }

    /**
     * Implemented by the host activity and handed to the participant view. It receives the tapped
     * speaker's account id.
     */
    public interface FragmentCallbacks {
        void onSpeakerProfileClicked(String accountId);
    }

    private void googleAnalyticsSendScreenName() {
        // Runs from onCreateView, when getActivity is expected to be non-null.
        AnalyticsHelper.sendScreenName("" + getString(R.string.session_detail_screen), getActivity().getApplication(), getContext());
    }
}
