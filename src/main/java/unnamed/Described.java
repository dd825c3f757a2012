package unnamed;

/**
 * Marks an element with a descriptive value.
 */
public @interface Described {

    String value();
}
