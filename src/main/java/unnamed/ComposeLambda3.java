/*
 * Packs nine different three-argument lambdas into one class: kind picks a branch in invoke, and
 * captured holds the one object that branch works on. Branches 0, 2 and 5 act on the captured
 * object directly, while the others take a composer as the second argument. Branches 4, 6 and 7
 * read stored values with L, compare them with the UB.a sentinel and build and hand new values to
 * j0 only on a miss or a reported input change. Branch 7 builds a kind 8 instance as its measure
 * block, which the default branch then runs.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;

import androidx.compose.foundation.layout.FillElement;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.features.overlay.OverlayService;

import kotlin.jvm.functions.Function1;

public final class ComposeLambda3 implements Fe0 {
   public final int kind;
   public final Object captured;

   /**
    * Gives kind 2; owner is accepted but not stored.
    */
   public ComposeLambda3(h41 mutex, g41 owner) {
      this.kind = 2;
      this.captured = mutex;
   }

   public ComposeLambda3(Object captured, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      RA1 empty = UB.a;
      Ri2 unit = Ri2.a;
      switch(this.kind) {
      case 0: {
         xG manager = (xG)this.captured;
         int start = (Integer)first;
         int end = (Integer)second;
         boolean alreadyMapped = (Boolean)third;
         // Positions are mapped through manager.h.A only when the caller reports they are not
         // mapped yet.
         if (!alreadyMapped) {
            start = manager.h.A(start);
         }

         if (!alreadyMapped) {
            end = manager.h.A(end);
         }

         boolean changed = true;
         if (manager.f) {
            long selection = manager.d.b;
            // The current selection is packed into one long, start in the high 32 bits and end in
            // the low 32; for example 0x0000000300000007 means 3 to 7. An unchanged selection
            // returns false with no side effects.
            if (start != (int)(selection >> 32) || end != (int)(0xffffffffL & selection)) {
               // Out-of-range positions, such as -1 or one past the text length, reset the state
               // and return false instead of updating.
               if (Math.min(start, end) >= 0 && Math.max(start, end) <= manager.d.a.b.length()) {
                  // A non-empty, freshly mapped range calls h(true) on the state; a collapsed or
                  // already mapped range calls t(false) and q(mj0.None).
                  if (!alreadyMapped && start != end) {
                     manager.i.h(true);
                  } else {
                     o82 state = manager.i;
                     state.t(false);
                     state.q(mj0.None);
                  }

                  hG onValueChange = manager.e.v;
                  wd text = manager.d.a;
                  // The new range is packed by Zu2.g and sent to the callback together with the
                  // unchanged text.
                  long range = Zu2.g(start, end);
                  onValueChange.invoke(new z82(text, range, null));
               } else {
                  o82 state = manager.i;
                  state.t(false);
                  state.q(mj0.None);
                  changed = false;
               }
            } else {
               changed = false;
            }
         } else {
            changed = false;
         }

         return changed;
      }
      case 1: {
         Hs2 source = (Hs2)this.captured;
         VB composer = (VB)second;
         String text = String.valueOf(source.a());
         s80 fontFamily = pJ.a;
         long fontSizeValue = wB2.E(32);
         K92 fontSize = new K92(fontSizeValue);
         lc0 fontWeight = new lc0(700);
         G62 textAlign = new G62(4);
         // Draws the source text at size 32, weight 700 and alignment 4, then the logo drawable
         // sized by qC2.U(42).
         Ea2.e(text, null, new C92(fontFamily, fontSize, fontWeight, textAlign, 104), 0, composer, 0, 10);
         FP.d(new Ca(R.drawable.ic_logo_mini), qC2.U(42), 0, null, composer, 48, 24);
         return unit;
      }
      case 2: {
         h41 mutex = (h41)this.captured;
         // Sets the captured object's h field to null before calling g(null).
         h41.h.set(mutex, null);
         mutex.g(null);
         return unit;
      }
      case 3: {
         uB content = (uB)this.captured;
         VB composer = (VB)second;
         int changedFlags = (Integer)third;
         // shouldCompose is false only when bit 4 is set and bit 0 is clear: flags 16 give 16, so
         // false, while flags 17 give 17, so true. O decides from it and bit 0 whether content
         // runs with 6 or R is called.
         boolean shouldCompose = (changedFlags & 0x11) != 16;
         int lowestBit = changedFlags & 1;
         dC impl = (dC)composer;
         if (impl.O(lowestBit, shouldCompose)) {
            content.invoke(impl, Integer.valueOf(6));
         } else {
            impl.R();
         }

         return unit;
      }
      case 4: {
         OverlayService service = (OverlayService)this.captured;
         VB composer = (VB)second;
         // The black scrim's alpha is 51 on API 31 and above, otherwise 128.
         int alpha = Build.VERSION.SDK_INT >= 31 ? 51 : 128;
         FillElement fill = androidx.compose.foundation.layout.b.c;
         dC impl = (dC)composer;
         Object remembered = impl.L();
         q31 interactionSource = (q31)(remembered == empty ? tk.d(impl) : remembered);
         // The click callback is rebuilt only when h reports a change in service or the slot still
         // holds the sentinel, so other passes reuse the stored instance.
         boolean serviceChanged = impl.h(service);
         Object onClick = impl.L();
         if (serviceChanged || onClick == empty) {
            onClick = new pj1(service, 1);
            impl.j0(onClick);
         }

         Zp.a(Ez0.z(q81.p(fill, interactionSource, null, false, null, (re0)onClick, 28), wB2.e(Color.argb(alpha, 0, 0, 0)), cM.d), impl, 0);
         return unit;
      }
      case 5: {
         bQ1 semaphore = (bQ1)this.captured;
         semaphore.c();
         return unit;
      }
      case 6: {
         o82 manager = (o82)this.captured;
         f11 modifier = (f11)first;
         VB composer = (VB)second;
         dC impl = (dC)composer;
         // Y with a fixed key opens a group that the p(false) call before the return closes, so
         // the two calls must stay paired.
         impl.Y(1980580247);
         aR density = (aR)impl.j(RC.h);
         Object sizeState = impl.L();
         if (sizeState == empty) {
            // The size state starts at Ex0(0L) and is shared by both callbacks built below.
            sizeState = he0.I(new Ex0(0L));
            impl.j0(sizeState);
         }

         T31 size = (T31)sizeState;
         // The start callback depends on manager and size, and the size callback on density and
         // size, so each is rebuilt only when its own input changes.
         boolean managerChanged = impl.h(manager);
         Object startCallback = impl.L();
         if (managerChanged || startCallback == empty) {
            startCallback = new h72(2, manager, size);
            impl.j0(startCallback);
         }

         re0 onStart = (re0)startCallback;
         boolean densityChanged = impl.f(density);
         Object sizeCallback = impl.L();
         if (densityChanged || sizeCallback == empty) {
            sizeCallback = new r82(density, size, 0);
            impl.j0(sizeCallback);
         }

         Function1 onSize = (Function1)sizeCallback;
         f11 result = sh0.m(modifier, new oF(onStart, onSize));
         impl.p(false);
         return result;
      }
      case 7: {
         D92 style = (D92)this.captured;
         VB composer = (VB)second;
         dC impl = (dC)composer;
         impl.Y(1582736677);
         aR density = (aR)impl.j(RC.h);
         Fb0 fontResolver = (Fb0)impl.j(RC.k);
         ZI0 direction = (ZI0)impl.j(RC.n);
         // The non-short-circuit | makes both f and d run on every pass; the resolved style is
         // then rebuilt only when either reports a change.
         boolean styleChanged = impl.f(style) | impl.d(direction.ordinal());
         Object resolved = impl.L();
         if (styleChanged || resolved == empty) {
            resolved = ew2.S(style, direction);
            impl.j0(resolved);
         }

         D92 resolvedStyle = (D92)resolved;
         boolean fontChanged = impl.f(fontResolver) | impl.f(resolvedStyle);
         Object fontState = impl.L();
         if (fontChanged || fontState == empty) {
            NX1 spanStyle = resolvedStyle.a;
            Gb0 family = spanStyle.f;
            mc0 weight = spanStyle.c;
            // Unset font attributes fall back to weight mc0.e, style 0 and synthesis 65535 before
            // the lookup.
            mc0 fontWeight = weight == null ? mc0.e : weight;
            fc0 fontStyle = spanStyle.d;
            int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
            gc0 synthesis = spanStyle.e;
            int synthesisValue = synthesis != null ? synthesis.a : 65535;
            fontState = ((Hb0)fontResolver).b(family, fontWeight, fontStyleValue, synthesisValue);
            impl.j0(fontState);
         }

         b02 typeface = (b02)fontState;
         Object cached = impl.L();
         // The holder is created once per slot, and later passes update its fields in place.
         if (cached == empty) {
            Object typefaceValue = typeface.getValue();
            x82 created = new x82();
            cached = created;
            created.a = direction;
            created.b = density;
            created.c = fontResolver;
            created.d = style;
            created.e = typefaceValue;
            created.f = I72.b(style, density, fontResolver);
            impl.j0(cached);
         }

         x82 holder = (x82)cached;
         Object typefaceValue = typeface.getValue();
         // Any difference in direction, density, font resolver, resolved style or typeface
         // refreshes all five fields and recomputes f through I72.b.
         if (direction != holder.a || !Zy0.k(density, holder.b) || !Zy0.k(fontResolver, holder.c) || !Zy0.k(resolvedStyle, holder.d) || !Zy0.k(typefaceValue, holder.e)) {
            holder.a = direction;
            holder.b = density;
            holder.c = fontResolver;
            holder.d = resolvedStyle;
            holder.e = typefaceValue;
            holder.f = I72.b(resolvedStyle, density, fontResolver);
         }

         boolean holderChanged = impl.h(holder);
         Object measure = impl.L();
         if (holderChanged || measure == empty) {
            // The measure block captures the holder and is a kind 8 instance, so it runs the
            // default branch.
            measure = new ComposeLambda3(holder, 8);
            impl.j0(measure);
         }

         Fe0 measureBlock = (Fe0)measure;
         f11 result = A90.S(c11.a, measureBlock);
         impl.p(false);
         return result;
      }
      default: {
         x82 holder = (x82)this.captured;
         nX0 scope = (nX0)first;
         gX0 measurable = (gX0)second;
         oE constraints = (oE)third;
         // holder.f packs two sizes: the high 32 bits are clamped by dk0.r between oE.j and oE.h
         // of the bounds, the low 32 bits between oE.i and oE.g, and oE.a turns both into the
         // constraints passed to P.
         long minSize = holder.f;
         long bounds = constraints.a;
         int minWidth = oE.j(bounds);
         co1 placeable = measurable.P(oE.a(bounds, dk0.r((int)(minSize >> 32), minWidth, oE.h(bounds)), 0,
               dk0.r((int)(0xffffffffL & minSize), oE.i(bounds), oE.g(bounds)), 0, 10));
         int width = placeable.a;
         int height = placeable.b;
         si placement = new si(placeable, 7);
         // The layout takes the placeable's a and b as its size and places it through an si of
         // kind 7.
         return scope.R(width, height, r00.a, placement);
      }
      }
   }
}
