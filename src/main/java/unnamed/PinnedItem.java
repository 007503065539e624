/*
 * Reference-counted pin on an item in an owner's pinnedItems list. The first pin adds the item and
 * pins the parent currently held in parentState, and the last release removes the item and
 * releases that same recorded parent. For example, pin twice gives refCount 2 with one list entry;
 * one release leaves it listed; a second release removes it and releases the parent once.
 */
package unnamed;

public final class PinnedItem {
   public int refCount;
   public PinnedItem parent;
   public boolean disposed;
   public final Object key;
   public final ListHolder owner;
   public int index;
   public final ObservableState parentState;

   public PinnedItem(Object key, ListHolder owner) {
      this.key = key;
      this.owner = owner;
      this.index = -1;
      this.parentState = StateFactory.create(null);
   }

   public final PinnedItem pin() {
      if(this.disposed) {
         Logger3.report("Pin should not be called on an already disposed item ");
      }

      if(this.refCount == 0) {
         this.owner.pinnedItems.add(this);
         PinnedItem parentItem = (PinnedItem)this.parentState.getValue();
         // The parent is recorded at the first pin, so later changes to parentState do not alter
         // which parent the last release releases.
         this.parent = parentItem;
         if(parentItem != null) {
            parentItem.pin();
         }
      }

      ++this.refCount;
      return this;
   }

   public final void release() {
      // A disposed item ignores release entirely, so its count and the list stay as they are.
      if(!this.disposed) {
         int count = this.refCount;
         if(count <= 0) {
            Logger3.report("Release should only be called once");
         }

         this.refCount = count - 1;
         if(this.refCount == 0) {
            this.owner.pinnedItems.remove(this);
            PinnedItem parentItem = this.parent;
            if(parentItem != null) {
               parentItem.release();
            }

            this.parent = (PinnedItem)null;
         }
      }

   }
}
