package unnamed;

import com.valvivia.mochat.personal.model.CarouselInfo;

import java.util.List;

/**
 * The anchor settings page: the anchor's name and head, whether the service and the ID are
 * certified, the chat-charge, voice and video switches ("1" on) with their prices and hints, a
 * banner and a menu. needCertify "1" sends price changes to certifyUrl first.
 */
public class AnchorInfo {
    public String nickname, defaultNickname, headUrl, verifyText, certifiedFlag, verifyFlag;
    public String charSwitchShow, charSwitchOn, charHint, voiceShow, themeColor;
    public String audioPrice, audioSwitchOn, audioHint, videoPrice, videoSwitchOn, videoHint;
    public String needCertify, certifyUrl;
    public CarouselInfo carouselInfo;
    public List<MenuItem> menuItems;

    /** A menu row: its title and subtitle, a tag, and the link it opens. */
    public static class MenuItem {
        public String title, subtitle, tag, link;
    }
}
