package unnamed;

import android.app.Activity;
import android.view.View;

import com.valvivia.mochat.personal.entity.Upgrade;

/**
 * The upgrade dialog's button: installs the downloaded package, or downloads it first, showing the
 * progress until it can be installed. Without the system's download service it opens that
 * service's settings.
 */
public class UpgradeClickListener implements View.OnClickListener {
    private final AppToolsHelper helper;
    private final Activity activity;
    private final Upgrade upgrade;

    public UpgradeClickListener(AppToolsHelper helper, Activity activity, Upgrade upgrade) {
        this.helper = helper;
        this.activity = activity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(View v) {
        if (helper.apkFile != null) {
            helper.installApkFile(helper.apkFile, activity);
            return;
        }
        if (!helper.isDownloadEnabled(activity)) {
            helper.openAppDetailSettings(activity);
            return;
        }
        helper.isDownloading = true;
        helper.installButton.setVisibility(View.GONE);
        helper.progressLayout.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                helper.apkFile = helper.downloadApkFile(upgrade.url, "base");
            } catch (Exception e) {
                Logger.warn(e.toString());
            }
            helper.downloadHandler.sendEmptyMessage(1);
        }).start();
    }
}
