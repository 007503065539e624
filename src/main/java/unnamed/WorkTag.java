package unnamed;

public final class WorkTag
{
   public final String tag;
   public final String workSpecId;

   public WorkTag(String tag, String workSpecId) {
      super();
      // Both values must be non-null, and they are checked before any field is set.
      SharedHelpers.checkParameterNotNull(tag, "tag");
      SharedHelpers.checkParameterNotNull(workSpecId, "workSpecId");
      this .tag = tag;
      this .workSpecId = workSpecId;
   }
}
