/*
 * Mutable holder that pairs a name and a value with an integer priority.
 */
package unnamed;

public class KeyValueItem {
    public String name;
    public String value;
    public int priority;

    public KeyValueItem(String name, String value, int priority) {
        this.name = name;
        this.value = value;
        this.priority = priority;
    }
}
