package unnamed;

/** A command to the video-call matching page, such as "EXITMATCH" (leave the queue). */
public class MatchCommandEvent {
    private final String command;

    public MatchCommandEvent(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
