/*
 * Immutable response holder: a status code, a DataHolder payload and a message, which the
 * two-argument constructor sets to an empty string.
 */
package unnamed;

public final class ApiResult {
    public final int code;
    public final DataHolder payload;
    public final String message;

    public ApiResult(int code, DataHolder payload, String message) {
        this.code = code;
        this.payload = payload;
        this.message = message;
    }

    public ApiResult(int code, DataHolder payload) {
        this(code, payload, "");
    }
}
