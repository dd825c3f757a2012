package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Records a client's answer (code 0 for success) and runs the main looper until it comes. */
public class Reply<T> implements HttpCallback2<T> {
    public T data;
    public Integer code;
    public String message;

    @Override
    public void onSuccess(T t) {
        data = t;
        code = 0;
    }

    @Override
    public void onFail(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Reply<T> await() throws InterruptedException {
        for (int i = 0; i < 500 && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return this;
    }
}
