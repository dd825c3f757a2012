package unnamed;

/** Checks that the app a sign-in needs (code "WX" or "QQ") is installed. */
public interface InstallChecker {
    void check(boolean status, String code);
}
