/*
 * Walks the nodes of a LinkedNodeMap by following prevNode from the header's prevNode until it
 * reaches the header again, which serves as the end marker. Type 1 yields each node's key, and any
 * other type yields the node itself. Each step compares the map's modCount with the value recorded
 * at creation or at the last remove. remove deletes the last returned node and records the new
 * count, so this iterator can keep going.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedListIterator implements Iterator {
   public final int type;
   public final LinkedNodeMap map;
   public LinkedTreeNode next;
   public LinkedTreeNode lastReturned;
   public int expectedModCount;

   public LinkedListIterator(LinkedNodeMap map, int type) {
      this.type = type;
      this.map = map;
      this.next = map.header.prevNode;
      this.lastReturned = null;
      this.expectedModCount = map.modCount;
   }

   @Override
   public final boolean hasNext() {
      return this.next != this.map.header;
   }

   @Override
   public Object next() {
      Object value;
      switch(this.type) {
      case 1:
         value = this.nextNode().key;
         break;
      default:
         value = this.nextValue();
      }

      return value;
   }

   @Override
   public final void remove() {
      LinkedTreeNode node = this.lastReturned;
      if(node == null) {
         throw new IllegalStateException();
      } else {
         this.map.removeNode(node, true);
         // Clearing lastReturned makes a second remove without another next throw
         // IllegalStateException.
         this.lastReturned = (LinkedTreeNode)null;
         this.expectedModCount = this.map.modCount;
      }
   }

   public final Object nextValue() {
      return this.nextNode();
   }

   public final LinkedTreeNode nextNode() {
      LinkedTreeNode node = this.next;
      if(node == this.map.header) {
         throw new NoSuchElementException();
      } else if(this.map.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else {
         this.next = node.prevNode;
         this.lastReturned = node;
         return node;
      }
   }
}
