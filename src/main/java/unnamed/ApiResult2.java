/*
 * Holds one parsed backend reply: ApiBase.parseResult fills the fields from the body with Gson,
 * then sets json and turns a JSON null data into null; the getters only read these fields.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend's reply envelope: errno (0 for success), content (the message) and data, with the
 * whole reply as json.
 */
public class ApiResult2 {
    public int errno;
    public String content;
    public JsonElement data;
    /**
     * Marked transient, so Gson leaves it out when parsing; parseResult sets it afterwards.
     */
    public transient JsonObject json;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getCode() {
        return errno;
    }

    public int getErrno() {
        return errno;
    }

    public String getMessage() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Throws IllegalStateException when data is present but is not an object, such as an array.
     */
    public JsonObject getJsonData() {
        return data == null ? null : data.getAsJsonObject();
    }

    public JsonObject getJson() {
        return json;
    }

    public JsonObject getJsonObject() {
        return json;
    }

    public JsonObject getJsonResp() {
        return json;
    }
}
