package unnamed;

/** The avatar shown for a user of a sex ("2" a woman) until theirs loads. */
public class SexPlaceholders {
    public static int getPlaceholder(String sex) {
        return AppToolsHelper.getInstance().getDefaultAvatarBySex(sex);
    }
}
