package unnamed;

/**
 * A string value.
 */
public final class StringValue extends Value {

  private final String value;
  private final boolean hasIndex;
  private final int index;

  /**
   * Unindexed values report index 0, so check isIndexed before trusting getIndex, since an indexed
   * value may also be 0.
   */
  public StringValue(int line, String value) {
    super(line);
    this.value = value;
    hasIndex = false;
    index = 0;
  }

  /**
   * Create a new StringValue with an index.
   */
  public StringValue(int line, String value, int index) {
    super(line);
    this.hasIndex = true;
    this.index = index;
    this.value = value;
  }

  /**
   * @return the actual value.
   */
  public String getValue() {
    return value;
  }

  /**
   * @return the index.
   */
  public int getIndex() {
    return index;
  }

  public boolean isIndexed() {
    return hasIndex;
  }

}
