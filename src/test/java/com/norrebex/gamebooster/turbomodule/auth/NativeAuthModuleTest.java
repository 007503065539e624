package com.norrebex.gamebooster.turbomodule.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.Utils;
import com.norrebex.gamebooster.turbomodule.optimization.NativeOptimizationModule;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAuthModuleTest {
    private NativeAuthModule auth;

    @Before
    public void setUp() throws Exception {
        ShadowNativeCore.reset();
        ShadowNativeCore.registerAccount("player@example.org", "s3cret");
        auth = AppHost.module("NativeAuth");
    }

    private static ReadableMap call(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return (ReadableMap) answer.get();
    }

    private static String errorCode(ReadableMap result) {
        return result.hasKey("error") ? result.getMap("error").getString("code") : null;
    }

    @Test
    public void passwordLoginThenAuthStateAndLogout() throws Exception {
        ReadableMap result = call(a -> auth.login("player@example.org", "s3cret", a));
        assertEquals(ShadowNativeCore.LOGGED_IN, result.getInt("value"));
        assertEquals(1.0, auth.getLoginStatus(), 0);
        assertEquals("Logged in.", auth.getLoginHttpResponseBodyMessage().getString("value"));
        String token = auth.getWhmcsAuthToken().getString("value");
        assertFalse(token.isEmpty());
        assertFalse(auth.getWhmcsAuthSessionId().getString("value").isEmpty());
        String encrypted = auth.getEncryptedPassword().getString("value");
        assertFalse(encrypted.isEmpty());

        // The stored encrypted password and the WHMCS token log in again.
        assertEquals(1, call(a -> auth.loginWithEncryptedPassword("player@example.org", encrypted, a)).getInt("value"));
        assertEquals(1, call(a -> auth.loginWithWhmcsJwt(token, a)).getInt("value"));
        assertEquals(200.0, auth.getWhmcsHttpResponseStatusCode(), 0);

        // Logging out releases the loaded server list.
        try (InitialDataBackend backend = new InitialDataBackend("{\"applications\":[{\"id\":7,\"final_servers\":[{\"id\":1,\"alias\":\"a\"}]}]}")) {
            System.setProperty(ShadowNativeCore.BACKEND, backend.url());
            assertEquals(ShadowNativeCore.LOAD_OK, Utils.norrebexLoad(5));
        } finally {
            System.clearProperty(ShadowNativeCore.BACKEND);
        }
        NativeOptimizationModule optimization = AppHost.module("NativeOptimization");
        assertTrue(optimization.getFinalServers(7).hasKey("value"));
        auth.logoutFromNorreBex();
        assertTrue(optimization.getFinalServers(7).hasKey("error"));
    }

    @Test
    public void refusedLoginsAreLoginFailed() throws Exception {
        ReadableMap wrong = call(a -> auth.login("player@example.org", "guess", a));
        assertEquals("AUTH_LOGIN_FAILED", errorCode(wrong));
        assertEquals("Invalid email or password.", wrong.getMap("error").getString("message"));
        assertEquals(0.0, auth.getLoginStatus(), 0);
        assertEquals("AUTH_LOGIN_FAILED", errorCode(call(a -> auth.login("nobody@example.org", "s3cret", a))));
        assertEquals("AUTH_LOGIN_FAILED", errorCode(call(a -> auth.loginWithEncryptedPassword("player@example.org", "czNjcmV0", a))));
        assertEquals("AUTH_LOGIN_FAILED", errorCode(call(a -> auth.loginWithWhmcsJwt("forged", a))));
        assertEquals(401.0, auth.getWhmcsHttpResponseStatusCode(), 0);
        assertEquals("INVALID_TOKEN", auth.getWhmcsHttpResponseBodyErrorCode().getString("value"));
        assertEquals(0.0, auth.getLoginStatus(), 0);
    }

    @Test
    public void socialLoginNeedsAnAccountLinkedWhileLoggedIn() throws Exception {
        assertEquals(ShadowNativeCore.LINK_NOT_LOGGED_IN, (int) call0(a -> auth.linkGoogleAccount("g-cred", a)));
        assertEquals("not_logged_in", auth.getLastSocialAccountLinkStatus().getString("value"));
        assertEquals("AUTH_LOGIN_FAILED", errorCode(call(a -> auth.loginWithGoogle("g-cred", a))));
        assertEquals(ShadowNativeCore.SOCIAL_NOT_LINKED, (int) auth.getSocialAuthResultType());

        call(a -> auth.login("player@example.org", "s3cret", a));
        assertEquals(ShadowNativeCore.LINK_OK, (int) call0(a -> auth.linkGoogleAccount("g-cred", a)));
        assertEquals(ShadowNativeCore.LINK_OK, (int) call0(a -> auth.linkAppleAccount("a-cred", a)));
        assertEquals(ShadowNativeCore.LINK_OK, (int) call0(a -> auth.linkDiscordAccount("d-cred", a)));
        assertEquals("linked", auth.getLastSocialAccountLinkStatus().getString("value"));

        assertEquals(1, call(a -> auth.loginWithGoogle("g-cred", a)).getInt("value"));
        assertEquals(ShadowNativeCore.SOCIAL_LOGGED_IN, (int) auth.getSocialAuthResultType());
        assertEquals(1, call(a -> auth.loginWithApple("a-cred", "Ada", "L", "player@example.org", a)).getInt("value"));
        assertEquals(1, call(a -> auth.loginWithDiscord("d-cred", "Ada", "L", "player@example.org", a)).getInt("value"));
        assertEquals("AUTH_LOGIN_FAILED", errorCode(call(a -> auth.loginWithApple("g-cred", "", "", "", a))));
    }

    private static Integer call0(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return (Integer) answer.get();
    }

    @Test
    public void withoutHardwareIdNoLoginIsTried() throws Exception {
        // No DRM id, no Android ID, and the id file kept in the module's context holds an empty id.
        try (FileOutputStream out = auth.getReactApplicationContext().openFileOutput("uuid.data", 0)) {
            out.write('\n');
        }
        try {
            ReadableMap result = call(a -> auth.login("player@example.org", "s3cret", a));
            assertEquals("AUTH_HARDWARE_ID_UNAVAILABLE", errorCode(result));
            assertEquals(0.0, auth.getLoginStatus(), 0);
            assertTrue(result.getMap("error").hasKey("message"));
        } finally {
            auth.getReactApplicationContext().deleteFile("uuid.data");
        }
    }
}
