package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.valvivia.mochat.app.MiChatApplication;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * What MediaPicker's picker handed back, at most the count it asked for: each item is copied into
 * the app's cache, whose copy is its real and its sandbox path. An item that can't be read is left
 * out.
 */
public class MediaResultHelper {

    public static List<LocalMedia> getResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = MiChatApplication.getContext();
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), MediaPicker.getInstance().maxCount))) {
            String name = String.valueOf(uri.getLastPathSegment());
            File copy = new File(context.getCacheDir(), System.nanoTime() + "_" + name.substring(name.lastIndexOf('/') + 1));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Files.copy(in, copy.toPath());
            } catch (Exception e) {
                Logger.warn(e.toString());
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setRealPath(copy.getPath());
            media.setSandboxPath(copy.getPath());
            result.add(media);
        }
        return result;
    }
}
