package unnamed;

import android.content.Intent;

/** What the picture picker answered. */
public class PictureSelectEvent {

    /** The picker's result code and its data, which holds the chosen media. */
    public static class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
