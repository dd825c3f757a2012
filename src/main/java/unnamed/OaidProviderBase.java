package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads the device's advertising id (OAID) from the content provider that the maker's system offers. */
public class OaidProviderBase {
    private final Uri uri;

    public OaidProviderBase(String authority, String path) {
        uri = Uri.parse("content://" + authority + "/" + path);
    }

    /** The id, or "" when the device has no such provider. */
    public String getOaid(Context context) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
        return "";
    }
}
