package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * What the API clients share: aiming a request at an endpoint's path, the Gson that parses the
 * data, and reading the reply envelope. The create/new/prepare/request names all aim a request.
 */
public class ApiBase {
    public final Gson gson = new Gson();
    public final Gson mGson = gson;

    public ApiRequest createRequest(ApiRequest request, String url) {
        return request.url(url);
    }

    public ApiRequest createGuestRequest(ApiRequest request, String url) {
        return request.url(url);
    }

    public ApiRequest newRequest(ApiRequest request, String url) {
        return request.url(url);
    }

    public ApiRequest newBitmapRequest(ApiRequest request, String url) {
        return request.url(url);
    }

    public ApiRequest prepare(ApiRequest request, String url) {
        return request.url(url);
    }

    public ApiRequest request(ApiRequest request, String url) {
        return request.url(url);
    }

    /** The signed-in user's id. */
    public String getCurrentUserId() {
        return UserSession.getInstance().getUserid();
    }

    public String getUserId() {
        return getCurrentUserId();
    }

    /** Reads a reply body; a body that is no JSON object throws. */
    public static ApiResult2 parseResult(String response) {
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        ApiResult2 result = new Gson().fromJson(json, ApiResult2.class);
        result.json = json;
        if (result.data != null && result.data.isJsonNull()) {
            result.data = null;
        }
        return result;
    }

    public static ApiResult2 parse(String response) {
        return parseResult(response);
    }

    public static ApiResult2 parseResponse(String response) {
        return parseResult(response);
    }

    /** The named field of a JSON object as text, or "" when it is missing. */
    public static String getField(String json, String name) {
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
