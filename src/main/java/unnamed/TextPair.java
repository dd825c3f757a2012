/*
 * Mutable holder for two strings, readable through its public fields or its getters. Both stay
 * null until set.
 */
package unnamed;

public class TextPair {
    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
