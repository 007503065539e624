/*
 * Adapts a login call to a one-argument function. Variant 0 sends the AuthResult argument to
 * invokeLoginWithEncryptedPassword and any other variant sends it to invokeLogin, each with the
 * captured module, user id and user name. An argument that is not an AuthResult throws
 * ClassCastException.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.auth.NativeAuthModule;

import kotlin.jvm.functions.Function1;

public final class NativeAuthCallback implements Function1 {
    public final int variant;
    public final NativeAuthModule module;
    public final String userId;
    public final String userName;

    public NativeAuthCallback(NativeAuthModule nativeAuthModule, String str, String str2, int i) {
        this.variant = i;
        this.module = nativeAuthModule;
        this.userId = str;
        this.userName = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return NativeAuthModule.invokeLoginWithEncryptedPassword(this.module, this.userId, this.userName, (AuthResult) obj);
            default:
                return NativeAuthModule.invokeLogin(this.module, this.userId, this.userName, (AuthResult) obj);
        }
    }
}
