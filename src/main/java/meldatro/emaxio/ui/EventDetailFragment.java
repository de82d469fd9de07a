/*
 * Builds the event detail view from two cached sources: the Event that EventsManger's
 * eventsDetailDtoMap holds under the "event_id" argument, and the date and time ranges in
 * HomeFeedManager's last feed response. A description longer than 150 characters is cut to its
 * first 150 plus "...", and only then is the show-more view visible. Show more and get tickets
 * both call the host activity, which must implement
 * EventsDetailPagerFragment.EventsDetailFragmentListener. The event must already be in the map
 * when this view is created.
 */
package meldatro.emaxio.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

/**
 * Details of the event that the home feed loaded: image, title, dates, the start of its description
 * ("show more" gives all of it) and the ticket button.
 */
public class EventDetailFragment extends Fragment {

    /**
     * Number of description characters shown before the cut.
     */
    private static final int SHORT_TEXT_LENGTH = 150;

    private EventsDetailPagerFragment.EventsDetailFragmentListener mListener;

    public static EventDetailFragment getInstance(String eventId) {
        Bundle args = new Bundle();
        args.putString("event_id", eventId);
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise this cast throws a ClassCastException.
        mListener = (EventsDetailPagerFragment.EventsDetailFragmentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        final String eventId = getArguments().getString("event_id");
        // Precondition: the map must hold an entry for this id; the event is read from it
        // directly.
        final Event event = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events;
        HomeFeedResponseDto.EventDetails details = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails;
        // With no event details in the feed response, both strings are empty. Otherwise, a start
        // date A and an end date B give "A - B", and the time range is built the same way.
        final String date = details == null ? "" : details.startDate + " - " + details.endDate;
        final String time = details == null ? "" : details.startTime + " - " + details.endTime;

        ((NetworkImageView) view.findViewById(R.id.event_detail_image)).setImageUrl(event.largeImage,
                ImageCacheManager.getInstance(getContext()).getImageLoader());
        ((TextView) view.findViewById(R.id.event_detail_title)).setText(event.title);
        ((TextView) view.findViewById(R.id.event_detail_date)).setText(date + "  " + time);

        String description = event.textDescription == null ? "" : event.textDescription;
        // Example: a 200-character description shows its first 150 characters plus "..." and the
        // show-more view. One of exactly 150 characters is shown whole, and show more stays
        // hidden.
        boolean isLong = description.length() > SHORT_TEXT_LENGTH;
        ((TextView) view.findViewById(R.id.event_detail_description))
                .setText(isLong ? description.substring(0, SHORT_TEXT_LENGTH) + "..." : description);
        View showMore = view.findViewById(R.id.event_detail_show_more);
        showMore.setVisibility(isLong ? View.VISIBLE : View.GONE);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the event's full textDescription and its title, not the
                // shortened text.
                mListener.onShowMoreTextClicked(event.textDescription, event.title);
            }
        });
        view.findViewById(R.id.event_detail_get_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket listener receives the same date and time strings that the screen
                // displays.
                mListener.onGetTicketsButton(eventId, event.title, date, time, event.currency);
            }
        });
        return view;
    }
}
