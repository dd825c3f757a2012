package unnamed;

/** The code that WeChat hands back after the user agrees to sign in. */
public class WxLoginCodeEvent {
    private final String code;

    public WxLoginCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
