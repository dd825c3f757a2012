package unnamed;

/** Reads the content of the backend's messages. */
public class MessageContentParser {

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
