package unnamed;

/** Sends a log report; true when it was accepted. */
public interface LogUploader {
    boolean upload(String report);
}
