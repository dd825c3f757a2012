package unnamed;

/**
 * Which scene (screen) of the app the user is in, sent along where a request names none.
 */
public final class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    private String currentScene = "";

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentScene() {
        return currentScene;
    }
}
