package unnamed;

/** A user on the blacklist: their id, avatar, name, sex ("1" man, "2" woman), age and signature. */
public class DenialUser {
    public String id;
    public String avatarUrl;
    public String nickname;
    public String sex;
    public String age;
    public String signature;
}
