package unnamed;

/** Why a speed-dating request was refused, with a dialog's title, text and a button that opens url. */
public class SpeedDatingErrorBean {
    private ErrorInfo errorInfo;

    /** The dialog of the refusal. */
    public static class ErrorInfo {
        private String title, content, buttonText, url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getUrl() {
            return url;
        }
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
