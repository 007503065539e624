/*
 * Returns null when scope.a already reports the key; otherwise it stores a new Ug through scope.b
 * and returns f() of the entry under that key.
 */
package unnamed

class WidgetSessionUpdateCoroutine(
    private val widgetHolder: hh0,
    private val request: Kg,
    private val config: Jg0
) {
    suspend fun run(scope: tR1): Any? {
        val t = widgetHolder.a
        val key = sh0.p(request.a)
        val exists = scope.a(t, key)
        if (exists) {
            return null
        }
        val session = Ug(config, request)
        scope.b(t, session)
        val retrieved = scope.a[sh0.p(request.a)] as Ug
        return retrieved.f()
    }
}
