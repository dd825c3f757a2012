package unnamed;

/** Marks the keep-alive message, which carries whether the app is active. */
public class KeepAliveInfo {
}
