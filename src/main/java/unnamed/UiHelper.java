/*
 * Two static helpers: one shows the upgrade hint dialog, the other broadcasts an action through
 * EventBus.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.valvivia.mochat.zego.dialog.CenterTipsDialog;
import com.valvivia.mochat.zego.model.UserUpgradeEntity;

/** Dialogs and actions that messages start on the screens. */
public class UiHelper {
    public static void showUpgradeDialog(FragmentManager manager, UserUpgradeEntity entity) {
        // The cancel text is empty; the sure button opens hintUrl on the top activity, while
        // cancel does nothing.
        LocalStore.showTipsDialog(manager, entity.hintContent, "我知道啦", "", new CenterTipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                Router.open(entity.hintUrl, AppStateManager.getInstance().getTopActivity());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Posts the action to the open screens. */
    public static void notifyAction(String action, String data) {
        // A plain post reaches only the subscribers registered at this moment.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(action, data));
    }
}
