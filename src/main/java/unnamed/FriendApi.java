package unnamed;

/** Following another user on the backend; the answer is the server's text. */
public class FriendApi extends MatchApi {

    public void follow(String userId, String followUserId, HttpCallback2<String> callback) {
        newRequest(ApiHost.getHost(), "/follow/add").addParam("userid", userId).addParam("touserid", followUserId).build().execute(reply(callback, String.class));
    }
}
