// Stand-in for the payment / app-store billing service that takes a ticket purchase. No payment can be made
// here: every purchase answers unpaid.
package billing;

import android.app.Activity;

public final class TicketBilling {

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid, String message);
    }

    /** Asks for the ticket of eventId; the answer comes on the main thread. */
    public static void purchase(Activity activity, final String eventId, String currency, final PurchaseListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(false, "Payment not completed: ticket purchase is not available here");
            }
        });
    }
}
