package unnamed;

/**
 * Hands out requests aimed at the app's backend. Its address is the "api.host" setting, this
 * machine unless set otherwise.
 */
public final class ApiHost {
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    private ApiHost() {
    }

    public static String baseUrl() {
        return System.getProperty("api.host", DEFAULT_HOST);
    }

    public static ApiRequest getHost() {
        return new ApiRequest();
    }

    public static ApiRequest post() {
        return new ApiRequest();
    }

    public static ApiRequest getDefault() {
        return new ApiRequest();
    }

    public static ApiRequest getBaseUrl() {
        return new ApiRequest();
    }

    public static ApiRequest formHost() {
        return new ApiRequest();
    }

    public static ApiRequest bitmapHost() {
        return new ApiRequest();
    }
}
