/*
 * Unpacks positional argument arrays for secure-store write and read calls.
 */
package unnamed

import expo.modules.securestore.NullKeyException
import expo.modules.securestore.SecureStoreOptions

private suspend fun SecureStoreManager.storeValue(args: Array<Any?>) {
    val value = args[0] as String?
    val key = args[1] as String?
    val options = args[2] as SecureStoreOptions
    // The write arguments are ordered value, key, options. A null key fails before writing, but a
    // null value is passed on to writeItem.
    if (key == null) throw NullKeyException()
    writeItem(key, value, options, false)
}

private suspend fun SecureStoreManager.readValue(args: Array<Any?>): Any? {
    val key = args[0] as String?
    val options = args[1] as SecureStoreOptions
    return readItem(key, options)
}
