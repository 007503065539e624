/*
 * Runs one of four secure-store operations chosen by the action code, each taking its arguments as
 * an Object array. Code 0 deletes, 1 sets, 2 gets, and any other code authenticates and returns a
 * Boolean. The array layout differs: delete and get read the key then the options, while set reads
 * the value, then the key, then the options. Any throwable that escapes is rethrown unchanged
 * through sneakyThrow, so checked exceptions leave invoke without being declared.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.securestore.AuthenticationException;
import expo.modules.securestore.DeleteException;
import expo.modules.securestore.NullKeyException;
import expo.modules.securestore.SecureStoreOptions;

import kotlin.jvm.functions.Function1;

public final class SecureStoreInvoker implements Function1 {
   public final int action;
   public final SecureStoreManager module;

   public SecureStoreInvoker(SecureStoreManager module, int action) {
      this.action = action;
      this.module = module;
   }

   @Override
   public final Object invoke(Object p1) {
      try {
         switch (this.action) {
            case 0: {
               Object[] args = (Object[]) p1;
               SharedHelpers.checkParameterNotNull(args, "<destruct>");
               Object keyArg = args[0];
               SecureStoreOptions options = (SecureStoreOptions) args[1];
               String key = (String) keyArg;
               try {
                  this.module.deleteItem(key, options);
               } catch (CodedException e) {
                  throw e;
               } catch (Exception e) {
                  throw new DeleteException(e.getMessage(), key, options.getKeychainService(), e);
               }
               return UnitValue.INSTANCE;
            }
            case 1: {
               Object[] args = (Object[]) p1;
               SharedHelpers.checkParameterNotNull(args, "<destruct>");
               Object valueArg = args[0];
               Object keyArg = args[1];
               SecureStoreOptions options = (SecureStoreOptions) args[2];
               String key = (String) keyArg;
               String value = (String) valueArg;
               // Only the key is checked for null; the value is just cast, so a null value reaches
               // SetItemTask.
               if (key == null) {
                  throw new NullKeyException();
               }
               // Blocks the calling thread until the set task finishes.
               RuntimeHelpers.runBlockingTask(new SetItemTask(this.module, key, value, options, null));
               return UnitValue.INSTANCE;
            }
            case 2: {
               Object[] args = (Object[]) p1;
               SharedHelpers.checkParameterNotNull(args, "<destruct>");
               Object keyArg = args[0];
               SecureStoreOptions options = (SecureStoreOptions) args[1];
               String key = (String) keyArg;
               GetItemTask task = new GetItemTask(this.module, key, options, null);
               // Blocks until the get task finishes in DefaultContext; casting a null result to
               // String succeeds, so null can be returned.
               return (String) RuntimeHelpers.runBlockingTaskIn(DefaultContext.INSTANCE, task);
            }
            default: {
               SharedHelpers.checkParameterNotNull((Object[]) p1, "it");
               boolean available = false;
               try {
                  // Keeps the AuthenticationException handler reachable for the compiler.
                  if (false) {
                     throw (AuthenticationException) null;
                  }
                  AuthenticationHelper helper = this.module.authenticationHelper;
                  // A missing helper is reported as an uninitialized lateinit property and does
                  // not count as a failed authentication.
                  if (helper == null) {
                     SharedHelpers.throwLateinitNotInitialized("authenticationHelper");
                     throw null;
                  }
                  helper.authenticate();
                  // available becomes true only if authenticate returns normally. An
                  // AuthenticationException leaves it false, and any other exception propagates.
                  available = true;
               } catch (AuthenticationException e) {
               }
               return available;
            }
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
