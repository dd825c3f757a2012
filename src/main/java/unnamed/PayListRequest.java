/*
 * Builds the pay screen's model from three requests run one after another, each started only from
 * the previous one's success: the pay list, then the user record, then the product list. One
 * helper sends each request and hands its data on, so the first failure ends the chain and only
 * the last step calls onSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.personal.entity.PayListModel;
import com.valvivia.mochat.personal.entity.PayProductsInfo;

import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * Loads the pay screen: its advert and recharge agreement (kept where 《用户充值协议》 reads it),
 * the balance from the user's own record (its goldBalance, 0 where it has none yet, as the me page
 * shows it), then the products on sale.
 */
public class PayListRequest extends ApiBase {

    public void loadPayList(final HttpCallback2<PayListModel> callback) {
        // The agreement link is read from the raw reply text and saved before the next request
        // starts.
        load("/paylist/get", callback, data -> {
            PayListModel model = gson.fromJson(data, PayListModel.class);
            new KeyValueStore("common").putString(KeyValueStore.PAY_AGREEMENT_URL, getField(data.toString(), KeyValueStore.PAY_AGREEMENT_URL));
            load("/user/get", callback, user -> {
                String balance = gson.fromJson(user, MinePageInfo.class).goldBalance;
                // TextUtils.isEmpty is true for null as well as "", so a user with no balance
                // shows "0".
                model.money = TextUtils.isEmpty(balance) ? "0" : balance;
                load("/payproduct/list", callback, products -> {
                    model.products = gson.fromJson(products, new TypeToken<List<PayProductsInfo>>() {}.getType());
                    callback.onSuccess(model);
                });
            });
        });
    }

    private void load(String path, final HttpCallback2<PayListModel> callback, final Consumer<JsonElement> next) {
        createRequest(ApiHost.getHost(), path).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                // A transport error reports code -1 with the exception's text, and the next step
                // never runs.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    next.accept(result.getData());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
