package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

public class CollectionEventFragment {

    /** Implemented by the activity that hosts an events list. */
    public interface FragmentListener {

        /**
         * count is the size of the listed events, and eventPosition is the 0-based index of the
         * tapped row.
         */
        void onEventClicked(String eventId, int count, int eventPosition);

        void onEventsTopicsClick(String topicName, String topicId, int sourcePageNo);
    }
}
