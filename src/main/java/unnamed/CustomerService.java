package unnamed;

import android.content.Context;

/** Opens the chat with the app's service account (the stored "systemuser"). */
public class CustomerService {

    public static void contact(Context context) {
        String systemUserId = new KeyValueStore("common").getStringWithDefault(KeyValueStore.SYSTEM_USER, "");
        Router.open("in://sendmsg?userid=" + systemUserId, context);
    }
}
