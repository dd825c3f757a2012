/*
 * Turns chat messages whose JSON description has UserAction 131 or 132 into NoticeItem entries in
 * a shared static list. For each accepted message it also queues a popup notification and posts a
 * ChatNoticeEvent over EventBus. mergeNotices later collapses such a list to one entry per user,
 * with a per-user count, sorted newest first.
 */
package unnamed;

import android.text.TextUtils;

import com.valvivia.mochat.chat.entity.ChatMessage;
import com.valvivia.mochat.home.entity.PopNotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatNoticeManager {
    /**
     * Public and static, so every caller shares this list; it grows by one item per accepted
     * message and nothing in this class trims it.
     */
    public static List<NoticeItem> chatNotices = new ArrayList<>();

    /**
     * 处理UserAction为131或132的消息，生成通知
     *
     * @param chatMessage 收到的消息
     */
    public static void handleNoticeMessage(ChatMessage chatMessage) {
        try {
            // A description that is not JSON, or lacks an integer UserAction, throws here, and the
            // catch below drops the message.
            JSONObject json = new JSONObject(chatMessage.getDesc());
            int userAction = json.getInt("UserAction");
            if (userAction == 131 || userAction == 132) {
                NoticeItem item = new NoticeItem();
                item.setUserId(chatMessage.getSender());
                item.setTimestamp(chatMessage.getTimMessage().getTimestamp());
                item.setContent(MessageContentParser.parseContent(chatMessage.getDesc()));
                item.setCount(1);
                // Nickname and avatar are copied only for messages from others, and only when
                // non-empty.
                if (!chatMessage.isSelf()) {
                    if (!TextUtils.isEmpty(chatMessage.getTimMessage().getNickName())) {
                        item.setNickName(chatMessage.getTimMessage().getNickName());
                    }
                    if (!TextUtils.isEmpty(chatMessage.getTimMessage().getFaceUrl())) {
                        item.setFaceUrl(chatMessage.getTimMessage().getFaceUrl());
                    }
                }
                //过滤掉login
                if (chatMessage.getSender().equals(UserManager.getInstance().getUserId())) {
                    // Messages sent by the logged-in user are dropped after the item is built but
                    // before it is added, so they produce no list entry, popup or event.
                    return;
                }
                chatNotices.add(item);
                ////////////////////////////弹窗通知///////////////////////////////////
                if (chatNotices != null && chatNotices.size() > 0) {
                    PopNotificationEntity notice = new PopNotificationEntity();
                    notice.setNotiFicationType(8);
                    notice.setNotiFicationScen("ALL");
                    notice.setPriority(3);
                    PopNotificationManager.getInstance().addNotification(notice);
                    //发送通知事件
                    EventBus.getDefault().post(new ChatNoticeEvent());
                }
            }
        } catch (Exception e) {
            // 解析或处理失败时忽略该消息
        }
    }

    /**
     * 合并同一用户的消息
     * @param data 待合并的消息列表
     */
    public static void mergeNotices(List<NoticeItem> data) {
        if (data == null)
            return;
        // Counts every item per userId before duplicates are removed, so each surviving entry can
        // carry its user's total.
        Map map = new HashMap<String, Integer>();
        for (NoticeItem item : data) {
            Integer integer = (Integer) map.get(item.getUserId());
            map.put(item.getUserId(), integer != null ? integer + 1 : 1);
        }
        //去重，保留同一用户最后一条消息
        for (int i = 0; i < data.size(); i++) {
            String uid = data.get(i).getUserId();
            for (int j = data.size() - 1; j > i; j--) {
                // Each item's userId must be non-null here, since equals is called on it.
                if (data.get(j).getUserId().equals(uid)) {
                    // An earlier item is removed when a later one has the same userId, so the last
                    // occurrence by position survives; i is decremented because removal shifts the
                    // next item into slot i. Example: users [A, B, A] with counts A=2, B=1 become
                    // [B, A], and A is then copied with count 2.
                    data.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Copies get the per-user count, then data is cleared and refilled, so the caller's own
        // list is changed in place.
        List<NoticeItem> temps = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NoticeItem item = new NoticeItem();
            item.setUserId(data.get(i).getUserId());
            item.setContent(data.get(i).getContent());
            item.setTimestamp(data.get(i).getTimestamp());
            item.setFaceUrl(data.get(i).getFaceUrl());
            item.setNickName(data.get(i).getNickName());
            item.setCount((Integer) map.get(data.get(i).getUserId()));
            temps.add(item);
        }
        data.clear();
        data.addAll(temps);
        //消息排序 按照时间倒序
        Collections.sort(data, new Comparator<NoticeItem>() {
            @Override
            public int compare(NoticeItem lhs, NoticeItem rhs) {
                // Later timestamps sort first; equal ones compare as 0, and Collections.sort is
                // stable, so they keep their order from the step above.
                if (lhs.getTimestamp() < rhs.getTimestamp()) {
                    return 1;
                }
                if (lhs.getTimestamp() == rhs.getTimestamp())
                    return 0;
                return -1;
            }
        });
    }
}
