/*
 * Index-based iterator over one of three backing collections, chosen by kind. Kind 0 reads
 * Zh.f(i), kind 1 reads Zh.j(i), and any other kind reads the ei's array b directly. The size is
 * captured at construction and shrunk on each remove, so removals made through the iterator keep
 * cursor and size aligned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator, uE0 {
    public int size;
    public boolean canRemove;
    public int cursor;
    public int kind;
    public Object source;

    public IndexedIterator(int i) {
        this.size = i;
    }

    /**
     * Kind 2 selects direct access to ei.b.
     */
    public IndexedIterator(ei eiVar) {
        this(eiVar.c);
        this.kind = 2;
        this.source = eiVar;
    }

    /**
     * Both branches store the same source; only kind differs.
     */
    public IndexedIterator(Zh zhVar, int i) {
        this(zhVar.c);
        this.kind = i;
        switch(i) {
            case 1:
                this.source = zhVar;
                break;
            default:
                this.source = zhVar;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object next;
            int i = this.cursor;
            switch(this.kind) {
                case 0:
                    next = ((Zh) this.source).f(i);
                    break;
                case 1:
                    next = ((Zh) this.source).j(i);
                    break;
                default:
                    next = ((ei) this.source).b[i];
                    break;
            }
            this.cursor++;
            // Allows exactly one remove() per next().
            this.canRemove = true;
            return next;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps the cursor back onto the element just returned, removes that index from the
            // source, and shrinks size so that hasNext stays in step. Example: with size 3, next()
            // leaves cursor 1, and remove() then makes cursor 0 and size 2.
            this.cursor--;
            switch (this.kind) {
                case 0:
                    Zh zhVar = (Zh) this.source;
                    zhVar.h(this.cursor);
                    break;
                case 1:
                    Zh zhVar2 = (Zh) this.source;
                    zhVar2.h(this.cursor);
                    break;
                default:
                    ei eiVar = (ei) this.source;
                    eiVar.a(this.cursor);
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.");
    }
}
