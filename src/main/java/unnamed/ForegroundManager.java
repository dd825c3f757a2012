package unnamed;

/** AppStateManager under the name some classes ask whether the app is in the foreground by. */
public class ForegroundManager extends AppStateManager {
}
