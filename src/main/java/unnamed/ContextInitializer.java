/*
 * Runs one of two setup steps for a ModuleContextHolder, chosen by phase, and returns Unit. Phase
 * 0 initializes the holder's module. Any other value gives the holder a new DynamicHandler for its
 * app context and a ReactContextHelper for that context's React context.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.kotlin.exception.Exceptions$ReactContextLost;

public final class ContextInitializer implements Invokable {
    public final int phase;
    public final ModuleContextHolder moduleHolder;

    public ContextInitializer(ModuleContextHolder moduleHolder, int phase) {
        this.phase = phase;
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object invoke() {
        switch (phase) {
            case 0:
                moduleHolder.getModule().initialize();
                return Unit.INSTANCE;

            default:
                ModuleContextHolder m = moduleHolder;

                AppContext context = m.getAppContext();
                DynamicHandler h = new DynamicHandler(context);
                m.dynamicHandler = h;

                ReactApplicationContext react = m.getAppContext().getReactContext();

                // dynamicHandler is already set when this throws, so a lost React context leaves
                // the holder with a new handler but no new helper.
                if (react == null) {
                    throw new Exceptions$ReactContextLost();
                }

                ReactContextHelper helper = new ReactContextHelper(react);
                m.reactHelper = helper;

                return Unit.INSTANCE;
        }
    }
}
