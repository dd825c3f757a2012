package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/**
 * The part that the UPC and EAN readers share: a row is the start guard, the digits that
 * decodeMiddle reads and the end guard that decodeEnd finds, and the last digit is a check digit.
 */
public abstract class UpcEanReader extends OneDReader {

  private static final float MAX_AVG_VARIANCE = 0.48f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

  /** The start guard: bar, space, bar, one module each. */
  static final int[] START_END_PATTERN = {1, 1, 1};

  /**
   * Widths of space, bar, space and bar for each digit: index 0 to 9 in odd parity, then 10 to 19
   * in even parity, which is the odd pattern read backwards.
   */
  static final int[][] L_PATTERNS = new int[20][];

  static {
    int[][] odd = {{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
        {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
    for (int i = 0; i < 10; i++) {
      L_PATTERNS[i] = odd[i];
      L_PATTERNS[i + 10] = new int[] {odd[i][3], odd[i][2], odd[i][1], odd[i][0]};
    }
  }

  public abstract BarcodeFormat getBarcodeFormat();

  /** Appends the digits after the start guard and returns the offset where they end. */
  public abstract int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder result)
      throws NotFoundException;

  public abstract int[] decodeEnd(BitArray row, int rowOffset) throws NotFoundException;

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    int[] startRange = findGuardPattern(row, 0, false, START_END_PATTERN);
    StringBuilder result = new StringBuilder(20);
    int[] endRange = decodeEnd(row, decodeMiddle(row, startRange, result));
    String text = result.toString();
    if (!checkChecksum(text)) {
      throw ChecksumException.getChecksumInstance();
    }
    return new Result(text, null, new ResultPoint[] {
        new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
        new ResultPoint((endRange[0] + endRange[1]) / 2.0f, rowNumber)}, getBarcodeFormat());
  }

  /**
   * Checks the last digit: from the right, the other digits count three times and once in turn,
   * and the check digit brings the sum to a multiple of ten.
   */
  public boolean checkChecksum(String s) throws FormatException {
    int sum = 0;
    for (int i = s.length() - 2; i >= 0; i--) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += (s.length() - i) % 2 == 0 ? 3 * digit : digit;
    }
    return !s.isEmpty() && (10 - sum % 10) % 10 == s.charAt(s.length() - 1) - '0';
  }

  /** Finds the runs that match pattern from rowOffset on, and returns where they start and end. */
  static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
      throws NotFoundException {
    int[] counters = new int[pattern.length];
    int start = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
    while (start < row.getSize()) {
      recordPattern(row, start, counters);
      int end = start;
      for (int counter : counters) {
        end += counter;
      }
      if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
        return new int[] {start, end};
      }
      // Two runs on, the next try starts on a run of the same colour.
      start += counters[0] + counters[1];
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /** Reads the four runs of one digit at rowOffset into counters and returns the closest pattern. */
  static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
      throws NotFoundException {
    recordPattern(row, rowOffset, counters);
    float bestVariance = MAX_AVG_VARIANCE;
    int bestMatch = -1;
    for (int i = 0; i < patterns.length; i++) {
      float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
      if (variance < bestVariance) {
        bestVariance = variance;
        bestMatch = i;
      }
    }
    if (bestMatch < 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return bestMatch;
  }
}
