package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** PermissionHelper under the name some screens use, and whether notifications may show. */
public class PermissionUtils extends PermissionHelper {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
