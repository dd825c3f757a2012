package unnamed;

import android.app.Activity;

import com.valvivia.mochat.personal.entity.PayInfo;

/**
 * Stand-in for the payment SDKs that take an order to the payer (billing services are not
 * rebuilt): every payment answers unpaid, unless a test's own call to setPaid says otherwise.
 */
public class PaymentHelper {

    public interface PayCallback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        PaymentHelper.paid = paid;
    }

    public static void pay(Activity activity, PayInfo order, PayCallback callback) {
        callback.onResult(paid);
    }
}
