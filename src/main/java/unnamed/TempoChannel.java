/*
 * A MetadataBox subclass whose constructor passes the fixed tag "tmpo".
 */
package unnamed;

public class TempoChannel extends MetadataBox {
    public TempoChannel() {
        super("tmpo");
    }
}
