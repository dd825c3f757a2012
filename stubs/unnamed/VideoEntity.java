package unnamed;

/**
 * Stand-in for the SVGA player's parsed animation (the player is not served): the code only
 * hands it on.
 */
public class VideoEntity {
}
