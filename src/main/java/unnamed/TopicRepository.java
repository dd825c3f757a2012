/*
 * Sends the page number to /topic/list on ApiHost's host and reports through the callback:
 * transport errors as code -1 with the exception text, backend failures with the backend's code
 * and message, and success as a TopicListResponse wrapping the parsed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the trend topics a page at a time, pages counted from 1.
 */
public class TopicRepository extends ApiBase {

    public void fetchTopics(int page, final HttpCallback2<TopicListResponse> callback) {
        createRequest(ApiHost.getHost(), "/topic/list").addParam("page", String.valueOf(page)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    TopicListResponse topics = new TopicListResponse();
                    // The TypeToken keeps the element type, which a plain List.class would lose,
                    // so Gson builds Topic objects.
                    topics.topicList = gson.fromJson(result.getData(), new TypeToken<List<TopicListResponse.Topic>>() {}.getType());
                    callback.onSuccess(topics);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
