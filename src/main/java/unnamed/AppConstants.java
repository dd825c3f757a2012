package unnamed;

/** The app's fixed parameters: the IM app id and the parameters of its encodings. */
public class AppConstants {
    public static final int IM_APP_ID = 1400000001;
    /** The build's number, shown on the about screen. */
    public static final String bianhao = "MC-0001";
    public static final String cipherIv = "mochat.cipher.iv";
    public static final String KEY = cipherIv;
    public static final String MASK_KEY = "mochat.mask.iv01";
    public static final String PHONE_MASK_PARAM = "mochat.phone.iv1";
    public static final String ENCODE_SALT = "mochat.salt.iv01";
    public static final String RESOURCE_KEY = "mochat.resource";
}
