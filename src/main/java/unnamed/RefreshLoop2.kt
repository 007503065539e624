/*
 * Prepares the controller's store, enqueues one Task per store entry with the controller's
 * options, and only then signals readiness and starts queue processing.
 */
package unnamed

class RefreshLoop2(val model: QueueController) {
  suspend fun run() {
    val store = model.store
    store.prepare()

    var refreshIndex = 0
    val refreshList = store.entries().toList()
    val actualCount = refreshList.size
    while (refreshIndex < actualCount) {
      val baseItem = refreshList[refreshIndex]
      val expandedItems = QueueController.Task(baseItem, options = model.options)
      model.enqueue(expandedItems, false, false, 0)
      refreshIndex += 1
    }

    model.readySignal.signal(Unit)
    QueueController.processQueue(model)
  }
}
