/*
 * Serves three separate roles over the same four Object fields, chosen by the constructor: an
 * int-keyed byte and int array pool, a grid line splitter built from GridSizes, and a packet
 * sender and receiver built from FlagHolder. Each method casts the fields to the types of its
 * role. In the pool role, arrays sit in groupedMap under recycled ArrayPoolKeys, a TreeMap per
 * class counts arrays by length, and currentSize tracks the bytes held against maxSize. Only
 * getArray and put2 lock the instance.
 */
package unnamed;

import android.util.Log;

import com.bradania.android.sdk.Public.EDebug;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public final class LruArrayPool {

    /**
     * Pool: the pooled arrays (MultiHolder). Grid: the GridSizes. Packet: the template packet
     * (MultiHolder2).
     */
    public final Object groupedMap;
    /**
     * Pool: the ArrayKeyPool. Grid: the GridSizes handed to each ChunkLine. Packet: the Random
     * used for padding.
     */
    public final Object keyPool;
    /**
     * Pool: a per-class length-count map. Grid: the ItemFactory. Packet: received packets keyed by
     * sequence.
     */
    public final Object sizeMap;
    /**
     * Pool: the adapter cache. Grid: the PesTimestampHandler that supplies lines. Packet: the
     * FlagHolder for results.
     */
    public final Object adapters;

    /**
     * Pool: the byte cap. Grid: the item index that marks the end of a line. Packet: the timestamp
     * step per packet.
     */
    public final int maxSize;
    /**
     * Pool: the bytes currently held. Grid: the item spacing. Packet: the padding length.
     */
    public int currentSize;

    public LruArrayPool(GridSizes gridSizes, int maxSize, int currentSize, ItemFactory itemFactory, PesTimestampHandler handler) {
        super();
        this.keyPool = gridSizes;
        this.groupedMap = gridSizes;
        this.maxSize = maxSize;
        this.currentSize = currentSize;
        this.sizeMap = itemFactory;
        this.adapters = handler;
    }

    public LruArrayPool(int maxSize) {
        super();
        final MultiHolder multiHolder = new MultiHolder(16, (byte) 0);
        this.groupedMap = multiHolder;
        final ArrayKeyPool arrayKeyPool = new ArrayKeyPool(0);
        this.keyPool = arrayKeyPool;
        final HashMap hashMap = new HashMap<>();
        this.sizeMap = hashMap;
        final HashMap hashMap2 = new HashMap<>();
        this.adapters = hashMap2;
        this.maxSize = maxSize;
    }

    public LruArrayPool(FlagHolder flagHolder, MultiHolder2 packetTemplate, int maxSize, int currentSize, Random random, HashMap received) {
        super();
        this.adapters = flagHolder;
        this.groupedMap = packetTemplate;
        this.maxSize = maxSize;
        this.currentSize = currentSize;
        this.keyPool = random;
        this.sizeMap = received;
    }

    /**
     * Builds one packet as header, then the optional payload, then new random padding of
     * currentSize bytes, and changes the template header in place before writing it.
     */
    public void writeTo(final DataOutputStream dataOutputStream, int packetIndex) throws IOException {
        final MultiHolder2 holder = (MultiHolder2) groupedMap;
        // After packet 0, the sequence field (readRange with 2 and 3) is written back one higher,
        // the timestamp at positions 4 to 7 becomes baseTime plus maxSize, and bit 7 of byte 1 is
        // cleared. Packet 0 only sets that bit.
        if (packetIndex > 0) {
            // Advance the sequence number and timestamp in the header
            byte[] header = (byte[]) holder.primary;
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            int sequence = (int) ByteFields.readRange(2, header, 3) + 1;
            byte[] header1 = (byte[]) holder.primary;
            ByteFields.writeRange(sequence, header1, 2, 3);
            holder.primary = header1;
            long interval = maxSize;
            long timestamp = holder.baseTime() + interval;
            byte[] header2 = (byte[]) holder.primary;
            ByteFields.writeRange(timestamp, header2, 4, 7);
            holder.primary = header2;
            header2[1] = ByteFields.withBit(header2[1], 7, false);
        } else {
            byte[] header = (byte[]) holder.primary;
            header[1] = ByteFields.withBit(header[1], 7, true);
        }
        int paddingLength = currentSize;
        byte[] padding = new byte[paddingLength];
        ((Random) keyPool).nextBytes(padding);
        holder.tertiary = padding;
        byte[] header = (byte[]) holder.primary;
        int length = header.length;
        byte[] payload = (byte[]) holder.secondary;
        // Example: a 12-byte header, 160-byte payload and 20 padding bytes give a 192-byte packet;
        // a null payload adds 0.
        byte[] packet = new byte[length + (payload != null ? payload.length : 0) + paddingLength];
        System.arraycopy(header, 0, packet, 0, header.length);
        int offset = ((byte[]) holder.primary).length;
        if (payload != null) {
            System.arraycopy(payload, 0, packet, offset, payload.length);
            offset += payload.length;
        }
        byte[] tail = (byte[]) holder.tertiary;
        if (tail != null) {
            System.arraycopy(tail, 0, packet, offset, tail.length);
        }
        dataOutputStream.write(packet);
    }

    /**
     * Data datagrams are stored by sequence number with their arrival time and return true. Text
     * holding either marker string is logged, a VOIP_RESULT's summary is stored, and false is
     * returned.
     */
    public boolean onPacketReceived(final DatagramPacket datagramPacket) {
        final long nanoTime = System.nanoTime();
        final byte[] data = Arrays.copyOfRange(datagramPacket.getData(), datagramPacket.getOffset(), datagramPacket.getOffset() + datagramPacket.getLength());
        final String string = new String(data);
        if (!string.contains("VOIP_TEST_START") && !string.contains("VOIP_RESULT")) {
            try {
                final MultiHolder2 datagram2 = new MultiHolder2(data);
                final HashMap received = (HashMap) sizeMap;
                byte[] header = (byte[]) datagram2.primary;
                ByteOrder order = ByteOrder.BIG_ENDIAN;
                Integer sequence = (int) ByteFields.readRange(2, header, 3);
                ReceivedPacket entry = new ReceivedPacket();
                entry.packet = datagram2;
                entry.receivedAt = nanoTime;
                // A repeated sequence number overwrites the earlier entry.
                received.put(sequence, entry);
                return true;
            } catch (Exception e) {
                EDebug.l(e);
                return false;
            }
        }
        final FlagHolder flagHolder = (FlagHolder) adapters;

        try {
            final String objTrim = string.trim();
            EDebug.l("receivedCmdResponse() -> " + objTrim);
            if (objTrim.contains("VOIP_RESULT")) {
                // The JSON is the text after the first '|'; a message without one throws, and the
                // catch below only logs it.
                final String json = objTrim.split("\\|")[1];
                final VoipResult objB = (VoipResult) ((JsonMapper) flagHolder.parser).fromJson(json, VoipResult.class);
                EDebug.l("Outgoing (UL) voice stream: " + objB);
                ((HashMap) flagHolder.results).put("UL", objB.summary());
                flagHolder.finished = true;
            }
        } catch (Exception ex) {
            EDebug.l(ex);
        }
        return false;
    }

    /**
     * Constraints for an item starting at column n and spanning n2 columns, using the grid's
     * starts and sizes.
     */
    public long measureWidth(final int n, final int n2) {
        final GridSizes gridSizes = (GridSizes) groupedMap;
        int[] sizes = gridSizes.sizes;
        int width;
        if (n2 == 1) {
            width = sizes[n];
        } else {
            // Example: starts {0, 100, 200}, sizes {100, 100, 100}, n 0, n2 2: last is 1, so width
            // is 100 + 100 - 0 = 200.
            final int last = n2 + n - 1;
            final int[] starts = gridSizes.starts;
            width = starts[last] + sizes[last] - starts[n];
        }
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            Requirements.fail("width must be >= 0");
        }
        // width fills both of the first two arguments, with 0 and Integer.MAX_VALUE as the last
        // two.
        return MathUtils2.makeConstraints(width, width, 0, Integer.MAX_VALUE);
    }

    /**
     * Lowers the count of pooled arrays of length n. A count of 1 removes the key, so ceilingKey
     * only finds lengths that still have arrays; a missing key throws NullPointerException.
     */
    public void decrementSize(final Class clazz, final int n) {
        final Map sizeMap = getSizeMap(clazz);
        final Integer n2 = (Integer) sizeMap.get(n);
        if (n2 == null) {
            throw new NullPointerException("Tried to decrement empty size, size: " + n + ", this: " + this);
        }
        if (n2.intValue() == 1) {
            sizeMap.remove(Integer.valueOf(n));
            return;
        }
        sizeMap.put(n, n2.intValue() - 1);
    }

    /**
     * Removes the oldest pooled arrays until currentSize is at most n, taking each one's bytes and
     * length count off.
     */
    public void evictToSize(final int n) {
        while (currentSize > n) {
            final Object objRemoveEldest = ((MultiHolder) groupedMap).removeEldest();
            FreqReader.checkNotNull(objRemoveEldest);
            final ArrayAdapter adapter = this.getAdapter(objRemoveEldest.getClass());
            this.currentSize -= adapter.getElementSizeInBytes() * adapter.getArrayLength(objRemoveEldest);
            this.decrementSize(objRemoveEldest.getClass(), adapter.getArrayLength(objRemoveEldest));
            if (Log.isLoggable(adapter.getTag(), 2)) {
                Log.v(adapter.getTag(), "evicted: " + adapter.getArrayLength(objRemoveEldest));
            }
        }
    }

    public synchronized Object getArray(final Class clazz, final int n) {
        // ceilingKey gives the smallest pooled length that is at least n, or null if there is
        // none.
        final Integer n2 = (Integer) getSizeMap(clazz).ceilingKey(n);
        ArrayPoolKey key;
        if (n2 != null) {
            int size = currentSize;
            // Reuse a larger array only when the pool is not too full or the waste is small
            if (size == 0 || maxSize / size >= 2 || n2.intValue() <= n * 8) {
                ArrayKeyPool pool = (ArrayKeyPool) keyPool;
                int intValue = n2;
                Poolable polled = (Poolable) ((ArrayDeque) pool.queue).poll();
                key = (ArrayPoolKey) (polled == null ? pool.createKey() : polled);
                key.size = intValue;
                key.arrayType = clazz;
                return getForKey(key, clazz);
            }
        }
        ArrayKeyPool pool = (ArrayKeyPool) keyPool;
        Poolable polled = (Poolable) ((ArrayDeque) pool.queue).poll();
        key = (ArrayPoolKey) (polled == null ? pool.createKey() : polled);
        key.size = n;
        key.arrayType = clazz;
        return getForKey(key, clazz);
    }

    public ArrayAdapter getAdapter(Class clazz) {
        final HashMap map = (HashMap) adapters;

        final ArrayAdapter existing = (ArrayAdapter) map.get(clazz);
        if (existing == null) {
            ArrayAdapter created;
            // One adapter per array class is created lazily and cached: kind 1 for int[], kind 0
            // for byte[]; any other class throws.
            if (clazz.equals(int[].class)) {
                created = new ArrayAdapter(1);
            } else {
                if (!clazz.equals(byte[].class)) {
                    throw new IllegalArgumentException("No array pool found for: ".concat(clazz.getSimpleName()));
                }
                created = new ArrayAdapter(0);
            }
            map.put(clazz, created);
            return created;
        }
        return existing;
    }

    /**
     * Splits grid line n into one ChunkItem per span, each measured from its running column
     * position.
     */
    public ChunkLine createChunks(final int n) {
        final LineInfo line = ((PesTimestampHandler) adapters).getLine(n);
        final int firstIndex = line.firstIndex;
        final List spans = line.spans;
        final int size = spans.size();
        int index = 0;
        int spacing;
        // Spacing is 0 for an empty line or a line whose items end exactly at index maxSize.
        if (size != 0 && firstIndex + size != maxSize) {
            spacing = currentSize;
        } else {
            spacing = 0;
        }
        final ChunkItem[] array = new ChunkItem[size];
        int position = 0;
        for (; index < size; index++) {
            int span = (int) ((SpanSize) spans.get(index)).value;
            long constraints = measureWidth(position, span);
            ChunkItem item = ((ItemFactory) sizeMap).createItem(firstIndex + index, position, span, constraints, spacing);
            // Example: spans 1 and 2 with firstIndex 10 give item 10 at position 0 and item 11 at
            // position 1, measured as measureWidth(1, 2).
            position += span;
            array[index] = item;
        }
        List lineSpans = line.spans;
        return new ChunkLine(n, array, (GridSizes) keyPool, lineSpans, spacing);
    }

    /**
     * Takes a matching array out of the pool and deducts its bytes and count, or, when none is
     * pooled, allocates key.size elements: byte[] for adapter kind 0, int[] otherwise.
     */
    public Object getForKey(final ArrayPoolKey arrayPoolKey, final Class clazz) {
        final ArrayAdapter adapter = getAdapter(clazz);
        final Object objTakeEntry = ((MultiHolder) groupedMap).takeEntry(arrayPoolKey);
        if (objTakeEntry != null) {
            currentSize -= adapter.getElementSizeInBytes() * adapter.getArrayLength(objTakeEntry);
            decrementSize(clazz, adapter.getArrayLength(objTakeEntry));
        }
        if (objTakeEntry == null) {
            if (Log.isLoggable(adapter.getTag(), 2)) {
                Log.v(adapter.getTag(), "Allocated " + arrayPoolKey.size + " bytes");
            }
            int length = arrayPoolKey.size;
            Object created;
            switch (adapter.kind) {
                case 0:
                    created = new byte[length];
                    break;
                default:
                    created = new int[length];
                    break;
            }
            return created;
        }
        return objTakeEntry;
    }

    /**
     * The per-class map is a TreeMap because getArray needs ceilingKey.
     */
    public NavigableMap getSizeMap(final Class clazz) {
        final HashMap sizeMap = (HashMap) this.sizeMap;

        NavigableMap map = (NavigableMap) sizeMap.get(clazz);
        if (map == null) {
            map = new TreeMap<>();
            sizeMap.put(clazz, map);
        }
        return map;
    }

    /**
     * Arrays over half of maxSize bytes are dropped; others are stored under a recycled key,
     * counted by length and added to currentSize, then the oldest are evicted down to maxSize.
     */
    public synchronized void put2(final Object o) {
        final Class class1 = o.getClass();
        final ArrayAdapter adapter = getAdapter(class1);
        final int value = adapter.getArrayLength(o);
        final int n = adapter.getElementSizeInBytes() * value;
        // Example: with maxSize 1000 and 4 bytes per element, 100 elements (400 bytes) are pooled
        // and 200 elements (800) are not.
        if (n <= maxSize / 2) {
            ArrayKeyPool pool = (ArrayKeyPool) keyPool;
            Poolable polled = (Poolable) ((ArrayDeque) pool.queue).poll();
            ArrayPoolKey arrayPool = (ArrayPoolKey) (polled == null ? pool.createKey() : polled);
            arrayPool.size = value;
            arrayPool.arrayType = class1;
            ((MultiHolder) groupedMap).addToEntry(arrayPool, o);
            final Map sizeMap = getSizeMap(class1);
            final Integer n2 = (Integer) sizeMap.get(arrayPool.size);
            sizeMap.put(arrayPool.size, n2 != null ? 1 + n2.intValue() : 1);
            currentSize += n;
            evictToSize(maxSize);
            return;
        }
    }
}
