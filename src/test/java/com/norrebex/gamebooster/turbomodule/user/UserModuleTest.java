package com.norrebex.gamebooster.turbomodule.user;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.Utils;
import com.norrebex.gamebooster.turbomodule.NativeUserSpec;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserModuleTest {
    @Before
    public void freshCore() {
        ShadowNativeCore.reset();
    }

    @Test
    public void userInfoIsTheLoggedInAccount() throws Exception {
        ShadowNativeCore.registerAccount("ana@example.org", "s3cret-pass");
        // The login as the native core gets it from the auth module.
        assertEquals(ShadowNativeCore.LOGGED_IN, Utils.norrebexLogin("ana@example.org", "s3cret-pass", "hw", "cpu",
                "en", "4.0.5", "15", false));
        NativeUserSpec user = AppHost.module("NativeUser");
        JSONObject info = new JSONObject(user.getUserInfo().getString("value"));
        assertEquals("ana@example.org", info.getString("email"));
    }

    @Test
    public void noUserBeforeALogin() throws Exception {
        NativeUserSpec user = AppHost.module("NativeUser");
        ReadableMap error = user.getUserInfo().getMap("error");
        assertEquals("USER_INFO_UNAVAILABLE", error.getString("code"));
    }
}
