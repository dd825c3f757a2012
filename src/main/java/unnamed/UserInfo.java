package unnamed;

import com.google.gson.Gson;

/** A user's profile as the settings calls return it. */
public class UserInfo {

    /** The profile in a whole answer's data field, or null when it has none. */
    public static UserInfo parse(String response) {
        ApiResult2 result = ApiBase.parse(response);
        return result.getData() == null ? null : new Gson().fromJson(result.getData(), UserInfo.class);
    }
}
