/*
 * Empty interface carrying the KeepMarker annotation; it declares no members.
 */
package unnamed;

@KeepMarker
public interface KeepMarkerInterface {

}
