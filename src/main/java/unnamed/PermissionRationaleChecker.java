/*
 * Asks whether a rationale should be shown for one permission.
 */
package unnamed;

public interface PermissionRationaleChecker {
    boolean shouldShowRequestPermissionRationale(String permission);
}
