package unnamed;

/**
 * Stand-in for the SVGA player's dynamic content (texts and images put into an animation at run
 * time); the code only creates an empty one.
 */
public class DynamicItem {
}
