package unnamed;

import com.valvivia.mochat.personal.model.SettingListBean;

import java.util.List;

/**
 * The verification centre: the user's name and head (and one waiting for review), which
 * verifications hold ("1": head, live, matchmaker; the real-name text), the anchor status, and
 * the menu groups below them.
 */
public class AuthCenterData {
    public String isCertified, headVerify, privilegeFlag, checkingHeadpho, headpho, liveState, hongniangState;
    public String realnameText, nickname;
    public int anchorStatus;
    public List<MenuGroup> groups;

    /** A titled group of menu rows. */
    public static class MenuGroup {
        public String title;
        public List<SettingListBean.SettingMenuBean> menus;
    }
}
