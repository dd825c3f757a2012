/*
 * Gives one shared instance whose methods each return a fixed path, some with a query already
 * attached; no method reads its Context. Many methods share a path, so those requests can differ
 * only in the parameters their callers send.
 */
package unnamed;

import android.content.Context;

/**
 * Paths of the user, profile and login endpoints on the backend (see ApiHost for its address).
 */
public class UserApiFactory {
    private static final UserApiFactory INSTANCE = new UserApiFactory();

    public static UserApiFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Paths here follow /resource/action, the action being get, list, set or add; sourceInfoUrl
     * alone adds a further segment.
     */
    public String adolescentStatusUrl(Context context) {
        return "/adolescent/get";
    }

    /**
     * Same path as avatarUrl, openIdLoginUrl, passwordUrl, registerUrl, tmmLoginUrl, tmmUrl,
     * updateUserInfoUrl, userModeUrl, userNumUrl and verifyLoginUrl; nothing in the path sets
     * these requests apart.
     */
    public String autoLoginUrl(Context context) {
        return "/user/set";
    }

    public String avatarUrl(Context context) {
        return "/user/set";
    }

    public String bindInfoUrl(Context context) {
        return "/bind/get";
    }

    public String bindMobileUrl(Context context) {
        // This path already carries a query, so a caller adding parameters must join them with &
        // rather than start a new ?.
        return "/bind/get?mobile=bindmobile";
    }

    /** The anchor settings page reads the user's own record, where the switches and the profile write. */
    public String blindInfoUrl(Context context) {
        // A query string is already attached here too, so extra parameters follow with &.
        return "/user/get?videoSwitchOn=canvideo&audioSwitchOn=canvoice&charSwitchOn=ischarcharge&headUrl=headpho";
    }

    public String callTimeUrl(Context context) {
        return "/calltime/get";
    }

    /** The chat-charge switch, kept on the user's record as ischarcharge. */
    public String chargeSettingUrl(Context context) {
        // Same /user/set path as the other setters, told apart only by the type parameter already
        // in the query.
        return "/user/set?type=ischarcharge";
    }

    public String checkIdCardUrl(Context context) {
        return "/idcard/set";
    }

    public String contentUrl(Context context) {
        return "/content/add";
    }

    public String faceAuthNoticeUrl(Context context) {
        return "/faceauth/add";
    }

    /**
     * Same /user/get path as friendInfoUrl, myInfoUrl, otherUserInfoUrl, userAttributeUrl,
     * userMsgInfoUrl and userStatusUrl.
     */
    public String findAccountUrl(Context context) {
        return "/user/get";
    }

    public String friendInfoUrl(Context context) {
        return "/user/get";
    }

    /**
     * Singular /guard/get here; myGuardListUrl and userGuardListUrl both use /guard/list.
     */
    public String guardDetailUrl(Context context) {
        return "/guard/get";
    }

    /**
     * honorDetailUrl, honorNewByIdUrl and honorNewUrl all return /honor/get.
     */
    public String honorDetailUrl(Context context) {
        return "/honor/get";
    }

    public String honorNewByIdUrl(Context context) {
        return "/honor/get";
    }

    public String honorNewUrl(Context context) {
        return "/honor/get";
    }

    public String honorsListUrl(Context context) {
        return "/honor/list";
    }

    public String inviteCodeUrl(Context context) {
        return "/invite/add";
    }

    public String locationUrl(Context context) {
        return "/location/add";
    }

    public String medalHiddenUrl(Context context) {
        return "/honor/set";
    }

    public String messageDataUrl(Context context) {
        return "/message/get";
    }

    public String messageTokenUrl(Context context) {
        return "/messagetoken/set";
    }

    public String myGuardListUrl(Context context) {
        return "/guard/list";
    }

    public String myInfoUrl(Context context) {
        return "/user/get";
    }

    public String openIdLoginUrl(Context context) {
        return "/user/set";
    }

    public String otherUserInfoUrl(Context context) {
        return "/user/get";
    }

    public String passwordUrl(Context context) {
        return "/user/set";
    }

    /**
     * priceSettingListUrl and priceSettingUrl both return /price/get.
     */
    public String priceSettingListUrl(Context context) {
        return "/price/get";
    }

    public String priceSettingUrl(Context context) {
        return "/price/get";
    }

    public String raisePriceSettingsUrl(Context context) {
        return "/raiseprice/get";
    }

    public String registerSettingsUrl(Context context) {
        return "/registersetting/get";
    }

    /** Registers the device: its user (signed in, or by the udid sent) is set, or made anew. */
    public String registerUrl(Context context) {
        return "/user/set";
    }

    /** A greeting is kept for the user greeted (the userid sent), whose greetings list. */
    public String sayHelloUrl(Context context) {
        return "/sayhello/add";
    }

    public String selfCoverUrl(Context context) {
        return "/selfcover/get";
    }

    public String softwareUrl(Context context) {
        return "/software/add";
    }

    /**
     * The extra /from segment makes this the only three-segment path here.
     */
    public String sourceInfoUrl(Context context) {
        return "/source/get/from";
    }

    public String specialListUrl(Context context) {
        return "/special/list";
    }

    public String tmmLoginUrl(Context context) {
        return "/user/set";
    }

    public String tmmUrl(Context context) {
        return "/user/set";
    }

    public String updateUserInfoUrl(Context context) {
        return "/user/set";
    }

    public String uploadInfoUrl(Context context) {
        return "/uploadinfo/get";
    }

    public String userAttributeUrl(Context context) {
        return "/user/get";
    }

    public String userEvalsUrl(Context context) {
        return "/eval/list";
    }

    public String userGiftDataUrl(Context context) {
        return "/usergift/get";
    }

    public String userGuardListUrl(Context context) {
        return "/guard/list";
    }

    public String userModeUrl(Context context) {
        return "/user/set";
    }

    public String userMsgInfoUrl(Context context) {
        return "/user/get";
    }

    public String userNumUrl(Context context) {
        return "/user/set";
    }

    public String userSigUrl(Context context) {
        return "/usersig/get";
    }

    public String userStatusUrl(Context context) {
        return "/user/get";
    }

    public String verifyLoginUrl(Context context) {
        return "/user/set";
    }

    public String voiceLengthUrl(Context context) {
        return "/voicelength/add";
    }

    public String authCenterUrl(Context context) {
        return "/authcenter/get";
    }
}
