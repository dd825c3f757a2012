package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A hint the server sends with a message: its text or picture, its buttons, and where it pops up. */
public class HintInfo {
    private String title, mainContent, hintUrl, specifyPage;
    private int popType, popPriority, popCancover, callId;
    private List<Button> buttons = new ArrayList<>();

    /** A button of the hint and the link it follows. */
    public static class Button {
        private String name, shortLink;

        public String getName() {
            return name;
        }

        public String getShortLink() {
            return shortLink;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getHintUrl() {
        return hintUrl;
    }

    public String getSpecifyPage() {
        return specifyPage;
    }

    public int getPopType() {
        return popType;
    }

    public int getPopPriority() {
        return popPriority;
    }

    public int getPopCancover() {
        return popCancover;
    }

    public int getCallId() {
        return callId;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
