/*
 * Accepts integer regions, each tagged with a string key and given as two points (x0, y0) and (x1,
 * y1).
 */
package unnamed

interface RegionSink {
    fun addRegion(key: String, x0: Int, y0: Int, x1: Int, y1: Int)
}
