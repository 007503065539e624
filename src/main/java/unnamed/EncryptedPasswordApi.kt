package unnamed

/** Marks the auth calls that take or return the native core's encrypted password. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class EncryptedPasswordApi
