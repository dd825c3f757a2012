package unnamed;

/**
 * A talent (skill) file uploaded for the user.
 */
public class TalentBean {
}
