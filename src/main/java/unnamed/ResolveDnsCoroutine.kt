/*
 * Calls Holder.resolveHost with a fixed address literal and the flag.
 */
package unnamed

class ResolveDnsCoroutine(val owner: Holder, val str: Boolean) {
  suspend fun run(): Any? = Holder.resolveHost(owner, "1.1.1.1", str)
}
