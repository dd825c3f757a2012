package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.home.entity.PopNotificationEntity;
import com.valvivia.mochat.home.ui.fragment.NewNotivityPermissionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The pop-ups waiting to show, highest priority first; show puts one in front of all. While the
 * home screen is in front, each shows in its scene ("ALL", or names joined by "|": the home
 * screen's "message" and "me"), one dialog at a time: a hint (its title, text and buttons), a lit
 * medal, the chat notices merged per user, or the notification-permission prompt.
 */
public class PopNotificationManager {
    private static final PopNotificationManager instance = new PopNotificationManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final List<PopNotificationEntity> queue = new ArrayList<>();
    private Activity home;
    private String scene;
    private Dialog showing;

    public static PopNotificationManager getInstance() {
        return instance;
    }

    public synchronized void addNotification(PopNotificationEntity entity) {
        int i = 0;
        while (i < queue.size() && queue.get(i).priority >= entity.priority) i++;
        queue.add(i, entity);
        MAIN.post(this::showNext);
    }

    public synchronized void show(PopNotificationEntity entity) {
        queue.add(0, entity);
        MAIN.post(this::showNext);
    }

    /** The home screen shows scene now; its pop-ups show. */
    public void setScene(Activity home, String scene) {
        if (this.home != home) showing = null;
        this.home = home;
        this.scene = scene;
        MAIN.post(this::showNext);
    }

    /** The home screen's scene while the home screen is in front, else null. */
    public String getScene() {
        return home != null && !home.isFinishing() && home == AppStateManager.getInstance().getTopActivity() ? scene : null;
    }

    /** Shows the first pop-up of the current scene, unless one shows; one with nothing to show is dropped. */
    public synchronized void showNext() {
        String current = getScene();
        if (current == null || (showing != null && showing.isShowing())) return;
        for (Iterator<PopNotificationEntity> it = queue.iterator(); it.hasNext(); ) {
            PopNotificationEntity entity = it.next();
            if (!"ALL".equals(entity.notiFicationScen) && (entity.notiFicationScen == null
                    || !Arrays.asList(entity.notiFicationScen.split("\\|")).contains(current))) continue;
            it.remove();
            showing = dialog(entity);
            if (showing != null) {
                showing.setOnDismissListener(d -> {
                    showing = null;
                    showNext();
                });
                showing.show();
                return;
            }
        }
    }

    private Dialog dialog(PopNotificationEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(home).setPositiveButton("我知道啦", null);
        CommonHintBean hint = entity.commonHintBean;
        if (hint != null) {
            builder.setTitle(hint.hintTitle).setMessage(hint.mainContent).setNegativeButton(hint.negativeName, (d, w) -> Router.open(hint.negativeShortLink, home));
            if (!TextUtils.isEmpty(hint.positiveName)) builder.setPositiveButton(hint.positiveName, (d, w) -> Router.open(hint.positiveShortLink, home));
        } else if (entity.notiFicationType == 16 && entity.showHonorLightBean != null) {
            builder.setTitle(entity.showHonorLightBean.honorname).setMessage(entity.showHonorLightBean.hintContent);
        } else if (entity.notiFicationType == 8 && !ChatNoticeManager.chatNotices.isEmpty()) {
            ChatNoticeManager.mergeNotices(ChatNoticeManager.chatNotices);
            StringBuilder text = new StringBuilder();
            for (NoticeItem item : ChatNoticeManager.chatNotices) {
                if (text.length() > 0) text.append('\n');
                text.append(TextUtils.isEmpty(item.getNickName()) ? item.getUserId() : item.getNickName()).append("：").append(item.getContent());
                if (item.getCount() > 1) text.append(" ×").append(item.getCount());
            }
            ChatNoticeManager.chatNotices.clear();
            builder.setMessage(text);
        } else if (entity.notiFicationType == 15) {
            return NewNotivityPermissionDialog.create(home);
        } else {
            return null;
        }
        return builder.create();
    }

    /** Records a step (such as "1" received, "2" shown) of a system notification of type. */
    public void showNotification(int type, String step) {
        Logger.info("PopNotificationManager", "notification " + type + " step " + step);
    }
}
