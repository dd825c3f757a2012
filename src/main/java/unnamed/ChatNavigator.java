package unnamed;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.valvivia.mochat.chat.ui.dialog.SpeedDatingDialog;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;

/** Opens the chat with a user (its in-app link), and the same-city match. */
public class ChatNavigator {
    public static void openChat(Activity activity, String userId, String source) {
        Router.open("in://chat?userid=" + Uri.encode(userId) + "&source=" + Uri.encode(source), activity);
    }

    /** index is the chat's tab to show. */
    public static void openChatWithParam(Activity activity, OtherUserInfoReqParam param, int index, String source) {
        openChat(activity, param.userid, source);
    }

    /** The same-city match: the speed-dating dialog. */
    public static void openSameCityMatch(Activity activity) {
        new SpeedDatingDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "speed_dating");
    }
}
