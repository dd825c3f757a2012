/*
 * Wraps a KeyValueStore of user-session data as a lazily created singleton, with getters and
 * setters that each map to one string, int, float, long or boolean key. prefs is static and shared
 * by the instance and the static helpers; both the constructor and resetSession replace it with a
 * fresh store. Profile data is cached in a static PersonalInfo, loaded lazily from a separate
 * store and kept until clearPersonalInfo; savePersonalInfo copies its fields into prefs. A few
 * methods hold logic beyond plain storage: the daily refresh checks, the voice-call counters and
 * the message ad counter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.utils.ConstUtil;

public class UserSession {

    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile UserSession instance = null;
    /**
     * In-memory cache filled by loadPersonalInfo. Because it is static, it outlives resetSession
     * and is dropped only by clearPersonalInfo.
     */
    private static PersonalInfo personalInfo;
    /**
     * Shared by all callers and replaced by the constructor and resetSession. Static setters such
     * as setRefreshNearTime can use it before getInstance is ever called.
     */
    public static KeyValueStore prefs = new KeyValueStore(KeyValueStore.USER_SESSION);

    public static int sessionMode = 0;
    public static int sessionVersion = 1;

    /**
     * Stamps the current time in milliseconds; isRefreshNearExpired measures from this value.
     */
    public static void setRefreshNearTime() {
        prefs.putLong("refresh_near_time", System.currentTimeMillis());
    }

    /**
     * Same as setRefreshNearTime, but for the key that isTrendRefreshExpired reads.
     */
    public static void setTrendRefreshNearTime() {
        prefs.putLong("trend_refresh_near_time", System.currentTimeMillis());
    }

    private UserSession() {
        prefs = new KeyValueStore(KeyValueStore.USER_SESSION);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops a second thread that also saw null from building another instance.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Wipes every key in the session store, and the log line reads userid and sex after the wipe.
     * The cached PersonalInfo is kept.
     */
    public void clearSession() {
        prefs.clearAll();
        Logger.debug("UserSession", "userid=" + prefs.getString("userid") + "usersex=" + prefs.getString("sex"));
    }


    public void clearPersonalInfo() {
        personalInfo = null;
    }

    /**
     * Points the static store at a new KeyValueStore for the same name; the cache and the
     * singleton stay as they are.
     */
    public void resetSession() {
        prefs = new KeyValueStore(KeyValueStore.USER_SESSION);
    }

    /**
     * Returns the cache if it is set. Otherwise it parses the stored response string from
     * USER_STORE and maps its data to PersonalInfo with Gson. Only a non-null result is cached, so
     * an empty store or a failed parse leads to a fresh read on the next call. Any exception is
     * printed and swallowed, and the method returns whatever the cache holds, which may be null.
     */
    public PersonalInfo loadPersonalInfo() {
        try {
            if (null != personalInfo)
                return personalInfo;
            KeyValueStore store = new KeyValueStore(AppContext.USER_STORE);
            String openApiResultString = store.getString(AppConfig.MyInfo.KEY);
            if (!StringUtils.isEmpty(openApiResultString)) {
                ApiResult2 openApiResult = ApiBase.parse(openApiResultString);

                Gson gson = new Gson();
                personalInfo = gson.fromJson(openApiResult.getData(), PersonalInfo.class);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return personalInfo;
    }

    /**
     * Copies ten profile fields and the level data into the session store; null input writes
     * nothing. The cached PersonalInfo is not replaced.
     */
    public void savePersonalInfo(PersonalInfo info) {
        if (info == null) {
            return;
        }
        getInstance().setHeadpho(info.headpho);
        getInstance().setUsernum(info.usernum);
        getInstance().setVerify(info.verify);
        getInstance().setSex(info.sex);
        getInstance().setNickname(info.nickname);
        getInstance().setIsCertified(info.is_certified);
        getInstance().setBindPhoneNumber(info.bind_phonenumber);
        getInstance().setLiveResolution(info.live_resolution);
        getInstance().setSmallHeadpho(info.smallheadpho);
        getInstance().setShowReverseCall(info.show_reverse_call);
        saveLivePrivilege(info.level_info);
    }

    /**
     * Treats an empty bound phone number as not ready: it opens the bind-phone page for sourceName
     * and returns false. Any non-empty number returns true.
     */
    public boolean checkLoginOrRedirect(Context context, String sourceName) {
        if (TextUtils.isEmpty(getInstance().getBindPhoneNumber())) {
            Router.openBindPhone(sourceName,context);
            return false;
        } else {
            return true;
        }
    }

    public String getUserid() {
        return prefs.getStringWithDefault("userid", "");
    }
    public void setUserid(String userid) {
        prefs.putString("userid", userid);
    }

    public String getNickname() {
        return prefs.getStringWithDefault("nickname", "");
    }

    public void setNickname(String nickname) {
        prefs.putString("nickname", nickname);
    }

    /**
     * Falls back to usernum only when nickname is null or empty.
     */
    public String getDisplayName() {
        String name = prefs.getString("nickname");
        if (TextUtils.isEmpty(name))
            name = prefs.getString("usernum");
        return name;
    }

    public int getPermissionCount() {
        return prefs.getIntWithDefault("permission_count", 0);
    }

    /**
     * Reads the count, adds one and writes it back. A missing key counts as 0, so the first call
     * stores 1.
     */
    public void increasePermissionCount() {
        int count = getPermissionCount();
        prefs.putInt("permission_count", count + 1);
        Logger.info("????", "permission_count:" + getPermissionCount());
    }

    public void setHeadpho(String headpho) {
        prefs.putString("headpho", headpho);
    }

    public String getHeadpho() {
        return prefs.getStringWithDefault("headpho", "");
    }

    public void setOldHeadpho(String headpho) {
        prefs.putString("old_headpho", headpho);
    }

    public String getOldHeadpho() {
        return prefs.getStringWithDefault("old_headpho", "");
    }

    /**
     * An age of "0" is saved as an empty string; other values are passed through unchanged.
     */
    public void setAge(String age) {
        if ("0".equals(age)) {
            age = "";
        }
        prefs.putString("age", age);
    }

    public String getAge() {
        return prefs.getString("age");
    }

    public void setHeight(String height) {
        prefs.putString("height", height);
    }

    public String getHeight() {
        return prefs.getString("height");
    }

    public void setBirthday(String birthday) {
        prefs.putString("birthday", birthday);
    }

    public String getBirthday() {
        return prefs.getString("birthday");
    }

    public void setUsernum(String usernum) {
        prefs.putString("usernum", usernum);
    }

    public String getUsernum() {
        return prefs.getStringWithDefault("usernum", "");
    }

    public String getSex() {
        return prefs.getStringWithDefault("sex", "");
    }

    public void setSex(String sex) {
        prefs.putString("sex", sex);
    }

    /**
     * Sex "1" is male and "2" is female; any other value, including the empty default, is neither.
     */
    public boolean isMale() {
        return TextUtils.equals(getSex(), "1");
    }

    public boolean isFemale() {
        return TextUtils.equals(getSex(), "2");
    }

    public void setPassword(String password) {
        prefs.putString("password", password);
    }


    public String getPassword() {
        return prefs.getStringWithDefault("password", "");
    }

    public void setVerify(String verify) {
        prefs.putString("verify", verify);
    }

    /**
     * Unlike setVerify, null or empty input leaves the stored value untouched.
     */
    public void setVerifyIfPresent(String verify) {
        if (!TextUtils.isEmpty(verify))
            prefs.putString("verify", verify);
    }

    public String getVerify() {
        return prefs.getStringWithDefault("verify", "");
    }

    /**
     * True only when the stored value is exactly "4"; a missing or empty value yields false.
     */
    public boolean isVerifyCodeFour() {
        String verifyCode = prefs.getString("verify");
        if (!StringUtils.isEmpty(verifyCode)) {
            return verifyCode.equals("4");
        } else {
            return false;
        }
    }

    public void setBindPhoneNumber(String number) {
        prefs.putString("bind_phonenumber", number);
    }

    public String getBindPhoneNumber() {
        return prefs.getStringWithDefault("bind_phonenumber", "");
    }

    public String getUsersig() {
        return prefs.getStringWithDefault("usersig", "");
    }

    public void setUsersig(String usersig) {
        prefs.putString("usersig", usersig);
    }

    public String getUserLoginMode() {
        return prefs.getStringWithDefault("userLoginMode", "");
    }

    public void setUserLoginMode(String loginMode) {
        prefs.putString("userLoginMode", loginMode);
    }

    /**
     * A null or empty mode is stored as "1".
     */
    public void updateLoginMode(String loginMode) {
        Logger.debug("testlogin", "UserSession loginMode: " + loginMode);
        if (!TextUtils.isEmpty(loginMode)) {
            setUserLoginMode(loginMode);
        } else {
            setUserLoginMode("1");
        }
    }

    /**
     * Defaults to "1" when never set.
     */
    public String getCompletedUserInfo() {
        return prefs.getStringWithDefault("completeduserinfo", "1");
    }

    public void setCompletedUserInfo(String status) {
        prefs.putString("completeduserinfo", status);
    }

    public String getIsCertified() {
        return prefs.getStringWithDefault("is_certified", "");
    }

    public void setIsCertified(String isCertified) {
        prefs.putString("is_certified", isCertified);
    }

    /**
     * Defaults to 14 when never set.
     */
    public float getAnchorSize() {
        return prefs.getFloatWithDefault("anchor_size", 14);
    }

    public void setAnchorSize(float anchorSize) {
        prefs.putFloat("anchor_size", anchorSize);
    }

    public String getSignature() {
        return prefs.getString("signature");
    }

    public void setSignature(String signtrue) {
        prefs.putString("signature", signtrue);
    }

    public String getArea() {
        return prefs.getString("area");
    }

    public void setSmallHeadpho(String headpho) {
        prefs.putString("smallheadpho", headpho);
    }

    public String getSmallHeadpho() {
        return prefs.getStringWithDefault("smallheadpho", "");
    }

    public void setArea(String area) {
        prefs.putString("area", area);
    }

    /**
     * Parses the stored level text; a missing, empty or non-numeric value yields 0. Example: "12"
     * gives 12, and "lv3" gives 0.
     */
    public int getLevel() {
        int level = 0;
        try {
            String levelStr = prefs.getString("level");
            if (!TextUtils.isEmpty(levelStr)) {
                level = Integer.parseInt(levelStr);
            }
        } catch (Exception e) {

        }
        return level;
    }

    /**
     * Returns the raw text with "0" as the default, so for non-numeric values it can differ from
     * getLevel.
     */
    public String getLevelText() {
        return prefs.getStringWithDefault("level", "0");
    }

    public String getExp() {
        return prefs.getStringWithDefault("exp", "0");
    }

    public String getExpPer() {
        return prefs.getStringWithDefault("exp_per", "0");
    }

    /**
     * Empty input is ignored, and a value equal to the stored text is not rewritten.
     */
    public void setLevel(String level) {
        if (!TextUtils.isEmpty(level)) {
            if (!level.equals(getInstance().getLevelText()))
                prefs.putString("level", level);
        }
    }

    /**
     * Overwrites all six keys whenever data is non-null, even with null or empty fields; grade_img
     * takes data.img.
     */
    public void saveLivePrivilege(PersonalInfo.LivePrivilegeData data) {
        if (data != null) {
            prefs.putString("welcome_type", data.welcome_type);
            prefs.putString("bullet_screen_type", data.bullet_screen_type);
            prefs.putString("level", data.level);
            prefs.putString("exp", data.exp);
            prefs.putString("exp_per", data.exp_per);
            prefs.putString("grade_img", data.img);
        }
    }

    /**
     * Unlike saveLivePrivilege, each value is written only when non-empty, so a partial update
     * keeps the other stored fields.
     */
    public void saveExpAndLevel(String exp, String exp_per, String level, String gradeImg) {
        if (!StringUtils.isEmpty(exp))
            prefs.putString("exp", exp);
        if (!StringUtils.isEmpty(exp_per))
            prefs.putString("exp_per", exp_per);
        if (!StringUtils.isEmpty(level))
            prefs.putString("level", level);
        if (!StringUtils.isEmpty(gradeImg))
            prefs.putString("grade_img", gradeImg);
    }

    public String getGradeImg() {
        return prefs.getString("grade_img");
    }

    public void setFirstSysParam(boolean first) {
        prefs.putBoolean("IsFirstSysParam", first);
    }

    public boolean isFirstSysParam() {
        return prefs.getBooleanWithDefault("IsFirstSysParam", false);
    }

    public String getAnchorType() {
        return prefs.getString("anchor_type");
    }

    public void setAnchorType(String anchorType) {
        prefs.putString("anchor_type", anchorType);
    }

    /**
     * Defaults to -1 when never set.
     */
    public int getAnchorStatus() {
        return prefs.getIntWithDefault("anchor_status", -1);
    }

    public void setAnchorStatus(int anchor_status) {
        prefs.putInt("anchor_status", anchor_status);
    }

    public int getMessageAdCount() {
        return prefs.getIntWithDefault("messagead_count", 0);
    }

    /**
     * true adds one to the stored count; false resets it to 1, not 0. Example: a stored 3 becomes
     * 4 with true and 1 with false.
     */
    public void increaseMessageAdCount(boolean increase) {
        int count = getMessageAdCount();
        if (increase) {
            count++;
        } else {
            count = 1;
        }
        prefs.putInt("messagead_count", count);
    }


    public String getRefreshTopMessageTip() {
        return prefs.getStringWithDefault("refresh_top_message_tip", "");
    }

    /**
     * Stores today's date as text from TimeUtil.formatDate.
     */
    public void setRefreshTopMessageTip() {
        prefs.putString("refresh_top_message_tip", TimeUtil.formatDate(TimeUtil.getNowDate()));
    }

    public String getRefreshTopMessageAdClose() {
        return prefs.getStringWithDefault("refresh_top_message_ad_close", "");
    }

    public void setRefreshTopMessageAdClose() {
        prefs.putString("refresh_top_message_ad_close", TimeUtil.formatDate(TimeUtil.getNowDate()));
    }


    /**
     * Changes only the in-memory PersonalInfo from loadPersonalInfo and writes nothing to a store,
     * so the new colors last until the cache is cleared. The two background values are passed to
     * ImageLoader.preload when non-empty; the color values are not.
     */
    public void savePrettyListColors(String pretty_list_bg_user_in, String pretty_list_color_user_in,
                                     String pretty_list_bg_msg_out, String pretty_list_color_msg_out) {
        PersonalInfo personalInfo = loadPersonalInfo();
        if (personalInfo != null) {
            personalInfo.pretty_list_bg_user_in = pretty_list_bg_user_in;
            personalInfo.pretty_list_color_user_in = pretty_list_color_user_in;
            personalInfo.pretty_list_bg_msg_out = pretty_list_bg_msg_out;
            personalInfo.pretty_list_color_msg_out = pretty_list_color_msg_out;
        }
        if (!TextUtils.isEmpty(pretty_list_bg_user_in)) {
            ImageLoader.preload(
                    pretty_list_bg_user_in);
        }
        if (!TextUtils.isEmpty(pretty_list_bg_msg_out)) {
            ImageLoader.preload(
                    pretty_list_bg_msg_out);
        }
    }

    public String getSpeedAge() {
        return prefs.getString("speed_age");
    }

    public void setSpeedAge(String age) {
        prefs.putString("speed_age", age);
    }

    public String getSpeedText() {
        return prefs.getString("speed_text");
    }

    public void setSpeedText(String text) {
        prefs.putString("speed_text", text);
    }

    public boolean isSpeedEntryClosed() {
        // The key spelling close_speed_entrt is shared with setSpeedEntryClosed and must stay
        // identical in both.
        return prefs.getBooleanWithDefault("close_speed_entrt", false);
    }

    public void setSpeedEntryClosed(boolean closed) {
        prefs.putBoolean("close_speed_entrt", closed);
    }

    /**
     * 上次刷新附近的人接口时间与当前时间是否超过一天
     *
     * @return false:未满一天 true:已超过一天
     */
    public boolean isRefreshNearExpired() {
        // Expired when TimeUtil.getTimeSpan reports at least one whole day between now and the
        // stamp written by setRefreshNearTime.
        long lastTime = prefs.getLong("refresh_near_time");
        return TimeUtil.getTimeSpan(System.currentTimeMillis(), lastTime, ConstUtil.TimeUnit.DAY) >= 1;
    }


    /**
     * 上次刷新趋势列表时间与当前时间是否超过一天
     *
     * @return false:未满一天 true:已超过一天
     */
    public boolean isTrendRefreshExpired() {
        // Same rule as isRefreshNearExpired, using the stamp from setTrendRefreshNearTime.
        long lastTime = prefs.getLong("trend_refresh_near_time");
        return TimeUtil.getTimeSpan(System.currentTimeMillis(), lastTime, ConstUtil.TimeUnit.DAY) >= 1;
    }


    public void setUpdateExp(boolean update) {
        prefs.putBoolean("update_exp", update);
    }

    public void setLiveMenuVersion(int version) {
        prefs.putInt("live_menu_version", version);
    }

    public int getLiveMenuVersion() {
        return prefs.getIntWithDefault("live_menu_version", 0);
    }

    public void setShowReverseCall(int show) {
        prefs.putInt("show_reverse_call", show);
    }

    public int getShowReverseCall() {
        return prefs.getInt("show_reverse_call");
    }

    public void setLiveResolution(String resolution){
        prefs.putString("live_resolution",resolution);
    }

    public String getLiveResolution(){
        return prefs.getStringWithDefault("live_resolution","");
    }

    public boolean isUpdateExp() {
        return prefs.getBoolean("update_exp");
    }

    public void enableQuickGift() {
        prefs.putBoolean("quick_gift", true);
    }

    public boolean isQuickGiftEnabled() {
        return prefs.getBoolean("quick_gift");
    }

    public void enablePrivateMsg() {
        prefs.putBoolean("private_msg", true);
    }

    public boolean isPrivateMsgEnabled() {
        return prefs.getBoolean("private_msg");
    }

    public void enableAutoRenew() {
        prefs.putBoolean("auto_renew", true);
    }

    public boolean isAutoRenew() {
        return prefs.getBoolean("auto_renew");
    }

    public void enableCloseQuickHi() {
        prefs.putBoolean("close_quick_hi", true);
    }

    public boolean isCloseQuickHi() {
        return prefs.getBooleanWithDefault("close_quick_hi", false);
    }

    /**
     * 语音通话计数相关
     */

    public void updateVoiceCount(boolean allowed, int type) {
        // type 1 selects the nine_count_voice counter, and any other type selects
        // speed_count_voice. An allowed call increments a zero or positive count and resets a
        // negative one to 1. A denied call turns 0 into -3, lowers a negative count by one and
        // turns a positive one into -1. Example: 2 allowed gives 3, -2 allowed gives 1, 0 denied
        // gives -3, and 5 denied gives -1.
        String key = "nine_count_voice";
        if (type != 1) {
            key = "speed_count_voice";
        }
        int count = prefs.getIntWithDefault(key, 0);
        if (allowed) {
            if (count >= 0) {
                count++;
            } else {
                count = 1;
            }
            prefs.putInt(key, count);
        } else {
            if (count <= 0) {
                if (count == 0) {
                    count = -3;
                } else {
                    count--;
                }
            } else {
                count = -1;
            }
            prefs.putInt(key, count);
        }
    }

    /**
     * 根据已记录的语音通话计数判断当前是否允许
     */
    public boolean isVoiceCountAllowed(int type) {
        // Reads the counter chosen as in updateVoiceCount. A missing key (read as -5), a count of
        // 1 or 2, or any count of -3 or below denies; 0, -1, -2 and 3 or more allow. Example:
        // after one denial from 0 the count is -3, so this returns false; after a denial from 5 it
        // is -1, so this returns true.
        String key = "nine_count_voice";
        if (type != 1) {
            key = "speed_count_voice";
        }
        int count = prefs.getIntWithDefault(key, -5);
        if ((count > 0 && count < 3) || count == -5) {
            return false;
        }
        if (prefs.getIntWithDefault(key, 0) <= -3) {
            return false;
        }
        return true;
    }

    public void setAdolescentModel(String model) {
        prefs.putString("adolescentModel", model);
    }

    /**
     * Defaults to "2" when never set.
     */
    public String getAdolescentModel() {
        return prefs.getStringWithDefault("adolescentModel", "2");
    }

    public static final String KEY_SPEED_VOICE_MODE = "speed_voice_mode";

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key);
    }

    /**
     * Takes the value before the key, the reverse of the store's own putBoolean.
     */
    public void putBoolean(boolean value, String key) {
        prefs.putBoolean(key, value);
    }

    /**
     * From here on, the alias methods delegate to the older getters and setters, so both names
     * read and write the same keys.
     */
    public String getUserId() {
        return getUserid();
    }

    public String getGender() {
        return getSex();
    }

    /** The session token that the backend knows the user by. */
    public String getToken() {
        return getUsersig();
    }

    public void setLoginMode(String loginMode) {
        setUserLoginMode(loginMode);
    }

    public String getSpeedDatingText() {
        return getSpeedText();
    }

    public void setSpeedDatingText(String text) {
        setSpeedText(text);
    }

    public String getSpeedDatingAgeRange() {
        return getSpeedAge();
    }

    public void setSpeedDatingAgeRange(String range) {
        setSpeedAge(range);
    }

    public void setAccount(String account) {
        prefs.putString("account", account);
    }

    public void setPhone(String phone) {
        prefs.putString("phone", phone);
    }

    public void setExtra(String extra) {
        prefs.putString("extra", extra);
    }

    public void setStatus(String status) {
        prefs.putString("status", status);
    }

    public void setSwitchStatus(String status) {
        prefs.putString("switch_status", status);
    }

    public void setSameCityMatchDeleted(boolean deleted) {
        prefs.putBoolean("same_city_match_deleted", deleted);
    }
}
