/*
 * Empty type with no members; ErrorCallback requires a non-null instance.
 */
package app.blur.eraser;

public class Guard {
}
