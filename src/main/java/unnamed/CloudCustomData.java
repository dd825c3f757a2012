package unnamed;

/** The server's data on a message: what it cost, the chat's status and the free-video text. */
public class CloudCustomData {
    private double amount;
    private int status;
    private String videoFreeText;

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoFreeText() {
        return videoFreeText;
    }
}
