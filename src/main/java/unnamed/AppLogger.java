package unnamed;

/** Logger under the name some classes use. */
public class AppLogger extends Logger {
}
