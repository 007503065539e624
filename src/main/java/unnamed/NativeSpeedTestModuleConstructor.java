/*
 * Singleton one-argument function that builds a new NativeSpeedTestModule from a
 * ReactApplicationContext, for code that takes a module factory as a function.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.speedtest.NativeSpeedTestModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the {@link NativeSpeedTestModule} constructor.
 */
public final class NativeSpeedTestModuleConstructor extends FunctionReferenceImpl implements Function1 {
   /**
    * The arity, the "<init>" name and the signature describe the referenced constructor to
    * FunctionReferenceImpl.
    */
   public static final NativeSpeedTestModuleConstructor INSTANCE = new NativeSpeedTestModuleConstructor(1,
         NativeSpeedTestModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

   public NativeSpeedTestModuleConstructor(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p1) {
      // Throws ClassCastException for any other argument type; each call returns a new module.
      ReactApplicationContext context = (ReactApplicationContext) p1;
      return new NativeSpeedTestModule(context);
   }
}
