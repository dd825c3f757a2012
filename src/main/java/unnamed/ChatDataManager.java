package unnamed;

import android.content.Context;

import com.valvivia.mochat.app.MiChatApplication;

import java.io.File;

/** The app's local data: the files of its cache folders, the session list and the chat records. */
public class ChatDataManager {

    public static ConversationManager getSessionManager() {
        return ConversationManager.getInstance();
    }

    /** Deletes what the app's cache folders hold. */
    public static void clearAppCache() {
        Context context = MiChatApplication.getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearChatRecords() {
        ChatRecordHelper.clearAll();
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
