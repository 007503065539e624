/*
 * Bundles many unrelated two-argument callbacks into one class: kind picks a branch of invoke, and
 * target is cast to whatever that branch expects. Branches cover rectangle hit tests, calls that
 * pass a composer with ComposeUtils.flags(1), string reads bracketed by composer calls, change
 * handling over hash-table backed sets, a flow context check, a three-column width split,
 * reflective View creation and packed offset math. Nothing is shared between calls beyond target,
 * and a kind paired with the wrong target type fails with ClassCastException on invoke.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.norrebex.gamebooster.turbomodule.apkupdater.NativeApkUpdaterModule;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchFunction2 implements Function2 {
   /**
    * Selects the branch of invoke; values 0 to 23 have their own case and any other value runs the
    * default branch.
    */
   public final int kind;
   public final Object target;

   /**
    * Fixes kind to 7, the three-column grid branch, keeping spec as target.
    */
   public SwitchFunction2(ComposeContext context, LazyGridSpec spec) {
      this.kind = 7;
      this.target = spec;
   }

   public SwitchFunction2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public SwitchFunction2(Object target, int i, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            ScaleConstraint constraint = (ScaleConstraint) this.target;
            RectF rect = (RectF) first;
            RectF otherRect = (RectF) second;
            BoundsRect bounds = AppUtils2.fromRectF(rect);
            BoundsRect otherBounds = AppUtils2.fromRectF(otherRect);
            boolean matches;
            // Constraint kind 6 asks whether the two rectangles overlap; any other constraint kind
            // asks whether the second contains the center of the first.
            switch (constraint.kind) {
               case 6:
                  matches = bounds.overlaps(otherBounds);
                  break;
               default:
                  matches = otherBounds.contains(bounds.center());
                  break;
            }
            return matches;
         }
         case 1: {
            StateHolder holder = (StateHolder) this.target;
            ((Integer) first).getClass();
            // The getClass call above only forces first to be a non-null Integer. The three type
            // checks are separate ifs, so a value of several of these types gets every matching
            // treatment.
            if (second instanceof ObservedValue) {
               ObservedValue observed = (ObservedValue) second;
               ObjectSet items = holder.items;
               // The items set is created on the first observed value and stored back on holder
               // for later calls.
               if (items == null) {
                  ObjectSet defaultSet = Defaults2.ZERO_NODE;
                  items = new ObjectSet();
                  holder.items = items;
               }
               items.addEntry(observed);
               holder.observers.register(observed);
            }
            if (second instanceof ChangeEvent) {
               holder.handleChangeEvent((ChangeEvent) second);
            }
            if (second instanceof SnapshotObserver) {
               ((SnapshotObserver) second).dispose();
            }
            return Ri2.a;
         }
         case 2: {
            CacheRepository repository = (CacheRepository) this.target;
            VB composer = (VB) first;
            ((Integer) second).getClass();
            // The second argument is only cast to check its type; ComposeUtils.flags(1) is passed
            // instead of its value. Cases 3, 5, 6 and 19 follow the same shape.
            ComposeUtils.bindCache(repository, composer, ComposeUtils.flags(1));
            return Ri2.a;
         }
         case 3: {
            SnapshotState state = (SnapshotState) this.target;
            VB composer = (VB) first;
            ((Integer) second).getClass();
            SnapshotUtils.recordState(state, composer, ComposeUtils.flags(1));
            return Ri2.a;
         }
         case 4: {
            TextHolder holder = (TextHolder) this.target;
            VB composer = (VB) first;
            ((Integer) second).intValue();
            dC composerImpl = (dC) composer;
            // The text is read between Y with a fixed key and p(false); cases 17 and 18 use the
            // same bracket with their own keys.
            composerImpl.Y(666084174);
            String text = ((TextSource) holder).text;
            composerImpl.p(false);
            return text;
         }
         case 5: {
            NotificationEvent event = (NotificationEvent) this.target;
            VB composer = (VB) first;
            ((Integer) second).getClass();
            ContentLayout.bind(event, composer, ComposeUtils.flags(1));
            return Ri2.a;
         }
         case 6: {
            ComposeObserver observer = (ComposeObserver) this.target;
            VB composer = (VB) first;
            ((Integer) second).getClass();
            observer.observe(composer, ComposeUtils.flags(1));
            return Ri2.a;
         }
         case 7: {
            LazyGridSpec spec = (LazyGridSpec) this.target;
            aR scope = (aR) first;
            oE constraints = (oE) second;
            // An unbounded width is only logged; the split below still runs with Integer.MAX_VALUE
            // as maxWidth.
            if (oE.h(constraints.a) == Integer.MAX_VALUE) {
               Logger3.warn("LazyVerticalGrid's width should be bound by parent.");
            }
            int maxWidth = oE.h(constraints.a);
            // Twice the value scope.G returns for the spacing is taken off the width before
            // splitting.
            int available = maxWidth - scope.G(spec.getSpacing()) * 2;
            // Splits the width into three cells, the first ones taking the remainder.
            int cellSize = available / 3;
            // E.g. available 92 gives cellSize 30 and remainder 2, so sizes become 31, 31, 30;
            // available 90 gives 30, 30, 30.
            int remainder = available % 3;
            ArrayList list = new ArrayList<>(3);
            for (int index = 0; index < 3; index++) {
               list.add(Integer.valueOf((index < remainder ? 1 : 0) + cellSize));
            }
            int[] sizes = ListUtils.toIntArray(list);
            // positions has one slot per cell and is passed to layoutCells before being returned
            // with sizes.
            int[] positions = new int[sizes.length];
            spec.layoutCells(scope, maxWidth, sizes, ZI0.Ltr, positions);
            return new GridSizes(sizes, positions);
         }
         case 8: {
            ScrollHandler handler = (ScrollHandler) this.target;
            SampleCandidate candidate = (SampleCandidate) first;
            handler.applyScroll(((PackedOffset) second).packed);
            return Ri2.a;
         }
         case 9:
            // Hands the module and both strings to the static handleStrings and returns its result
            // unchanged.
            return NativeApkUpdaterModule.handleStrings((NativeApkUpdaterModule) this.target, (String) first, (String) second);
         case 10: {
            StateStore store = (StateStore) this.target;
            Set set = (Set) first;
            Cause cause = (Cause) second;
            Object continuation = null;
            // Items are copied and the continuation taken under store.lock, so both happen as one
            // step against other holders of the lock.
            synchronized (store.lock) {
               // Nothing is copied or resumed when the state compares below Idle.
               if (((StoreState) store.state.getValue()).compareTo(StoreState.Idle) >= 0) {
                  ObjectSet items = store.items;
                  // ObjectSetView sets are walked through their backing table directly; other sets
                  // use their own iterator with the same filter.
                  if (set instanceof ObjectSetView) {
                     ObjectSet objectSet = ((ObjectSetView) set).objectSet;
                     Object[] keys = objectSet.keys;
                     long[] metadata = objectSet.metadata;
                     int lastGroup = metadata.length - 2;
                     if (lastGroup >= 0) {
                        int group = 0;
                        // Walks the occupied slots of the table, eight per metadata word.
                        while (true) {
                           long word = metadata[group];
                           // A word is passed over only when each of its bytes has the high bit
                           // set and the lowest bit clear, so none of them can be below 128.
                           if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                              // The shift yields 0 while group is below lastGroup and 1 at
                              // lastGroup, so each group has 8 slots except the last, which has 7;
                              // e.g. lastGroup 2 gives 8, 8, 7.
                              int slots = 8 - (~(group - lastGroup) >>> 31);
                              for (int slot = 0; slot < slots; slot++) {
                                 // A low byte below 128 marks an occupied slot whose key sits at
                                 // index group*8 + slot.
                                 if ((word & 0xffL) < 128L) {
                                    Object element = keys[(group << 3) + slot];
                                    // ScopedFilter elements are kept only if accepts(1) returns
                                    // true; all other elements are kept.
                                    if (!(element instanceof ScopedFilter) || ((ScopedFilter) element).accepts(1)) {
                                       items.add(element);
                                    }
                                 }
                                 // The shift brings the next slot's byte into the low eight bits.
                                 word >>= 8;
                              }
                              // Only the last group has fewer than 8 slots, so this ends the walk
                              // after it.
                              if (slots != 8) {
                                 break;
                              }
                           }
                           if (group == lastGroup) {
                              break;
                           }
                           group++;
                        }
                     }
                  } else {
                     for (Object element : set) {
                        if (element instanceof ScopedFilter && !((ScopedFilter) element).accepts(1)) {
                           continue;
                        }
                        items.add(element);
                     }
                  }
                  // Taken only when the state check passed, after the items were added.
                  continuation = store.takeContinuation();
               }
            }
            // Resumed after leaving the synchronized block, so the resumed code does not run while
            // store.lock is held.
            if (continuation != null) {
               Ri2 unit = Ri2.a;
               ((PendingContinuation) continuation).resumeWith(unit);
            }
            return Ri2.a;
         }
         case 11: {
            SafeCollectorScope scope = (SafeCollectorScope) this.target;
            // count is the running value passed in; the branch returns it incremented, unchanged,
            // or replaced by Integer.MIN_VALUE.
            int count = (Integer) first;
            DG element = (DG) second;
            EG key = element.getKey();
            DG collectElement = scope.context.get(key);
            // For the collector key, the element must be a job reaching the collector's own job
            // through ScopedJob links only; otherwise the emission is rejected.
            if (key == FlowKeys.SAFE_COLLECTOR_KEY) {
               XA0 collectJob = (XA0) collectElement;
               XA0 job = (XA0) element;
               Object emissionParent = null;
               // Climbs to the nearest parent that is not a scoped job.
               while (job != null) {
                  if (job == collectJob || !(job instanceof ScopedJob)) {
                     emissionParent = job;
                     break;
                  }
                  ScopedJob scopedJob = (ScopedJob) job;
                  // A ScopedJob without a handle ends the climb with null.
                  nw handle = (nw) JobHandle.handles.get(scopedJob);
                  if (handle != null) {
                     job = handle.getParent();
                     continue;
                  }
                  job = null;
               }
               // If the climb ends with null and collectJob is also null the check passes; any
               // other mismatch throws.
               if (emissionParent != collectJob) {
                  throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionParent + ", expected child of " + collectJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
               }
               // The collector key counts only when the collector's context holds a job.
               if (collectJob != null) {
                  count++;
               }
            } else if (element != collectElement) {
               // Any other element that differs from the collector's context entry for its key
               // marks a mismatch with Integer.MIN_VALUE; matching entries add one.
               count = Integer.MIN_VALUE;
            } else {
               count++;
            }
            return count;
         }
         case 12: {
            ScopeHolder holder = (ScopeHolder) this.target;
            float firstValue = (Float) first;
            float secondValue = (Float) second;
            // The launch does not wait for the animation; TRUE is returned at once.
            CoroutineLaunchers.launch(holder.getCoroutineScope(), null, null, new AnimateLambda(holder, firstValue, secondValue, null), 3);
            return Boolean.TRUE;
         }
         case 13: {
            ValueHolder holder = (ValueHolder) this.target;
            SampleCandidate candidate = (SampleCandidate) first;
            PackedOffset offset = (PackedOffset) second;
            candidate.reset();
            holder.value = offset.packed;
            return Ri2.a;
         }
         case 14: {
            fQ1 channel = (hr) this.target;
            Set set = (Set) first;
            Cause cause = (Cause) second;
            // Passes the whole set to channel.l at most once, as soon as one element is not a
            // ScopedFilter or accepts(4); the table walk matches case 10.
            if (set instanceof ObjectSetView) {
               ObjectSet objectSet = ((ObjectSetView) set).objectSet;
               Object[] keys = objectSet.keys;
               long[] metadata = objectSet.metadata;
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;
                  while (true) {
                     long word = metadata[group];
                     if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                           if ((word & 0xffL) < 128L) {
                              Object element = keys[(group << 3) + slot];
                              if (!(element instanceof ScopedFilter) || ((ScopedFilter) element).accepts(4)) {
                                 // Returns right after the first accepted element, so later
                                 // elements are not examined.
                                 channel.l(set);
                                 return Ri2.a;
                              }
                           }
                           word >>= 8;
                        }
                        if (slots != 8) {
                           break;
                        }
                     }
                     if (group == lastGroup) {
                        break;
                     }
                     group++;
                  }
               }
               return Ri2.a;
            }
            Iterable iterable = (Iterable) set;
            // An empty collection returns at once without creating an iterator.
            if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
               return Ri2.a;
            }
            Iterator iterator = iterable.iterator();
            while (true) {
               if (iterator.hasNext()) {
                  Object element = iterator.next();
                  if (element instanceof ScopedFilter && !((ScopedFilter) element).accepts(4)) {
                     continue;
                  }
                  // Reaching break means an accepted element was found; running out of elements
                  // returns without calling channel.l.
                  break;
               }
               return Ri2.a;
            }
            channel.l(set);
            return Ri2.a;
         }
         case 15: {
            CollectionHolder holder = (CollectionHolder) this.target;
            Set set = (Set) first;
            Cause cause = (Cause) second;
            AtomicReference state = holder.state;
            // Retries until a compareAndSet succeeds; each retry rebuilds updated from the latest
            // state, so concurrent notifications are merged rather than lost.
            while (true) {
               Object current = state.get();
               Collection updated;
               // Merging depends on what is stored: null takes the set as is, a Set is unioned
               // with it, e.g. {a} and {b} give {a, b}, a List goes through ListUtils.concat with
               // the set as a list, and anything else stops with an error.
               if (current == null) {
                  updated = (Collection) set;
               } else if (current instanceof Set) {
                  updated = (Collection) CollectionBase.union(new Set[]{(Set) current, set});
               } else {
                  if (!(current instanceof List)) {
                     eC.b("Unexpected notification");
                     throw new KotlinNothingValueException();
                  }
                  Collection pending = (Collection) current;
                  updated = ListUtils.concat((Iterable) CollectionBase.asList(set), pending);
               }
               do {
                  if (state.compareAndSet(current, updated)) {
                     // The callback gets a RefreshAction only when holder is active; the merged
                     // value is stored either way.
                     if (holder.isActive()) {
                        holder.callback.invoke(new RefreshAction(holder, 5));
                     }
                     return Ri2.a;
                  }
               } while (state.get() == current);
            }
         }
         case 16: {
            char[] delimiters = (char[]) this.target;
            CharSequence sequence = (CharSequence) first;
            int startIndex = (Integer) second;
            SharedHelpers.checkParameterNotNull(sequence, "$this$DelimitedRangesSequence");
            int index = StringUtils2.indexOfAny(sequence, delimiters, startIndex, false);
            Pair match = null;
            // A match is the found index paired with length 1, since each delimiter is one char; a
            // negative index gives null.
            if (index >= 0) {
               Integer start = index;
               Integer length = 1;
               match = new Pair<>(start, length);
            }
            return match;
         }
         case 17: {
            TextClassification classification = (TextClassification) this.target;
            VB composer = (VB) first;
            ((Integer) second).intValue();
            dC composerImpl = (dC) composer;
            composerImpl.Y(950061013);
            String label = String.valueOf(classification.getLabel());
            composerImpl.p(false);
            return label;
         }
         case 18: {
            RemoteAction action = (RemoteAction) this.target;
            VB composer = (VB) first;
            ((Integer) second).intValue();
            dC composerImpl = (dC) composer;
            composerImpl.Y(-1376593684);
            String title = action.getTitle().toString();
            composerImpl.p(false);
            return title;
         }
         case 19: {
            Renderer renderer = (Renderer) this.target;
            VB composer = (VB) first;
            ((Integer) second).getClass();
            renderer.render(composer, ComposeUtils.flags(1));
            return Ri2.a;
         }
         case 20: {
            Function1 callback = (Function1) this.target;
            Ri2 unit = (Ri2) second;
            // The second argument is only cast to check its type; first is passed to the callback.
            callback.invoke(first);
            return Ri2.a;
         }
         case 21: {
            EntryDao entryDao = (EntryDao) this.target;
            Context context = (Context) first;
            gg appContext = (gg) second;
            SharedHelpers.checkParameterNotNull(context, "context");
            SharedHelpers.checkParameterNotNull(appContext, "appContext");
            Constructor withAppContext = null;
            try {
               // A constructor taking Context and gg is preferred; NoSuchMethodException leaves it
               // null so the Context-only constructor is tried.
               withAppContext = Card.loadClass((ViewClassRef) entryDao.classId).getConstructor(Context.class, gg.class);
            } catch (NoSuchMethodException e) {
               // Falls back to the context-only constructor below.
            }
            View view;
            if (withAppContext != null) {
               try {
                  Object instance = withAppContext.newInstance(context, appContext);
                  SharedHelpers.checkNotNull(instance);
                  view = (View) instance;
               } catch (Throwable e) {
                  // Any Throwable from instantiation or from the null check yields the view from
                  // fallbackView instead.
                  view = entryDao.fallbackView(context, appContext, e);
               }
            } else {
               Constructor contextOnly = null;
               try {
                  contextOnly = Card.loadClass((ViewClassRef) entryDao.classId).getConstructor(Context.class);
               } catch (NoSuchMethodException e) {
                  // Reported by the check below.
               }
               if (contextOnly == null) {
                  // Only a class with neither constructor fails here; a failing constructor call
                  // goes to fallbackView instead.
                  throw new IllegalStateException("Didn't find a correct constructor for " + (ViewClassRef) entryDao.classId);
               }
               try {
                  Object instance = contextOnly.newInstance(context);
                  SharedHelpers.checkNotNull(instance);
                  view = (View) instance;
               } catch (Throwable e) {
                  view = entryDao.fallbackView(context, appContext, e);
               }
            }
            return view;
         }
         case 22: {
            OffsetFunction function = (OffsetFunction) this.target;
            IntOffsetHolder size = (IntOffsetHolder) first;
            ZI0 direction = (ZI0) second;
            // The computed x goes into the high 32 bits, y stays 0.
            long offset = (long) function.computeOffset(0, (int) (size.packed >> 32), direction) << 32 | 0 & 0xffffffffL;
            return new OffsetValue(offset);
         }
         case 23: {
            IntMeasureFunction function = (IntMeasureFunction) this.target;
            IntOffsetHolder size = (IntOffsetHolder) first;
            ZI0 direction = (ZI0) second;
            // Only the low 32 bits of size.packed are read here.
            int height = (int) (size.packed & 0xffffffffL);
            // The measured value is masked into the low 32 bits with a zero high half; e.g. a low
            // half of 300 measuring to 120 gives an offset of 120, and a negative result stays in
            // the low half.
            long offset = (long) 0 << 32 | ((IntAligner) function).measure(0, height) & 0xffffffffL;
            return new OffsetValue(offset);
         }
         default: {
            LongMeasureFunction function = (LongMeasureFunction) this.target;
            IntOffsetHolder size = (IntOffsetHolder) first;
            ZI0 direction = (ZI0) second;
            // Here the whole packed long is passed, with 0L as the first argument, and the
            // returned long is used as is.
            long offset = function.computeOffset(0L, size.packed, direction);
            return new OffsetValue(offset);
         }
      }
   }
}
