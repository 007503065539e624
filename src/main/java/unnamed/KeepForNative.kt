package unnamed

/**
 * Marks a member that native code (libnorrebex) looks up by name, so shrinking must keep it under
 * its name.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class KeepForNative
