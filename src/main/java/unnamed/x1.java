package unnamed;

/** Marks a parameter that may be null (androidx Nullable's short name). */
public @interface x1 {
}
