/*
 * Builds member lists for a StaticScope on demand, with id choosing the branch: 0 gives the
 * owner's first and second members, and any other id gives the optional member or nothing.
 */
package unnamed;

public final class DelegatingSupplier implements Invokable {
   public final int id;
   public final StaticScope scope;

   public DelegatingSupplier(StaticScope scope, int id) {
      this.id = id;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0:
         OwnerDescriptor owner = this.scope.owner;
         MemberDescriptor[] members = new MemberDescriptor[]{MemberFactory.createFirstMember(owner), MemberFactory.createSecondMember(owner)};
         Object list = CollectionBase.listOf(members);
         return list;
      default:
         // Every non-zero id reaches this branch, e.g. 1 or -3; a false includeOptional yields
         // EmptyList.instance instead of a new list.
         boolean included = this.scope.includeOptional;
         Object result;
         if (included) {
            result = CollectionBase.listOfSingle(MemberFactory.createOptionalMember(this.scope.owner));
         } else {
            result = EmptyList.instance;
         }

         return result;
      }
   }
}
