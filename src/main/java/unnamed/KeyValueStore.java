/*
 * Wraps one MMKV store, named by the constructor argument, as a typed key-value store. On
 * construction it moves any entries from the SharedPreferences file of the same name into MMKV and
 * clears that file. Reads go straight to the MMKV instance with fixed defaults when a key is
 * absent, while writes, removals and clearAll go through a cached editor. The many static String
 * constants are the key names other code passes to these methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvivia.mochat.app.MiChatApplication;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class KeyValueStore {
    /**
     * Opened once per instance under the constructor's name; all getters and contains/getAll read
     * from it directly.
     */
    private MMKV store;
    /**
     * Taken from store.edit() at the end of the constructor; every put, remove and clearAll uses
     * it, and putString takes a fresh one before writing.
     */
    private SharedPreferences.Editor editor;
    /**
     * The string values of these constants are the actual stored keys, so changing a value leaves
     * entries written under the old text unreachable through the constant.
     */
    public static final String AGREE_PRIVACY_ALERT = "isagree_privacyalert"; //是否同意隐私政策弹框
    public static final String REJECT_PERMISSION = "isreject_permission"; //是否拒绝权限

    /**
     * Unlike most keys here this one is a non-final static, so its key text can be reassigned at
     * runtime, which redirects every later read and write that uses it.
     */
    public static String USER_SESSION              = "user_session";
    public static final String FOLLOW_RECOMMEND       = "FOLLOW_RECOMM";
    /**
     * FIRST_LAUNCH and IS_FIRST_LAUNCH_KEY hold the same key text, so both read and write one
     * stored entry; FIRST_LAUNCH is also non-final.
     */
    public static String FIRST_LAUNCH              = "isfrist"; //是否是第一次启动App
    public static final String NEW_MESSAGE_VIBRATOR_KEY = "NEW_MESSAGE_VIRBRATOR";
    public static final String NEW_MESSAGE_VOICE_KEY    = "NEW_MESSAGE_VOICE";
    public static final String NEW_MESSAGE_DETAIL       = "NEW_MESSAGE_DETAIL";
    public static final String NEW_CALL_VIBRATOR_KEY    = "NEW_CALL_VIRBRATOR";
    public static final String NEW_CALL_VOICE_KEY       = "NEW_CALL_VOICE";
    public static final String SETTING_PARAM            = "SettingParam";

    public static final String NSFW_URL               = "nsfw_url";
    public static final String IP_LIST                = "IpList";
    public static final String CURRENT_HOST           = "currentHost";
    public static final String HOST_LIST              = "hostList";
    public static final String PREFIX_LIST                = "prefix_list";
    public static final String POINTS_SHOP            = "JIFENSHOP";//积分商城
    public static final String IS_FIRST_LAUNCH_KEY    = "isfrist";
    public static final String AUTH_VIDEO_LOCAL_PATH  = "KEY_AUTHVIDEO_LOCALPATH";//上传认证视频的本地地址
    public static final String AUTH_VIDEO_LOCAL_IMAGE = "KEY_AUTHVIDEO_LOCALIMAGE";//上传认证视频的预览图片的本地地址

    public static final String PROTOCOL_URL        = "protocol_url";              //协议规则
    public static final String COMMON_PROBLEM_URL  = "common_problem_url";        //常见问题
    public static final String PRIVACY_POLICY_URL  = "privacy_policy_url";        //隐私政策链接
    public static final String GIFT_TAG_URL        = "gifttag_url";               //礼物标签
    public static final String TAILOR_GIFT_URL     = "tailorgift_url";          //定制礼物
    public static final String PAY_AGREEMENT_URL   = "pay_agreement_url";       //支付协议
    public static final String VIP_PROTOCOL        = "vip_protocol";             //VIP协议

    /**
     * These constants are only names of entries; the stored values come from whatever code calls
     * the put methods with them.
     */
    public static final String WX_APP_ID           = "wxappid";                   //微信登录appid
    public static final String WX_APP_SECRET       = "wxappsecret";               //微信登录secret
    public static final String WX_WITHDRAW_APP_ID     = "wxtixianappid";          //微信提现appid
    public static final String WX_WITHDRAW_APP_SECRET = "wxtixianappsecret";      //微信提现secret
    public static final String QQ_APP_ID           = "qqappid";                   //QQ登录appid
    public static final String QQ_APP_KEY          = "qqappkey";                  //QQ登录secret

    public static final String PUSH_APP_ID         = "pushappid";                 //推送相关Appid
    public static final String PUSH_APP_KEY        = "pushappkey";                //推送相关key
    public static final String UM_APP_KEY          = "umappkey";                  //友盟Appkey
    public static final String PAY_HELP            = "pay_help";
    public static final String SEE_SOLUTION        = "see_solution";               //查看解决方案

    public static final String PRIVACY_CONTENT_TEXT  = "privacycontent";             //隐私协议文本
    public static final String PRIVACY_CONTENT       = "privacy_content";

    public static final String ADOLESCENT_MODE     = "adolescentmodel";
    public static final String RANKING_HELP        = "ranking_help";              //排行榜规则
    public static final String LICENSE_URL         = "license_url";               //用户证书
    public static final String LICENSE_KEY         = "license_key";               //证书key
    public static final String USER_INFO_PAGE      = "userinfopage";              //个人信息收集规则
    public static final String NINER_AND_USER      = "nineranduser";
    public static final String NEED_PHONE_NUMBER   = "need_phonenumber";          //手机号登录

    public static final String MATCH_VIDEO_OPEN_CAMERA = "matchvideo_opencamera";
    public static final String SET_MATCH_VIDEO_HINT    = "setmatchvideohint";
    public static final String SYSTEM_USER             = "systemuser";

    public static final String MISS_CALL_TIPS          = "MISSCALLTIPS";
    public static final String HI_MESSAGE              = "HI_MESSAGE";
    public static final String INFORM_REASON           = "INFORM_REASON";
    public static final String USER_OAID               = "user_oaid";
    public static final String PUSH_CHANNEL          = "pushchannel";
    public static final String TRENDS_HELP            = "trends_help";               //社群规则
    public static final String SMS_TYPE               = "sms_type";
    public static final String FIRST_SHORT_VIDEO_A   = "isfirst_shortvideo_a";
    public static final String FIRST_SHORT_VIDEO_F   = "isfirst_shortvideo_f";
    public static final String GIRL_LABEL            = "grillabel";
    public static final String BOY_LABEL             = "boylabel";

    public static final String PUSH_TOKEN             = "push_token";                //推送Token
    public static final String PASS_LOGIN_TIPS_WOMAN  = "pass_login_tips_woman";     //女性一键登录提示内容
    public static final String PASS_LOGIN_TIPS_MAN    = "pass_login_tips_man";       //男性一键登录提示内容
    public static final String CODE_LOGIN_TIPS        = "code_login_tips";           //验证码登录提示内容


    /*头像*/
    public static final String UPLOAD_HEAD_PHO_SWITCH  = "uploadheadphoswitch";      //头像上传引导开关
    public static final String UPLOAD_HEAD_PHO_PROMPT  = "uploadheadphoprompt";      //头像上传/更换文案

    public static final String BEAUTY_CHANGE_FRAMES    = "beautychangeframes";       //美颜效果切换
    public static final String LOCAL_MAP               = "getLocalMap";              //地图信息
    public static final String LATITUDE                = "latitude";
    public static final String LONGITUDE               = "longitude";
    public static final String PROVINCE                = "Province";
    public static final String CITY                    = "City";
    public static final String DISTRICT                = "District";
    public static final String STREET                  = "Street";
    public static final String CAN_FREE_CALL           = "canfreecall";
    public static final String MISS_CALL_URL           = "MISSCALLURL";


    public static final String IS_LOCK                 = "islock";
    public static final String LOCK_PASSWORD           = "lockpassword";
    public static final String EFFECT_LIST             = "effectlist";
    public static final String TRENDS_UNREAD_NUM       = "trends_unread_num";
    public static final String LAST_LIVE_MENU_TIME     = "last_live_menu_time";
    public static final String CHAT_MENU_DATA          = "key_chat_menu_data";
    public static final String LAST_TIME_NEAR_LIST_MENU = "last_time_nearlist_second_menu";
    public static final String CHAT_MENU_TIMESTAMP      = "key_chat_menu_timestamp";
    /**
     * Non-final like USER_SESSION and SYS_SETTING, so the key text can be changed at runtime.
     */
    public static String DEFAULT_MESSAGE               = "defaultmessage";
    public static final String QUICK_REPLY_MESSAGE     = "quickreplymessage";
    public static final String NEED_LOGIN_TO_IM        = "need_login_to_im";
    public static final String PRINT_LOG                = "print_log";
    public static final String OPEN_UNREAD_TRENDS       = "open_unread_trends";
    public static final String OPEN_UNREAD_MESSAGE      = "open_unread_message";

    public static final String NEAR_LIST_AUTO_TIME      = "nearlist_second_auto_time";
    public static final String NEAR_LIST_SECOND_MENU    = "nearlist_second_menu_string";        // json

    public static final String RECHARGE_CHECKED         =  "KEY_RECHAREGE_CHECKED";//充值不是默认选中

    public static final String SHOW_FIRST_LAYER_GUIDE   = "show_first_layer_guide";//显示更多弹窗一次

    public static final String NET_PROXY                = "KEY_NET_PROXY";//代理线路
    public static final String NSFW_OPEN                = "KEY_NSFW_OPEN";//不良信息屏蔽时长
    //账单推送
    public static final String BILL_USER_ID             = "bill_userid"; //用户名
    public static final String BILL_URL                 = "bill_url";    //推个账单

    /**
     * 青少年模式
     */
    public static final String YOUNG_MODE               = "is_young_mode";

    //是否显示免费通话tips
    public static final String SHOW_FREE_TIPS           = "show_free_tips";
    //最后领取免费金币的时间
    public static final String LAST_GIFT_TIME            = "last_gift_time";
    /**
     * 是否延迟绑定弹框
     */
    public static final String SHOW_BINDING_TIPS         = "is_show_binding_tips";
    /**
     * 聊天设置
     */
    public static String SYS_SETTING                     = "sys_setting";

    public static final String SYSTEM_SETTING            = "systemsetting";  //系统设置信息
    public static final String COMMON                    = "common";
    public static final String ONCE_TIMELINE             = "KEY_ONCE_TIMELINE";  //秒撩只自动弹一次
    public static final String ONCE_PERMISSION           = "KEY_ONCE_PERMISSION";
    public static final String MATCH_MUSIC_PLAY          = "KEY_MATCHMUSIC_PLAY";  //匹配模式配乐播放
    public static final String ONCE_GET_FREE             = "KEY_ONCE_GETFREE";     //是否免费的loading只出现一次
    public static final String MATCH_MUSIC_DOWNLOAD      = "KEY_MATCHMUSIC_DOWNLOAD";  //匹配模式配乐下载
    public static final String ONCE_MATCH_HINT           = "KEY_ONCE_MATCHHINT";   //匹配模式弹窗一次
    public static final String ONCE_MATCH_HINT_MAN       = "KEY_ONCE_MATCHHINT_MAN";   //匹配模式弹窗一次对男性
    public static final String WIFI_DOWNLOAD_SWITCH      = "wifi_download_switch";
    public static final String DOWNLOAD_ID               = "download_ID";           //下载id
    public static final String LIVE_APP_PACKAGE          = "live_app_app";           //视频直播app的包名字
    public static final String LIVE_APP_ID               = "live_app_id";           //视频直播app的id



    public static final String LIVE_TEXT_LABEL         = "live_text_label";    //首页直播文字label
    public static final String LIVE_IMG_LABEL          = "live_img_label";    //首页直播图片label
    public static final String LIVE_LAST_LABEL         = "live_Last_label";


    public static final String GIFT_PRICE              = "giftprice"; //礼物价格
    public static final String HELPS_URL               = "helps_url"; //帮助中心
    public static final String ZEGO_INIT_DOMAIN_NAME   = "zego_init_domain_name"; //Zego初始化域名
    public static final String SEARCH_AGE           = "search_age";//搜索年龄
    public static final String SEARCH_LABEL           = "search_label";//搜索的标签
    public static final String LADY_CALL_HINT_SWITCH_STRING           = "ladycallhintswitch"
    ;//电话拨打方式

    public KeyValueStore(String name) {
        // Opens or creates the MMKV store with this ID; MMKV must already be initialized in the
        // process before this runs.
        store = MMKV.mmkvWithID(name);
        //原先数据迁移
        final Context appContext = MiChatApplication.getContext();
        // The legacy SharedPreferences file is looked up under the same name as the MMKV store, so
        // each store migrates only its own old data.
        final SharedPreferences oldPref = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Import runs only while the old file still has entries; clearing it with a synchronous
        // commit afterwards means later constructions with this name find it empty and do not copy
        // the old values over newer MMKV data again.
        if (oldPref.getAll() != null && !oldPref.getAll().isEmpty()) {
            //迁移
            store.importFromSharedPreferences(oldPref);
            oldPref.edit().clear().commit();//清除
        }
        // The editor is taken after migration, so it operates on the store that already holds the
        // imported entries.
        editor = store.edit();
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false.
        boolean value = getBooleanWithDefault(key, false);
        return value;
    }

    public boolean getBooleanWithDefault(String key, boolean value) {
        value = store.getBoolean(key, value);
        return value;
    }

    public float getFloat(String key) {
        // Absent keys read as -1 for float, int and long, so a stored -1 cannot be told apart from
        // a missing entry; use contains when that difference matters.
        float value = getFloatWithDefault(key, -1);
        return value;
    }

    public float getFloatWithDefault(String key, float value) {
        value = store.getFloat(key, value);
        return value;
    }

    public int getInt(String key) {
        int value = getIntWithDefault(key, -1);
        return value;
    }

    public int getIntWithDefault(String key, int value) {
        value = store.getInt(key, value);
        return value;
    }

    public long getLong(String key) {
        long value = getLongWithDefault(key, -1);
        return value;
    }

    public long getLongWithDefault(String key, long value) {

        // Returns the caller's default only when the key is absent; a stored value always wins.
        value = store.getLong(key, value);

        return value;
    }

    public String getString(String key) {
        // An absent key reads as null, so callers must null-check the result.
        String value = getStringWithDefault(key, null);
        return value;
    }

    public String getStringWithDefault(String key, String defaultValue) {
        String value = store.getString(key, defaultValue);
        return value;
    }

    public void clearAll() {

        // Clears through the cached editor rather than the store directly; reads still go to
        // store.
        editor.clear();
    }

    public boolean contains(String key) {
        // Checks presence in the MMKV store only; entries still in the old SharedPreferences file
        // are not seen, though the constructor empties that file when it imports.
        return store.contains(key);
    }

    public Map<String, ?> getAll() {
        return store.getAll();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    /**
     * 明文字符串存入本地
     */
    public void putString(String key, String value) {
        // Only putString refreshes the editor from the store before writing; the other puts reuse
        // the editor from the constructor or from the last putString.
        editor = store.edit();
        editor.putString(key, value);
    }

    public void putBoolean(String key,boolean value){
        editor.putBoolean(key,value);
    }

    public void remove(String key) {
        editor.remove(key);

    }

    /** The store that settings without a store of their own go to. */
    public static final String DEFAULT_NAME = "default";
    /**
     * Alias of DEFAULT_NAME, so passing either to the constructor opens the same store.
     */
    public static final String DEFAULT_STORE = DEFAULT_NAME;

    /**
     * getStringOrDefault, getBoolean(key, default), readBoolean and getInt(key, default) only
     * forward to the getters above and add no behavior of their own.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return getStringWithDefault(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    public boolean readBoolean(String key) {
        // Same as getBoolean(key): an absent key reads as false.
        return getBoolean(key);
    }

    public int getInt(String key, int defaultValue) {
        return getIntWithDefault(key, defaultValue);
    }
}
