package unnamed;

import android.content.Context;

/**
 * Paths of the chat endpoints on the backend (see ApiHost for its address).
 */
public class ChatUrls {
    private static final ChatUrls INSTANCE = new ChatUrls();

    public static ChatUrls getInstance() {
        return INSTANCE;
    }

    public String relationUrl(Context context) {
        return "/relation/get";
    }
}
