package unnamed;

import android.app.Activity;

import com.valvivia.mochat.personal.entity.PayInfo;
import com.valvivia.mochat.personal.entity.PayProductsInfo;

/**
 * Buys a product: the server makes the order (type 1 pays money for coins, 2 buys in the points
 * shop), the payment service takes it to the payer, and a toast tells how it ended.
 */
public class PayManager {

    public static void startPay(int type, PayProductsInfo product, final Activity activity) {
        LiveRoomApi.getInstance().fetchPayInfo(product.productid, product.money, "", String.valueOf(type), new HttpCallback2<PayInfo>() {
            @Override
            public void onSuccess(PayInfo order) {
                PaymentHelper.pay(activity, order, paid -> ToastUtils.show(paid ? "支付成功" : "支付未完成"));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(code == -1 ? "网络连接失败，请检查网络后重试" : message);
            }
        });
    }
}
