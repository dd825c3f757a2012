package unnamed;

/** Whether the hint of a "me" page menu, by its key, has been seen (it is then no longer shown). */
public class MenuHint {
    private static final String STORE = "menu_hint";
    public String menuKey;
    public boolean hinted;

    public void update() {
        new KeyValueStore(STORE).putBoolean(menuKey, hinted);
    }

    public static boolean isHinted(String menuKey) {
        return menuKey != null && new KeyValueStore(STORE).getBooleanWithDefault(menuKey, false);
    }
}
