package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;

/**
 * The links the backend hands on, and binary data sent as text. A link's page type is the name of
 * its in-app route ("in://name?query" gives "name"); other links have none.
 */
public class UrlUtils {

    /** A link as the backend sends it (URL-encoded) made plain. */
    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    public static String resolveUrl(String url) {
        return decode(url);
    }

    /** Bytes as Base64 text for a request parameter. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String getPageType(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("in://")) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static String getTypeFromUrl(String url) {
        return getPageType(url);
    }

    public static String getHotFunType(String url) {
        return getPageType(url);
    }

    /** A link as a whole URL: one without a scheme lies on the backend. */
    public static String buildUrl(String url) {
        return url.contains("://") ? url : ApiHost.baseUrl() + url;
    }
}
