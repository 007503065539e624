/*
 * One iterator class serves many source types: kind chooses how source is read, and index tracks
 * the position. next, hasNext and remove each switch on kind. Kind 0 is a read-only list, 1 an
 * object array, 2 a menu, 3 a list of native modules wrapped in ModuleHolder, 4 a ReverseList and
 * 5 an indexed typed array. Kinds 6 to 9 are byte, int, long and short arrays boxed into value
 * objects, 10 is a view group, and any other kind is a WritableMapBuffer yielding MapBufferEntry.
 * Only the menu and view group kinds support remove, and it must follow a call to next.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.common.mapbuffer.WritableMapBuffer;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class MultiTypeIterator implements Iterator, IteratorSource {

    /**
     * Fixed at construction; each method casts source according to it, so a kind paired with the
     * wrong source type fails with ClassCastException.
     */
    public final int kind;
    public final Object source;
    /**
     * Next position to read for every kind except 4, where it counts the elements still to return.
     */
    public int index;

    public MultiTypeIterator(IndexedTypedArray typedArray) {
        SharedHelpers.checkParameterNotNull(
                typedArray,
                "typedArray"
        );
        kind = 5;
        source = typedArray;
    }


    /**
     * Starts index at count, so hasNext holds until index has been decremented to zero.
     */
    public MultiTypeIterator(ReverseList reverseList) {
        kind = 4;
        source = reverseList;
        index = reverseList.count;
    }


    public MultiTypeIterator(Object[] array) {
        SharedHelpers.checkParameterNotNull(
                array,
                "array"
        );
        kind = 1;
        source = array;
    }


    /**
     * This constructor has no null check and leaves index at 0; the caller must pair kind with a
     * source of the matching type.
     */
    public MultiTypeIterator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }


    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (hasNext()) {
                    Object value = ((ReadOnlyList) this.source).get(this.index);
                    this.index++;
                    return value;
                }
                throw new NoSuchElementException();

            case 1:

                // Bounds are not checked before the read. An out-of-range index turns the array
                // exception into NoSuchElementException, and index is not advanced.
                try {
                    Object value2 = ((Object[]) this.source)[this.index];
                    this.index++;
                    return value2;
                } catch (ArrayIndexOutOfBoundsException e2) {
                    throw new NoSuchElementException(e2.getMessage());
                }



            case 2:
                Menu menu = (Menu) this.source;
                // index advances before the null check, so a null item still moves the position
                // past it.
                MenuItem item = menu.getItem(this.index);
                this.index++;
                if (item != null) {
                    return item;
                }
                throw new IndexOutOfBoundsException();


            case 3:
                // No bounds check here: past the end, List.get throws IndexOutOfBoundsException,
                // and index has already been incremented.
                return new ModuleHolder((NativeModule) ((List) this.source).get(this.index++));


            case 4:
                ReverseList thisReverseList = (ReverseList) this.source;
                // Reads run from the front: with count 3, index goes 3, 2, 1 and the reads hit
                // elements 0, 1, 2.
                int i = thisReverseList.count - this.index--;
                return thisReverseList.elements[i];

            case 5:
                Object value = ((IndexedTypedArray) this.source).get(this.index);
                this.index++;
                return value;

            case 6:

                // Kinds 6 to 9 check index against the array length and wrap each element in its
                // value class. On failure, the exception message carries the out-of-range index.
                if (this.index < ((byte[]) this.source).length) {
                    int i3 = this.index;
                    this.index = i3 + 1;
                    return new ByteValue(((byte[]) this.source)[i3]);
                }
                throw new NoSuchElementException(String.valueOf(this.index));

            case 7:
                if (this.index < ((int[]) this.source).length) {
                    int i3 = this.index;
                    this.index = i3 + 1;
                    return new IntValue(((int[]) this.source)[i3]);
                }
                throw new NoSuchElementException(String.valueOf(this.index));

            case 8:
                if (this.index < ((long[]) this.source).length) {
                    int i3 = this.index;
                    this.index = i3 + 1;
                    return new LongValue(((long[]) this.source)[i3]);
                }
                throw new NoSuchElementException(String.valueOf(this.index));

            case 9:
                if (this.index < ((short[]) this.source).length) {
                    int i3 = this.index;
                    this.index = i3 + 1;
                    return new ShortValue(((short[]) this.source)[i3]);
                }
                throw new NoSuchElementException(String.valueOf(this.index));

            case 10:
                ViewGroup viewGroup = (ViewGroup) this.source;
                View child = viewGroup.getChildAt(this.index);
                this.index++;
                if (child != null) {
                    return child;
                }
                throw new IndexOutOfBoundsException();

            default:
                // No bounds check: an entry is built from the buffer and the current index, then
                // index advances, so hasNext must be checked first.
                return new MapBufferEntry((WritableMapBuffer) this.source, index++);
        }
    }


    @Override
    public final boolean hasNext() {
        // Kinds that break out of the switch fall through to the return false below.
        switch (kind) {
            case 0:
                if (this.index < ((ReadOnlyList) this.source).size()) {
                    return true;
                }
                break;
            case 1:
                if (this.index < ((Object[]) this.source).length) {
                    return true;
                }
                break;
            case 2:
                if (this.index < ((Menu) this.source).size()) {
                    return true;
                }
                break;
            case 3:

                return this.index < ((List) this.source).size();
            case 4:

                // The ReverseList kind counts down, so it is exhausted once index reaches zero.
                return this.index > 0;
            case 5:
                if (this.index < ((IndexedTypedArray) this.source).getLength()) {
                    return true;
                }
                break;
            case 6:
                if (this.index < ((byte[]) this.source).length) {
                    return true;
                }
                break;
            case 7:
                if (this.index < ((int[]) this.source).length) {
                    return true;
                }
                break;
            case 8:
                if (this.index < ((long[]) this.source).length) {
                    return true;
                }
                break;
            case 9:
                if (this.index < ((short[]) this.source).length) {
                    return true;
                }
                break;
            case 10:
                return this.index < ((ViewGroup) this.source).getChildCount();

            default:
                return index <
                        ((WritableMapBuffer) this.source).a.size();
        }
        return false;
    }

    @Override
    public final void remove() {
        // Every kind except 2 and 10 rejects removal.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:

                Menu menu = (Menu) this.source;
                // Decrementing first targets the item the last next returned. index then sits on
                // the item that moves into that position, so the following next does not skip it.
                MenuItem item = menu.getItem(--this.index);
                if (item != null) {
                    menu.removeItem(item.getItemId());
                    return;
                }
                throw new IndexOutOfBoundsException();


            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 7:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 8:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            case 9:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");


            // Same pattern as the menu case: the child last returned by next is removed, and index
            // steps back so the next child is not skipped.
            case 10:


                ((ViewGroup) this.source).removeViewAt(--this.index);
                return;

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
