package unnamed;

import com.google.gson.annotations.SerializedName;
import com.valvivia.mochat.personal.model.CarouselInfo;
import com.valvivia.mochat.personal.model.MimeMenuBean;

import java.util.List;

/**
 * The signed-in user's "me" page: name, id and avatar (or the default one), gold balance, the
 * account, real-person and real-name verification (status, icon, label), the box and line menus,
 * the banner and the help page.
 */
public class MinePageInfo {
    public String nickname;
    @SerializedName("userid")
    public String userId;
    public String headPhoto;
    public String defaultHeadPhoto;
    public String goldBalance;
    public String accountVerifyStatus, accountVerifyIcon, accountVerifyLabel;
    public String realPersonStatus, realPersonIcon, realPersonLabel;
    public String realNameStatus, realNameIcon, realNameLabel;
    public String helpsUrl;
    public List<MimeMenuBean> boxMenuList;
    public List<MimeMenuBean> lineMenuList;
    public CarouselInfo carouselInfo;
}
