package unnamed;

import com.google.gson.Gson;
import com.valvivia.mochat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import org.json.JSONObject;

/**
 * Reads and writes the JSON of custom chat messages, {"UserAction": n, "ActionParam": text, ...}.
 */
public class MessageContentParser {

    /** A message payload as the JSON that is sent. */
    public static String parse(Object payload) {
        return new Gson().toJson(payload);
    }

    /** The text a message carries (its ActionParam), or "" when it has none. */
    public static String parseContent(String json) {
        try {
            return new JSONObject(json).optString("ActionParam");
        } catch (Exception e) {
            return "";
        }
    }

    /** The call state that a message carries, or null when it carries no call status (a gift). */
    public static CallInfo parseCallInfo(String json) {
        CallInfo info = JsonUtils.fromJson(json, CallInfo.class);
        return info == null || info.status == null ? null : info;
    }

    public static RevokeMessage parseRevokeMessage(String json) {
        return JsonUtils.fromJson(json, RevokeMessage.class);
    }

    public static LiveVideoRoomMsgEntity parseLiveVideoMsg(String json) {
        return JsonUtils.fromJson(json, LiveVideoRoomMsgEntity.class);
    }

    /** The call result in an answer's data field, or null when it holds none. */
    public static CallResult parseCallResult(String response) {
        try {
            ApiResult2 result = ApiBase.parse(response);
            return result.getData() == null ? null : JsonUtils.fromJson(result.getData().toString(), CallResult.class);
        } catch (Exception e) {
            return null;
        }
    }
}
