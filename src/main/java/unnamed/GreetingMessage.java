package unnamed;

/**
 * A greeting that the user wrote, to send when saying hello.
 */
public class GreetingMessage {
    public String greetingid, content;
}
