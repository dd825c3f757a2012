package unnamed;

/** Marks code that needs at least the given Android API level (androidx RequiresApi's short name). */
public @interface c2 {
    int api();
}
