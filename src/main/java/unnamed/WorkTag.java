/*
 * Immutable pair of a tag and a work spec id; the constructor rejects null for either with
 * Kotlin's parameter null check.
 */
package unnamed;

public final class WorkTag
{
   public final String tag;
   public final String workSpecId;

   public WorkTag(String tag, String workSpecId) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
      this .tag = tag;
      this .workSpecId = workSpecId;
   }
}
