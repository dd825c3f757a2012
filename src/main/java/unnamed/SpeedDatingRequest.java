package unnamed;

import okhttp3.Call;

/**
 * The backend's side of speed dating: the dialog's settings (how many users are left, the help
 * text) and the start of a request. A refusal with code -405 passes its whole answer as message.
 */
public class SpeedDatingRequest extends ApiBase {

    public void getSpeedDatingInfo(HttpCallback2<ApiResult2> callback) {
        execute(createRequest(ApiHost.getHost(), "/speeddating/get"), callback);
    }

    /** type "1" text, "2" voice; description is the text, or the voice file as Base64; voiceLength in seconds. */
    public void startSpeedDating(String num, String ageRange, String inclination, String type, String description,
                                 String voiceLength, HttpCallback2<ApiResult2> callback) {
        execute(createRequest(ApiHost.getHost(), "/speeddating/add").addParam("num", num).addParam("age_range", ageRange)
                .addParam("inclination", inclination).addParam("type", type).addParam("description", description)
                .addParam("voice_length", voiceLength), callback);
    }

    private void execute(ApiRequest request, final HttpCallback2<ApiResult2> callback) {
        request.build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(result.getCode(), result.getCode() == -405 ? response : result.getMessage());
                }
            }
        });
    }
}
