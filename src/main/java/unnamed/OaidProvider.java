/*
 * Fixes the provider name and ID path passed to OaidProviderBase and adds no logic of its own.
 */
package unnamed;

/**
 * 通过vivo的IdProvider获取oaid
 */
public class OaidProvider extends OaidProviderBase {
    public OaidProvider() {
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
