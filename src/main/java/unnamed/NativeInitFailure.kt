package unnamed

/** Native init threw [error] (for example the library could not be loaded). */
class NativeInitFailure(val error: Throwable) : NativeInitResult
