/*
 * Runs a two-argument coroutine block that queries the in_app_message table through a
 * ClickIdsQueryHandler built from the owning ClickIdRepository and the given click IDs. invoke
 * builds a fresh copy through create and runs invokeSuspend at once with the unit value.
 * invokeSuspend never returns the suspended marker, so the block finishes in that one call. A
 * JSONException during the query is logged and swallowed, and unit is returned.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;

public final class InAppClickIdsCoroutine extends SuspendBlock implements Function2 {
   public final List clickIds;
   public final ClickIdRepository owner;

   public InAppClickIdsCoroutine(ClickIdRepository owner, List<ClickIdEntry> clickIds, ContinuationRef continuation) {
      super(2, continuation);
      this.owner = owner;
      this.clickIds = clickIds;
   }

   @Override
   public final ContinuationRef create(Object value, ContinuationRef continuation) {
      return new InAppClickIdsCoroutine(this.owner, this.clickIds, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create ignores its first argument, so the scope is only cast; each invoke runs on a new
      // instance carrying the same owner and list.
      InAppClickIdsCoroutine coroutine = (InAppClickIdsCoroutine) this.create((CoroutineScopeHolder)scope, (ContinuationRef)continuation);
      UnitValue unit = UnitValue.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ClickIdRepository repository = this.owner;
      SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure(result);

      try {
         // lets the checked JSONException be caught below
         if (false) {
            throw (JSONException) null;
         }
         // Only a JSONException from this query is caught below; any other exception leaves
         // invokeSuspend.
         DbQueries.queryWithDefaults(((DatabaseProvider)repository.databaseProvider).database(), "in_app_message", null, null, null, null, null, new ClickIdsQueryHandler(repository, this.clickIds), 254);
      } catch (JSONException e) {
         ErrorLogger.error("Generating JSONArray from iam click ids:JSON Failed.", e);
      }
      return UnitValue.INSTANCE;
   }
}
