/*
 * Callback for permission request results that returns a boolean.
 */
package unnamed;

public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
