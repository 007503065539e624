/*
 * Merges several value streams into one array of their newest values. One producer coroutine per
 * stream sends indexed items into a shared channel, and the loop stores each item in its stream's
 * slot. Nothing is delivered until every slot holds a value. After that, each drained batch yields
 * one snapshot to onResult, either copied into a resultsProvider array or, when that is null,
 * passed as the working array itself.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CombineCollector(
    val collector: ValueCollector,
    val resultsProvider: ArrayFactory,
    val onResult: suspend (ValueCollector, Array<Any?>) -> Unit,
    val flows: Array<ValueStream>,
) {
    suspend fun run(coroutineScope: LaunchScope) {
        val placeholder = Placeholders.UNSET
        val flowCount = flows.size
        if (flowCount == 0) return

        val combinedValues = arrayOfNulls<Any?>(flowCount)
        // UNSET marks empty slots, and missingCount counts them down to zero.
        combinedValues.fill(placeholder, 0, flowCount)

        val notificationChannel = CoroutineUtils.channel(flowCount)
        val pendingCount = AtomicInteger(flowCount)

        for (flowIndex in 0 until flowCount) {
            Launcher.launch(
                coroutineScope,
                block = CombineProducer(flows, flowIndex, pendingCount, notificationChannel, null)
            )
        }

        // flags remember in which round each slot was last updated
        val flags = ByteArray(flowCount)
        var missingCount = flowCount
        var currentFlag = 0

        while (true) {
            // The round number is kept in byte range so it can be compared with the flags; 127
            // wraps to -128.
            currentFlag = (currentFlag + 1).toByte().toInt()
            val message = notificationChannel.receiveResult().valueOrNull() as IndexedItem? ?: break
            var currentMessage: IndexedItem? = message
            while (currentMessage != null) {
                val index = currentMessage.index
                val previousValue = combinedValues[index]
                combinedValues[index] = currentMessage.value
                if (previousValue === placeholder) {
                    missingCount--
                }
                // A second item for the same slot within one round still overwrites that slot,
                // then ends the batch so the snapshot is delivered.
                if (flags[index].toInt() == currentFlag) break
                flags[index] = currentFlag.toByte()
                currentMessage = notificationChannel.tryReceiveResult().valueOrNull() as IndexedItem?
            }

            if (missingCount == 0) {
                val result = resultsProvider() as Array<Any?>?
                if (result == null) {
                    val fallbackResult = combinedValues
                    onResult(collector, fallbackResult)
                } else {
                    combinedValues.copyInto(result)
                    onResult(collector, result)
                }
            }
        }
    }
}
