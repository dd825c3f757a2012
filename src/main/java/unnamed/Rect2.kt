/*
 * Holds a read-only rectangle as a Double x, y position plus width and height.
 */
package unnamed

class Rect2(val x: Double, val y: Double, val width: Double, val height: Double) {
}
