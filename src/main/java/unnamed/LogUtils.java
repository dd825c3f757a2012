package unnamed;

/** Logger under the name some classes use. */
public class LogUtils extends Logger {

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void printTag(String tag, Object msg) {
        print(tag, msg);
    }
}
