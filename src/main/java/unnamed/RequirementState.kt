/*
 * Maps a nullable Boolean to three states, with null giving UNKNOWN.
 */
package unnamed

enum class RequirementState {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED;

    companion object {
        fun fromBoolean(value: Boolean?): RequirementState = when (value) {
            null -> UNKNOWN
            false -> NOT_REQUIRED
            true -> REQUIRED
        }
    }
}
