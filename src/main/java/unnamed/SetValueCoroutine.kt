/*
 * Forwards key and value to FloatAnimation.runTo after casting secretKey, which must be a
 * FloatAnimation.
 */
package unnamed

internal suspend fun CacheIndexStorage.setValue(key: Float, value: TransitionSpec) {
    FloatAnimation.runTo(secretKey as FloatAnimation, key, value)
}
