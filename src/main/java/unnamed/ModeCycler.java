/*
 * Cycles through states 0, 1 and 2, skipping states not enabled in a bit mask. STATE_0 is always
 * allowed; bit 1 enables STATE_1 and bit 2 enables STATE_2.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ModeCycler {

  private ModeCycler() {}

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface StateMode {}

  public static final int STATE_0 = 0;

  public static final int STATE_1 = 1;

  public static final int STATE_2 = 2;

  /**
   * Tries current+1, then current+2, modulo 3. Example: current 0 with mask 2 skips 1 and returns
   * 2; if neither is allowed, current is returned.
   */
  public static int nextState(@StateMode int current, int controlStates) {
    for (int j = 1; j <= 2; j++) {
      int nextIndex = (current + j) % 3;
      if (isAllowed(nextIndex, controlStates)) {
        return nextIndex;
      }
    }
    return current;
  }

  public static boolean isAllowed(@StateMode int value, int controlStates) {
    switch (value) {
      case STATE_0:
        return true;
      case STATE_1:
        return (controlStates & 1) != 0;
      case STATE_2:
        return (controlStates & 2) != 0;
      default:
        return false;
    }
  }
}
