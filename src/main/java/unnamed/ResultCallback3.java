/*
 * Two-method callback reporting success or error, each with an untyped Object result.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess(Object result);
    void onError(Object result);
}
