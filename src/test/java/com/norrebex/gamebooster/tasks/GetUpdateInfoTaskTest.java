package com.norrebex.gamebooster.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrebex.gamebooster.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetUpdateInfoTaskTest {

    /** Without a store to answer, the update query rejects with the store's exception; without a context it rejects at once. */
    @Test
    public void updateQueryRejectsWithoutStoreOrContext() throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        new GetUpdateInfoTask(RuntimeEnvironment.getApplication(), answer).run();
        try {
            answer.get();
            fail("resolved without a store");
        } catch (AppHost.RejectedException e) {
            assertEquals("Error", e.code);
            assertTrue(e.getMessage().contains("Failed to check app updates"));
        }
        AppHost.Answer noContext = new AppHost.Answer();
        new GetUpdateInfoTask(null, noContext).run();
        try {
            noContext.get();
            fail("resolved without a context");
        } catch (AppHost.RejectedException e) {
            assertEquals("Activity is null", noContext.message);
        }
    }
}
