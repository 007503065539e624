/*
 * Packs many unrelated deferred actions into one Invokable. The action is selected by kind and
 * applied to the two stored operands, first and second, which each case casts to the types it
 * needs. Cases 0 to 28 each have their own branch, and every other kind value falls to the default
 * text processing. Most branches perform a side effect and return Unit.INSTANCE; the others return
 * a computed value. Any Throwable, checked or not, leaves invoke unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.norrebex.gamebooster.turbomodule.eventdispatch.NativeEventDispatchModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.modal.ReactModalHostView;
import com.unity3d.ads.core.configuration.AndroidManifestIntPropertyReader;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.HeaderBiddingTokenResult;
import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.internal.JsonException;

public final class SwitchTask implements Invokable {
    /**
     * Never changes after construction, so a given instance always runs the same branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 14 and stores the arguments crosswise: the string goes into second and the list
     * into first, which is the order case 14 reads them back.
     */
    public SwitchTask(String second, List first) {
        this.kind = 14;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        // The catch exists so that checked exceptions, such as the IOException that image decoding
        // can throw in case 6, can pass through a method that declares none.
        try {
            switch (kind) {
                case 0:
                    // Cases 0, 7, 13, 14, 19, 20, 21 and 22 only cast the operands, pass them to a
                    // static method of the named class, and return its result.
                    return AndroidManifestIntPropertyReader.a((AndroidManifestIntPropertyReader) first, (String) second);

                case 1:
                    StringRef stringRef = (StringRef) first;
                    Invokable computer = (Invokable) second;
                    // second is evaluated afresh on each run, and its result overwrites whatever
                    // the reference held before.
                    stringRef.value = computer.invoke();
                    return Unit.INSTANCE;

                case 2:
                    ValueConsumer consumer = (ValueConsumer) first;
                    Object item = second;
                    consumer.accept(item);
                    return Unit.INSTANCE;

                case 3:
                    OutlineCache self = (OutlineCache) first;
                    NodeDrawScope drawScope = (NodeDrawScope) second;
                    // The outline is rebuilt from the current size and layout direction, so a
                    // resize or direction change is picked up on the next run.
                    self.outline = self.shape.createOutline_Pq9zytI(drawScope.canvasScope.getSize(), drawScope.getLayoutDirection(), drawScope);
                    return Unit.INSTANCE;

                case 4:
                    TransformedValueHolder holder = (TransformedValueHolder) first;
                    TextValue newValue = (TextValue) second;
                    // A null holder means second is returned untouched. Otherwise the transformers
                    // run in index order on a builder seeded with the holder's value, and the
                    // result is stored back. For example, with no transformers and a holder value
                    // of X, X is kept and returned instead of second. A null result, however,
                    // still returns second.
                    if (holder != null) {
                        EventBucket listeners = holder.transformers;
                        TextValue updated;
                        if (listeners.isEmpty()) {
                            updated = holder.value;
                        } else {
                            TextValue current = holder.value;
                            ValueBuilder builder = new ValueBuilder(current);

                            int size = listeners.size();
                            for (int i = 0; i < size; i++) {
                                ((Function1) listeners.get(i)).invoke(builder);
                            }
                            updated = builder.value;
                        }
                        holder.value = updated;
                        if (updated != null) {
                            newValue = updated;
                        }
                    }
                    return newValue;

                case 5:
                    DynamicHandler dynamicHandler = (DynamicHandler) first;
                    Class type = (Class) second;
                    // The cast assumes the wrapped object is a LinkedHashMap; removing an absent
                    // class key simply does nothing.
                    LinkedHashMap map = (LinkedHashMap) dynamicHandler.wrapped;
                    map.remove(type);
                    return Unit.INSTANCE;

                case 6:
                    Context context = (Context) first;
                    Uri imageUri = (Uri) second;
                    ContentResolver contentResolver = context.getContentResolver();
                    // ImageDecoder is available only from API 28, so older devices use
                    // MediaStore's getBitmap instead.
                    if (Build.VERSION.SDK_INT < 28) {
                        return MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, imageUri);
                        SharedHelpers.requireNonNullWithSuffix(source, "createSource(...)");
                        return ImageDecoder.decodeBitmap(source);
                    }

                case 7:
                    CommonInitAwaitingGetHeaderBiddingToken commonInit = (CommonInitAwaitingGetHeaderBiddingToken) first;
                    HeaderBiddingTokenResult headerBiddingTokenResult = (HeaderBiddingTokenResult) second;
                    return CommonInitAwaitingGetHeaderBiddingToken.b(commonInit, headerBiddingTokenResult);

                case 8:
                    // Case 8 scans every group in table order for the first reference to the
                    // target. A reference is either the object itself or a ChangeEvent whose
                    // target is that object, found in a group's aux value or in one of its slots.
                    GroupComposer composer = ((CompositionOwner) first).composition;
                    Object invalidation = second;
                    GroupTable slotTable = composer.groupTable;
                    GroupReader reader = slotTable.openReader();
                    GroupLocation location = null;
                    try {
                        // Find the first group whose aux object or one of whose slots refers to the target
                        int i = 0;
                        // The label lets a slot match leave both loops at once. Within each group,
                        // the aux value is checked before any of its slots.
                        search:
                        while (i < slotTable.groupCount) {
                            if (reader.hasAux(i)) {
                                Object aux = reader.aux(i);
                                if (aux == invalidation
                                        || (aux instanceof ChangeEvent ? ((ChangeEvent) aux).target : null) == invalidation) {
                                    location = new GroupLocation(i, null);
                                    break;
                                }
                            }
                            int[] groups = reader.groups;
                            int slotStart = GroupLayout.slotStart(i, groups);
                            int next = i + 1;
                            // A group's slots run from its own slot start up to the value stored
                            // at index next*5+4 of groups, or up to slotCount for the last group.
                            // For example, a start of 9 and a next value of 12 give 3 slots.
                            int slotsInGroup = (next < reader.groupCount ? groups[next * 5 + 4] : reader.slotCount) - slotStart;
                            for (int slotIndex = 0; slotIndex < slotsInGroup; slotIndex++) {
                                Object slot = reader.slotAt(i, slotIndex);
                                if (slot == invalidation
                                        || (slot instanceof ChangeEvent ? ((ChangeEvent) slot).target : null) == invalidation) {
                                    location = new GroupLocation(i, Integer.valueOf(slotIndex));
                                    break search;
                                }
                            }
                            i = next;
                        }
                    } finally {
                        // Closed in finally so the reader is released even when the search throws.
                        reader.close();
                    }

                    // When a match exists, the keys of the nested tree are collected with a fresh
                    // reader and appended after composer.parentKeys(). With no match, the result
                    // wraps an empty list.
                    List subKeys;
                    if (location != null) {
                        int start = location.group;
                        Integer index = location.slot;
                        GroupReader r = slotTable.openReader();
                        ArrayList nestedKeys;
                        try {
                            nestedKeys = AppUtils3.collectTreeNodes(r, start, index);
                        } finally {
                            r.close();
                        }
                        subKeys = ListUtils.plus((Iterable) composer.parentKeys(), nestedKeys);
                    } else {
                        subKeys = EmptyList.INSTANCE;
                    }
                    return new GroupKeyList(subKeys);

                case 9:
                    TextSource holder1 = (TextSource) first;
                    AutoCloseableSource source1 = (AutoCloseableSource) second;
                    ((CallbackTextSource) holder1).onChange.invoke(source1);
                    return Unit.INSTANCE;

                case 10:
                    ProducerSource self2 = (ProducerSource) first;
                    // The anchor is fetched from second on every run rather than captured once, so
                    // it always reflects the current value.
                    LayoutAnchor anchor1 = (LayoutAnchor) ((Invokable) second).invoke();
                    long offset = Checks.packOffset(self2.positionOf(anchor1));
                    return new OffsetValue(offset);

                case 11:
                    EnumValuesSerializer entryList = (EnumValuesSerializer) first;
                    String serialName = (String) second;
                    entryList.getClass();
                    Enum[] entries = entryList.values;
                    int size2 = entries.length;
                    // Adds one element per enum constant, named by name() and in the order of the
                    // values array.
                    GeneratedDescriptor serialDesc = new EnumElementsDescriptor(serialName, size2);
                    for (Enum element : entries) {
                        serialDesc.addElement(element.name(), false);
                    }
                    return serialDesc;

                case 12:
                    StringRef stringRef1 = (StringRef) first;
                    CompositionLocalKey local = (CompositionLocalKey) second;
                    stringRef1.value = SharedHelpers.readCompositionLocal(local, SharedDispatcher.DEFAULT);
                    return Unit.INSTANCE;

                case 13:
                    com.ironsource.b1 adItem = (com.ironsource.b1) first;
                    com.ironsource.H adInteractionListener = (com.ironsource.H) second;
                    return com.ironsource.H.b(adItem, adInteractionListener);

                case 14:
                    return com.ironsource.Ib.d((String) second, (List) first);

                case 15:
                    SerialDescriptor descriptor = (SerialDescriptor) first;
                    SerializerContext context2 = (SerializerContext) second;
                    // Maps each alternative JSON name to the index of the element that declares
                    // it; the LinkedHashMap keeps the order in which names were found.
                    Map result = new LinkedHashMap();
                    JsonFormat json = context2.json;
                    EnumEntriesFactory.checkNamingStrategy(context2, descriptor);
                    int elementsCount = descriptor.getElementsCount();

                    for (int i = 0; i < elementsCount; i++) {
                        Iterable elementAnnotations = (Iterable) descriptor.getElementAnnotations(i);
                        List jsonNameAnnotations = new ArrayList();
                        for (Object annotation : elementAnnotations) {
                            if (annotation instanceof JsonNamesAnnotation) {
                                jsonNameAnnotations.add(annotation);
                            }
                        }

                        // Only the last JsonNames annotation on an element counts; any earlier
                        // ones are ignored.
                        JsonNamesAnnotation lastJsonName = (JsonNamesAnnotation) ListUtils.lastOrNull(jsonNameAnnotations);
                        if (lastJsonName != null) {
                            String[] jsonNames = lastJsonName.names();
                            if (jsonNames != null) {
                                for (String jsonName : jsonNames) {
                                    String elementKind;
                                    if (SharedHelpers.objectsEqual(descriptor.getKind(), SerialKinds.ENUM)) {
                                        elementKind = "enum value";
                                    } else {
                                        elementKind = "property";
                                    }

                                    // A repeated name throws whether it comes from another element
                                    // or from the same one. For example, if element 0 and element
                                    // 2 both list "a", the message names element 2 first and
                                    // element 0 second.
                                    if (result.containsKey(jsonName)) {
                                        String elementNameInCurrent = descriptor.getElementName(i);
                                        int existingIndex = ((Number) MapFactory.getValue(jsonName, result)).intValue();
                                        String elementNameInPrevious = descriptor.getElementName(existingIndex);
                                        String message = "The suggested name '" + jsonName + "' for " + elementKind + " " + elementNameInCurrent + " is already one of the names for " + elementKind + " " + elementNameInPrevious + " in " + descriptor;
                                        SharedHelpers.checkParameterNotNull(message, "message");
                                        throw new JsonException(message);
                                    } else {
                                        result.put(jsonName, i);
                                    }
                                }
                            }
                        }
                    }
                    // Returns the shared empty map when no element declared alternative names.
                    return result.isEmpty() ? EmptyMap.INSTANCE : result;

                case 16:
                    DerivedStateRecord derivedState = (DerivedStateRecord) first;
                    IntPair holder2 = (IntPair) second;
                    // Case 16 pairs the previous derived value with the current data snapshot to
                    // build the diff. Case 17 does the same for grid items, reading the data
                    // through a lazy holder.
                    ListItemsState oldValue = (ListItemsState) derivedState.getValue();
                    DataSnapshot oldData = (DataSnapshot) holder2.owner.dataState.getValue();
                    DiffOperations operations = new DiffOperations(oldData, oldValue);
                    return new ListItemsContent(holder2, oldValue, operations);

                case 17:
                    DerivedStateRecord derivedState2 = (DerivedStateRecord) first;
                    Payload payload = (Payload) second;
                    GridItemsState oldValue2 = (GridItemsState) derivedState2.getValue();
                    DataSnapshot data = (DataSnapshot) ((LazyHolder) payload.owner.lazyDataState).getValue();
                    DiffOperations operations2 = new DiffOperations(data, oldValue2);
                    return new GridItemsContent(payload, oldValue2, operations2);

                case 18:
                    RouterSource originalRouter = (RouterSource) first;
                    RouterState currentRouter = (RouterState) second;
                    EmptyMap emptyMap = EmptyMap.INSTANCE;
                    // The router binding is always created with an empty map as its middle
                    // argument.
                    return new RouterBinding(originalRouter, emptyMap, currentRouter);

                case 19:
                    LegacyLoadUseCase legacyLoadUseCase = (LegacyLoadUseCase) first;
                    AdObject adObject = (AdObject) second;
                    return LegacyLoadUseCase.a(legacyLoadUseCase, adObject);

                case 20:
                    LegacyLoadUseCase legacyLoadUseCase1 = (LegacyLoadUseCase) first;
                    LoadResult.Failure failure = (LoadResult.Failure) second;
                    return LegacyLoadUseCase.b(legacyLoadUseCase1, failure);

                case 21:
                    MaxAdRevenueListener revenueListener = (MaxAdRevenueListener) first;
                    Bundle revenueData = (Bundle) second;
                    return MaxAdRevenueListener.b(revenueListener, revenueData);

                case 22:
                    NativeEventDispatchModule module = (NativeEventDispatchModule) first;
                    DispatchTask event = (DispatchTask) second;
                    return NativeEventDispatchModule.runScheduledDispatch(module, event);

                case 23:
                    LockGuard guard = (LockGuard) first;
                    DeferredBlock block = (DeferredBlock) second;
                    AtomicCounter locked = (AtomicCounter) guard.state;
                    // Runs the block only while the counter reads zero; otherwise the action is
                    // skipped without notice and Unit is still returned.
                    if (locked.get() == 0) {
                        block.invoke();
                    }
                    return Unit.INSTANCE;

                case 24:
                    LazyMapSource defaultsOrAttrs = (LazyMapSource) first;
                    LazyMapSource userAttrs = (LazyMapSource) second;
                    Map defaults = (Map) defaultsOrAttrs.provider.invoke();
                    Map mergedAttrs = (Map) userAttrs.provider.invoke();
                    // Both providers are invoked on every run, so the merge reflects their current
                    // contents; defaults is passed first, userAttrs second.
                    return MapFactory.plus(defaults, mergedAttrs);

                case 25:
                    Function1 function = (Function1) first;
                    UiEvent event2 = (UiEvent) second;
                    function.invoke(event2);
                    return Unit.INSTANCE;

                case 26:
                    Invokable popHandler = (Invokable) first;
                    MutableState mutableState = (MutableState) second;
                    // The navigation source is set before popHandler runs, so the handler already
                    // sees NOTIFICATION.
                    mutableState.setValue(NavigationSource.NOTIFICATION);
                    popHandler.invoke();
                    return Unit.INSTANCE;

                case 27:
                    ReactModalHostView reactModalHostView = (ReactModalHostView) first;
                    ModalDialog animationType = (ModalDialog) second;
                    // The modal's d field must hold an adapter whose three arguments are the
                    // dispatcher, the context and the view. When d is null, the back key cannot
                    // close the modal and an IllegalStateException is thrown.
                    if (reactModalHostView.d != null) {
                        MultiTaskAdapter handler = (MultiTaskAdapter) reactModalHostView.d;

                        EventDispatcher eventDispatcher = (EventDispatcher) handler.firstArg;
                        ThemedContext context3 = (ThemedContext) handler.secondArg;
                        ReactModalHostView dialogRootViewGroup = (ReactModalHostView) handler.thirdArg;

                        ReactModalHostManager.b(eventDispatcher, context3, dialogRootViewGroup, animationType);
                    } else {
                        throw new IllegalStateException("onRequestClose callback must be set if back key is expected to close the modal");
                    }
                    return Unit.INSTANCE;

                case 28:
                    ObjectSlotSet objectSet = (ObjectSlotSet) first;
                    ScopeRecord scopeRecord = (ScopeRecord) second;
                    Object[] elements = objectSet.elements;
                    long[] metadata = objectSet.metadata;
                    // Each long in metadata holds eight control bytes, one per element slot. When
                    // the array has fewer than two longs, last is negative and no element is
                    // visited.
                    int last = metadata.length - 2;
                    if (last >= 0) {
                        int index = 0;
                        while (true) {
                            long slot = metadata[index];
                            // The test equals the constant only when every byte has its high bit
                            // set and its lowest bit clear. No such byte can pass the below-128
                            // check that follows, so the whole long is skipped.
                            if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
                                // When index is below last, index - last is negative, its
                                // complement is non-negative, and the shift gives 0, so all 8
                                // bytes are read. At index == last the shift gives 1, so only 7
                                // bytes are read, and the check after the loop then ends the scan.
                                int bitCount = 8 - (~(index - last) >>> 31);
                                for (int slotBit = 0; slotBit < bitCount; slotBit++) {
                                    // A control byte below 128 marks an occupied slot, and its
                                    // element sits at position index * 8 + slotBit.
                                    if ((255 & slot) < 128) {
                                        scopeRecord.add(elements[(index << 3) + slotBit]);
                                    }
                                    // Moves the next control byte into the low eight bits.
                                    slot >>= 8;
                                }
                                if (bitCount != 8) {
                                    break;
                                }
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    return Unit.INSTANCE;

                default:
                    // Every kind outside 0 to 28 lands here, with first treated as a TextProcessor
                    // that processes second.
                    TextProcessor self3 = (TextProcessor) first;
                    CharSequence messageRaw = (CharSequence) second;
                    return self3.process(messageRaw);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is tested at runtime and the original
        // throwable leaves as it is. The RuntimeException return type only lets callers write
        // throw, which ends their branch for the compiler; the method never returns normally.
        throw (T) thrown;
    }
}
