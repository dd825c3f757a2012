package unnamed;

import java.util.function.Consumer;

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
        Await.waitFor(() -> code != null);
        return this;
    }

    /** Makes the call with the reply and waits for its answer. */
    public static <T> Reply<T> await(Reply<T> reply, Consumer<Reply<T>> call) throws InterruptedException {
        call.accept(reply);
        return reply.await();
    }
}
