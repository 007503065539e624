/*
 * Read-only list with two modes set by the constructor. Mode 0 views the groups of a match held in
 * a qW0, with unmatched groups shown as empty strings. Mode 1 wraps a delegate list, passes
 * indexes through rz.E0 before reading it, and iterates with EI1. The search methods reject
 * non-String elements in mode 0 without scanning.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupList extends l1 {
    public final int mode;
    public final Object target;

    public MatchGroupList(qW0 matchResult) {
        super(0);
        this.mode = 0;
        this.target = matchResult;
    }

    public MatchGroupList(List list) {
        super(0);
        this.mode = 1;
        // Rejects a null delegate up front, naming the parameter.
        Zy0.q(list, "delegate");
        this.target = list;
    }

    @Override
    public final Object get(int index) {
        switch (this.mode) {
            case 0:
                String group = ((qW0) this.target).a.group(index);
                // A group that did not take part in the match returns null from group and is shown
                // as "", so a list element is never null.
                return group == null ? "" : group;
            default:
                // The index goes through rz.E0, together with this list, before the delegate is
                // read; get uses no other mapping.
                return ((List) this.target).get(rz.E0(index, this));
        }
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0:
                // Group 0 is the whole match, so the size is one more than groupCount. For
                // example, the pattern "(a)(b)?" has groupCount 2 and gives a size of 3.
                return ((qW0) this.target).a.groupCount() + 1;
            default:
                return ((List) this.target).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.mode) {
            case 0:
                // Only strings can equal a group, so any other element returns false at once.
                if (element instanceof String) {
                    return super.contains((String) element);
                }
                return false;
            default:
                return super.contains(element);
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.mode) {
            case 0:
                // Any element that is not a String is reported as absent, with index -1.
                if (element instanceof String) {
                    return super.indexOf((String) element);
                }
                return -1;
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.mode) {
            case 0:
                if (element instanceof String) {
                    return super.lastIndexOf((String) element);
                }
                return -1;
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.mode) {
            // In mode 1 every iterator is an EI1 starting at the requested index; mode 0 uses the
            // base class iterators.
            case 1:
                return new EI1(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.mode) {
            case 1:
                return new EI1(this, index);
            default:
                return super.listIterator(index);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.mode) {
            case 1:
                return new EI1(this, 0);
            default:
                return super.iterator();
        }
    }
}
