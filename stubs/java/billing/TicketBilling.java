// Stand-in for the payment / app-store billing service that takes a ticket purchase. No payment can be made
// here: every purchase answers unpaid, unless a test's own call has set paid with setPaidForTest(true).
package billing;

import android.app.Activity;

public final class TicketBilling {

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid, String message);
    }

    private static boolean sPaid;

    private TicketBilling() {
    }

    /** Only a test's own call may make purchases answer paid. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /** Asks for the ticket of eventId; the answer comes on the main thread. */
    public static void purchase(Activity activity, final String eventId, String currency, final PurchaseListener listener) {
        final boolean paid = sPaid;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(paid, paid ? "Ticket booked for event " + eventId
                        : "Payment not completed: ticket purchase is not available here");
            }
        });
    }
}
