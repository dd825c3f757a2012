/*
 * Empty public class whose only member is a no-argument constructor.
 */
package unnamed;

public class BannerStub {
    public BannerStub() {
    }
}
