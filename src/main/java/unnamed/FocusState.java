/*
 * Focus states that separate focused from unfocused, with unfocused split by whether content is
 * empty.
 */
package unnamed;

public enum FocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
