/* Stand-in for the native image-filter library that EditActivity loads with
 * System.loadLibrary("NativeImageProcessor"). The tree calls none of its functions, so the
 * stand-in is an empty shared library that lets the class load on the host JVM. */
int native_image_processor_stand_in;
