/*
 * Declares the callbacks through which an event-detail screen hands its actions to the hosting
 * activity, such as getting tickets, enquiries, invites, dialing and show-more text; most
 * arguments arrive as plain Strings.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.text.Spanned;

public class EventsDetailPagerFragment {

    /** Implemented by the activity that hosts event details. */
    public interface EventsDetailFragmentListener {

        void onGetRespForm(String eventId);

        void isEventFavorited(boolean isfavorite);

        void onTopicsListItemClick(String builder);

        void onSetEventName(Spanned eventName);

        void onShowMoreTextClicked(String textDescription, String title);

        void onInvitesButtonClick(String onInviteRecList, String sendInvitesUrl);

        void enableDialer(String org_mobNumber);

        void onEnquiryButtonClicked(String eventId);

        void onGetTicketsButton(String event, String title, String date, String time, String currency);
    }
}
