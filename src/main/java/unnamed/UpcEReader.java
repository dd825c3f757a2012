/*
 * Decodes the six-digit middle of a UPC-E row. Each digit's pattern kind sets one bit of a 6-bit
 * value, and that value, looked up in L_AND_P_PATTERNS, supplies the number system placed at the
 * front and the check digit placed at the end. The checksum is checked by first expanding the
 * eight-character result to UPC-A and then handing it to the parent's check.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * UPC-E 条形码读取器。
 */
public final class UpcEReader extends UpcEanReader {

  // 数字系统0下校验位对应的奇偶模式
  public static final int[] CHECK_DIGIT_PARITY_PATTERNS = {
      56, 52, 50, 49, 44, 38, 35, 42, 41, 37
  };

  // 结尾保护模式
  private static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};

  // 数字系统0和1下校验位对应的奇偶模式
  private static final int[][] L_AND_P_PATTERNS = {
      {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
      {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
  };

  /**
   * Reused on every call instead of allocated per row, so decodeMiddle zeroes it before use.
   */
  private final int[] decodeMiddleCounters = new int[4];

  @Override
  public int[] decodeEnd(BitArray row, int rowOffset) throws NotFoundException {
    return findGuardPattern(row, rowOffset, true, MIDDLE_END_PATTERN);
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  @Override
  public boolean checkChecksum(String s) throws FormatException {
    return super.checkChecksum(convertUpcEToUpcA(s));
  }

  /**
   * 将UPC-E转化为UPC-A。
   * Expands a UPC-E value back into its full, equivalent UPC-A code value.
   */
  public static String convertUpcEToUpcA(String upce) {
    char[] upceChars = new char[6];
    // Copies characters 1..6, the six body digits. The input needs at least eight characters, or
    // charAt(7) below throws.
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    // The last body digit chooses where the zeros go. For "01234565", the last digit '6' takes the
    // default branch and builds "0"+"12345"+"0000"+"6", then the check digit '5' is added, giving
    // "012345000065".
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars,  0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    //添加已扫描校验位
    result.append(upce.charAt(7));
    return result.toString();
  }

  /**
   * 根据奇偶模式确定数字系统（插到开头）和校验位（追加到末尾）。
   */
  private static void determineNumSysAndCheckDigit(StringBuilder resultString, int lgPatternFound)
      throws NotFoundException {

    // Row 0 is searched before row 1, so the first matching value wins. If neither row contains
    // the value, NotFoundException is thrown.
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == L_AND_P_PATTERNS[numSys][d]) {
          resultString.insert(0, (char) ('0' + numSys));
          resultString.append((char) ('0' + d));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder result)
      throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startGuardRange[1];

    int lgPatternFound = 0;

    // Stops early if the row ends, so fewer than six digits may be appended.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      // The digit is bestMatch % 10, so indices 10 and above reuse digits 0-9. Afterwards
      // rowOffset steps past the digit by adding every width stored in counters.
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, L_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // Bit (5 - x) makes the first digit the most significant. If only digits 0, 1 and 2 match
        // at 10 or above, bits 5, 4 and 3 give 32+16+8 = 56, which is found at
        // L_AND_P_PATTERNS[0][0]: number system 0, check digit 0.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineNumSysAndCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

}
