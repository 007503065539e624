/*
 * Groups unrelated helpers: resolving serialization descriptors, finding and setting a saved-state
 * owner kept as a view tag, and choosing the write kind for a descriptor. getJsonKind relies on
 * getInlineDescriptor to see through inline wrappers before it judges a map's key type.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.norrebex.gamebooster.R;

public abstract class SerializationUtils {
   /**
    * A contextual descriptor is returned unchanged after the module is asked for its class, and
    * the lookup's result is discarded. An inline descriptor is replaced by its first element's
    * descriptor, resolved recursively.
    */
   public static final TypeDescriptor getInlineDescriptor(TypeDescriptor descriptor, SerializerRegistry module) {
      SharedHelpers.checkParameterNotNull(descriptor, "<this>");
      SharedHelpers.checkParameterNotNull(module, "module");
      if (SharedHelpers.objectsEqual(descriptor.getKind(), SerialKinds.CONTEXTUAL)) {
         ClassId classId = SharedUtils.unwrapClassifier(descriptor);
         if (classId != null) {
            module.getContextual(classId, EmptyItems.INSTANCE);
            return descriptor;
         }
      } else if (descriptor.isInline()) {
         // Example: an inline wrapper around another inline wrapper around a string resolves to
         // the string's descriptor.
         descriptor = getInlineDescriptor(descriptor.getElementDescriptor(0), module);
      }

      return descriptor;
   }

   public static final SavedStateOwner findViewTreeOwner(View view) {
      SharedHelpers.checkParameterNotNull(view, "<this>");
      View current = view;

      // Walks from the view up through its parents and returns the first owner found in the tag.
      // It returns null when no view up to the root holds one, or when a tag holds a different
      // type.
      while(current != null) {
         SavedStateOwner owner = null;
         Object tag = current.getTag(R.id.view_tree_saved_state_registry_owner);
         if (tag instanceof SavedStateOwner) {
            owner = (SavedStateOwner)tag;
         }

         if (owner != null) {
            return owner;
         }

         ViewParent parent = ViewHelper.parentOf(current);
         // A parent that is not a View ends the walk.
         if (parent instanceof View) {
            current = (View)parent;
         } else {
            current = null;
         }
      }

      return null;
   }

   public static final void setViewTreeOwner(View view, SavedStateOwner owner) {
      SharedHelpers.checkParameterNotNull(view, "<this>");
      view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
   }

   public static final WriteKind getJsonKind(SerializerContext context, TypeDescriptor desc) {
      SharedHelpers.checkParameterNotNull(desc, "desc");
      DescriptorKind kind = desc.getKind();
      // Polymorphic kinds write as polymorphic objects, lists as lists, maps according to their
      // key kind, and everything else as objects.
      if (kind instanceof PolymorphicTypeKind) {
         return WriteKind.POLY_OBJ;
      } else if (SharedHelpers.objectsEqual(kind, StructureKinds.LIST)) {
         return WriteKind.LIST;
      } else {
         if (SharedHelpers.objectsEqual(kind, StructureKinds.MAP)) {
            // Map keys are resolved through inline wrappers first, so an inline class is judged by
            // the kind it wraps.
            TypeDescriptor keyDescriptor = getInlineDescriptor(desc.getElementDescriptor(0), context.module);
            DescriptorKind keyKind = keyDescriptor.getKind();
            // Keys of a MapKind or ENUM kind give MAP. Any other key kind is written as a LIST
            // when allowStructuredKeys is set, and throws otherwise.
            if (!(keyKind instanceof MapKind) && !SharedHelpers.objectsEqual(keyKind, SerialKinds.ENUM)) {
               SerializerContentKinds configuration = context.configuration;
               if (!configuration.allowStructuredKeys) {
                  throw MathUtils.keyKindException(keyDescriptor);
               } else {
                  return WriteKind.LIST;
               }
            } else {
               return WriteKind.MAP;
            }
         } else {
            return WriteKind.OBJ;
         }
      }
   }
}
