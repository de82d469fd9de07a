/*
 * Bridges the events-listing SDK to ticket billing through one lazily created instance. Its
 * private constructor runs on the first getInstance call and stores the instance as EventsManger's
 * purchase listener, so purchases reach billing only after that call. A buy request passes the
 * event id and currency to TicketBilling and shows the returned message as a toast.
 */
package com.meldatro.meldatro_sdk.communication;

import android.app.Activity;
import android.widget.Toast;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.communication.dto.BuyTicketDataDto;

import billing.TicketBilling;

/**
 * Joins the maker's SDKs: created at app start, it registers itself as the events-listing SDK's listener
 * and hands ticket purchases on to billing.
 */
public class CommunicationManager implements EventsManger.EventListingCallBackListener {

    private static CommunicationManager sCommunicationManager;

    private CommunicationManager() {
        EventsManger.getInstance().mEventListingCallBackListener = this;
    }

    public static synchronized CommunicationManager getInstance() {
        if (sCommunicationManager == null) {
            sCommunicationManager = new CommunicationManager();
        }
        return sCommunicationManager;
    }

    @Override
    public void onBuyTicketButtonClicked(final Activity activity, BuyTicketDataDto buyTicketDataDto) {
        // activity is final so that the anonymous listener can show the toast on it.
        TicketBilling.purchase(activity, buyTicketDataDto.eventId, buyTicketDataDto.currency, new TicketBilling.PurchaseListener() {
            @Override
            public void onPurchaseResult(boolean paid, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
