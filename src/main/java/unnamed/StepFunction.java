/*
 * Two-argument function whose behavior is chosen by step, with one shared instance for each step
 * from 0 to 29. Most steps take an accumulated value as obj and one modifier element as obj2 and
 * return the next accumulated value. Applied across a chain of elements from left to right, these
 * steps pick, partition or count the elements. Steps 0 to 3 and the default instead store obj2
 * into a field of obj and return Unit, and steps 25 to 28 pass an int to a Translator method.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class StepFunction extends BaseFunction
        implements Function2 {

    /**
     * Every instance passes 2 as the argument count to BaseFunction. STEP_29 has no case of its
     * own, so it runs the default branch.
     */
    public static final StepFunction STEP_0 = new StepFunction(2, 0);
    public static final StepFunction STEP_1 = new StepFunction(2, 1);
    public static final StepFunction STEP_2 = new StepFunction(2, 2);
    public static final StepFunction STEP_3 = new StepFunction(2, 3);
    public static final StepFunction STEP_4 = new StepFunction(2, 4);
    public static final StepFunction STEP_5 = new StepFunction(2, 5);
    public static final StepFunction STEP_6 = new StepFunction(2, 6);
    public static final StepFunction STEP_7 = new StepFunction(2, 7);
    public static final StepFunction STEP_8 = new StepFunction(2, 8);
    public static final StepFunction STEP_9 = new StepFunction(2, 9);

    public static final StepFunction STEP_10 = new StepFunction(2, 10);
    public static final StepFunction STEP_11 = new StepFunction(2, 11);
    public static final StepFunction STEP_12 = new StepFunction(2, 12);
    public static final StepFunction STEP_13 = new StepFunction(2, 13);
    public static final StepFunction STEP_14 = new StepFunction(2, 14);
    public static final StepFunction STEP_15 = new StepFunction(2, 15);
    public static final StepFunction STEP_16 = new StepFunction(2, 16);
    public static final StepFunction STEP_17 = new StepFunction(2, 17);
    public static final StepFunction STEP_18 = new StepFunction(2, 18);
    public static final StepFunction STEP_19 = new StepFunction(2, 19);

    public static final StepFunction STEP_20 = new StepFunction(2, 20);
    public static final StepFunction STEP_21 = new StepFunction(2, 21);
    public static final StepFunction STEP_22 = new StepFunction(2, 22);
    public static final StepFunction STEP_23 = new StepFunction(2, 23);
    public static final StepFunction STEP_24 = new StepFunction(2, 24);
    public static final StepFunction STEP_25 = new StepFunction(2, 25);
    public static final StepFunction STEP_26 = new StepFunction(2, 26);
    public static final StepFunction STEP_27 = new StepFunction(2, 27);
    public static final StepFunction STEP_28 = new StepFunction(2, 28);
    public static final StepFunction STEP_29 = new StepFunction(2, 29);

    /**
     * Steps 0 to 28 each have a case; any other value, 29 included, sets a ModifierHolder's
     * modifier.
     */
    public final int step;

    public StepFunction(int argCount, int step) {
        super(argCount);
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (step) {
            // Steps 0 and 1 store obj2 as given, null included; steps 2 and 3 first read a value
            // out of it.
            case 0: {
                WrapperModifier m = (WrapperModifier) obj;
                m.taskFactory = (TaskFactory) obj2;

                return Unit.INSTANCE;
            }

            case 1: {
                WrapperModifier m = (WrapperModifier) obj;
                m.modifier = (GlanceModifier) obj2;

                return Unit.INSTANCE;
            }

            // Only the value held by the ContentScale2 is stored, so a null obj2 fails here with
            // NullPointerException.
            case 2: {
                WrapperModifier m = (WrapperModifier) obj;
                m.contentScale = ((ContentScale2) obj2).value;

                return Unit.INSTANCE;
            }

            case 3: {
                WrapperModifier m = (WrapperModifier) obj;
                TintSpec spec = (TintSpec) obj2;
                // A null TintSpec clears the tint instead of failing.
                m.tint = spec != null ? spec.tint : null;

                return Unit.INSTANCE;
            }

            // Keeps the latest PaddingModifier seen: starting from null over [padding a, width w,
            // padding b], the result goes null, a, a, b.
            case 4: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof PaddingModifier ? target : obj;
            }

            // Same pattern for WidthModifier. Cases 7, 9, 11, 14, 19 and 21 repeat this width
            // test, and cases 6, 8, 10, 12, 15, 18 and 20 do the same for HeightModifier.
            case 5: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 6: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            case 7: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 8: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            case 9: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 10: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            case 11: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 12: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            // Keeps the latest BackgroundModifier, falling back to obj in the same way when the
            // element is of another type.
            case 13: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof BackgroundModifier ? target : obj;
            }

            case 14: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 15: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            // obj pairs the chosen click element with the chain of all other elements. A
            // ClickModifier replaces the first slot and is not added to the chain; anything else
            // is appended with then. From (null, m) over [padding p, click c1, click c2], the pair
            // goes (null, m.then(p)), (c1, m.then(p)), (c2, m.then(p)).
            case 16: {
                Pair p = (Pair) obj;
                ModifierElement target = (ModifierElement) obj2;

                if (target instanceof ClickModifier) {
                    Object copy = p.component2();
                    Pair msg = new Pair(target, copy);
                    return msg;
                }

                Object online = p.component1();

                // The second slot must be a GlanceModifier, or this cast throws.
                GlanceModifier nav = ((GlanceModifier) p.component2()).then(target);
                Pair mac = new Pair(online, nav);

                return mac;
            }

            // Sorts elements into two chains and keeps their order within each. Width, height and
            // size elements join sizeModifiers, all others join otherModifiers, and a new
            // ModifierSplit is returned for every element.
            case 17: {
                ModifierSplit l = (ModifierSplit) obj;
                ModifierElement rel = (ModifierElement) obj2;

                if (rel instanceof WidthModifier
                        || rel instanceof HeightModifier
                        || rel instanceof SizeModifier) {

                    GlanceModifier nav = l.sizeModifiers.then(rel);
                    GlanceModifier keep = l.otherModifiers;

                    ModifierSplit lax = new ModifierSplit(nav, keep);
                    return lax;

                } else {
                    GlanceModifier keep = l.sizeModifiers;
                    GlanceModifier nav = l.otherModifiers.then(rel);

                    ModifierSplit api = new ModifierSplit(keep, nav);
                    return api;
                }
            }

            case 18: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            case 19: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            case 20: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof HeightModifier ? target : obj;
            }

            case 21: {
                ModifierElement target = (ModifierElement) obj2;
                return target instanceof WidthModifier ? target : obj;
            }

            // Same split as step 16, but keyed on ActionModifier; step 23 repeats step 16 exactly.
            case 22: {
                Pair p = (Pair) obj;
                ModifierElement target = (ModifierElement) obj2;

                if (target instanceof ActionModifier) {
                    Object copy = p.component2();
                    Pair msg = new Pair(target, copy);
                    return msg;
                }

                Object online = p.component1();

                GlanceModifier nav = ((GlanceModifier) p.component2()).then(target);
                Pair mac = new Pair(online, nav);

                return mac;
            }

            case 23: {
                Pair p = (Pair) obj;
                ModifierElement target = (ModifierElement) obj2;

                if (target instanceof ClickModifier) {
                    Object copy = p.component2();
                    Pair msg = new Pair(target, copy);
                    return msg;
                }

                Object online = p.component1();

                GlanceModifier nav = ((GlanceModifier) p.component2()).then(target);
                Pair mac = new Pair(online, nav);

                return mac;
            }

            // Counts ClickModifier elements: from 0 over [click, padding, click], the value goes
            // 1, 1, 2 and is returned boxed.
            case 24: {
                int current = ((Number) obj).intValue();
                return ((ModifierElement) obj2) instanceof ClickModifier
                        ? current + 1
                        : current;
            }

            // obj2 may be any Number. It is cut to an int before being passed on, and the
            // Translator's result is returned as is.
            case 25:
                return ((Translator) obj).convert(((Number) obj2).intValue());

            case 26:
                return ((Translator) obj).normalize(((Number) obj2).intValue());

            case 27:
                return ((Translator) obj).scaleUp(((Number) obj2).intValue());

            case 28:
                return ((Translator) obj).scaleDown(((Number) obj2).intValue());

            default: {
                ModifierHolder holder = (ModifierHolder) obj;
                holder.modifier = (GlanceModifier) obj2;

                return Unit.INSTANCE;
            }
        }
    }
}
