/*
 * Suspending wrapper that returns SecureStoreManager.readItem's result for key and options.
 */
package unnamed

import expo.modules.securestore.SecureStoreOptions

internal suspend fun secureStoreCall(store: SecureStoreManager, key: String, options: SecureStoreOptions): Any? =
    SecureStoreManager.readItem(store, key, options)
