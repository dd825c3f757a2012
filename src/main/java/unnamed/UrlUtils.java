package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.net.URLDecoder;

/** Reading and writing the links and encoded parameters that the backend exchanges. */
public class UrlUtils {

    /** Bytes as Base64 text, for sending as a parameter. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** A URL-encoded link as plain text; the text itself when it is not encoded. */
    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    /** The "type" parameter of a link, or "" when it has none. */
    public static String getTypeFromUrl(String url) {
        try {
            String type = Uri.parse(url).getQueryParameter("type");
            return type == null ? "" : type;
        } catch (Exception e) {
            return "";
        }
    }

    /** A link as a whole URL: one without a scheme lies on the backend. */
    public static String buildUrl(String url) {
        return url.contains("://") ? url : ApiHost.baseUrl() + url;
    }
}
