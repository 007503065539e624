package unnamed;

/**
 * Hash map with int keys that uses open addressing over groups of eight control bytes.
 * A control byte below 0x80 marks an occupied slot.
 */
public abstract class IntObjectMap {
    public long[] ctrl;
    public int[] keys;
    public Object[] values;
    public int mask;
    public int size;

    public final boolean containsKey(final int key) {
        // Multiplying by an odd constant and folding the low half into the high half spreads the
        // key bits. Bits 7 and up pick the start slot, and the low 7 bits are the tag compared
        // against the control bytes.
        final int scrambled = Integer.hashCode(key) * -862048943;
        final int hash = scrambled ^ (scrambled << 16);

        int i = (hash >>> 7) & mask;
        int s = 0;

        while (true) {
            final int shift = (i & 7) << 3;
            // Loads the eight control bytes starting at slot i even when i is not a multiple of 8.
            // For example, i = 11 gives shift 24, so bytes 3..7 of word 1 fill the low five bytes
            // and bytes 0..2 of word 2 fill the top three. A Java long shift by 64 acts as a shift
            // by 0, so the second word is masked out when shift is 0. ctrl must hold one word
            // after the last group read.
            long g = (ctrl[i >> 3] >>> shift) | ((ctrl[(i >> 3) + 1] << (64 - shift)) & (-((long) shift) >> 63));

            // Copies the 7-bit tag into all eight bytes.
            long h = (hash & 0x7f) * 0x0101010101010101L;

            h = g ^ h;
            // After the XOR a matching byte is zero, and this marks bit 7 of each zero byte. A
            // borrow can also mark a neighbouring byte, so every candidate is still checked
            // against keys.
            h = ((~(h) & (h - 0x0101010101010101L)) & 0x8080808080808080L);

            int li = -1;
            while (h != 0) {
                // The lowest candidate is tried first, so slots are visited in probe order.
                // Wrapping with & mask assumes the slot count is a power of two.
                final int idx = (i + ((Long.numberOfTrailingZeros(h)) >> 3)) & mask;

                if (keys[idx] == key) {
                    li = idx;
                    break;
                }

                // Clears the candidate just checked.
                h = h & (h - 1);
            }

            if (li != -1) return li >= 0;
            // an empty slot in this group ends the probe sequence
            if (((g & ((~(g) << 6))) & 0x8080808080808080L) != 0) return false;

            // The step grows by 8 per group, so groups start at i, i+8, i+24, i+48, ... modulo the
            // slot count.
            s += 8;
            i = (i + s) & mask;
        }

    }

    /**
     * Same probe as containsKey. A null result does not tell an absent key from a key mapped to
     * null.
     */
    public final Object get(final int key) {
        final int scrambled = Integer.hashCode(key) * -862048943;
        final int hash = scrambled ^ (scrambled << 16);

        int i = (hash >>> 7) & mask;
        int s = 0;

        while (true) {
            final int shift = (i & 7) << 3;
            long g = (ctrl[i >> 3] >>> shift) | ((ctrl[(i >> 3) + 1] << (64 - shift)) & (-((long) shift) >> 63));

            long h = (hash & 0x7f) * 0x0101010101010101L;

            h = g ^ h;
            h = ((~(h) & (h - 0x0101010101010101L)) & 0x8080808080808080L);

            int li = -1;
            while (h != 0) {
                final int idx = (i + ((Long.numberOfTrailingZeros(h)) >> 3)) & mask;

                if (keys[idx] == key) {
                    li = idx;
                    break;
                }

                h = h & (h - 1);
            }

            if (li != -1) return li >= 0 ? values[li] : null;
            // an empty slot in this group ends the probe sequence
            if (((g & ((~(g) << 6))) & 0x8080808080808080L) != 0) return null;

            s += 8;
            i = (i + s) & mask;
        }

    }

    @Override
    public final String toString() {
        if (size == 0)
            return "{}";
        
        final StringBuilder buffer=new StringBuilder("{");
        final int[] keys=this.keys;
        final Object[] values=this.values;

        int realSize=0;

        {
            final long[] metadata=this.ctrl;
            // Words 0..length-2 are scanned, and the final word of ctrl is never visited.
            final int lastIndex=metadata.length-2;

            if(lastIndex>=0) {
                int i=0;

                while(true) {
                    long metadataGroup=metadata[i];

                    // A word is skipped only when all eight bytes have bit 7 set and bit 0 clear.
                    if(((~metadataGroup<<7)&metadataGroup&0x8080808080808080L)!=0x8080808080808080L) {
                        // Scans 8 slots per word but only 7 in the last scanned word. For i <
                        // lastIndex the sign bit of ~(i - lastIndex) is 0, and for i == lastIndex
                        // it is 1.
                        int max=8-(~(i-lastIndex)>>>31);

                        for(int j=0;j<max;++j) {
                            final int baseIndex=i<<3;
                            // the lowest byte of the shifted group is the control byte of slot j
                            final long foundMask=metadataGroup&0x80L;
                            if(foundMask<128) {
                                final int index=baseIndex+j, key=keys[index];
                                Object val=values[index];
                                
                                buffer.append(key);
                                buffer.append("=");
                                // A map that holds itself prints "(this)" instead of recursing.
                                buffer.append((val != this) ? val : "(this)");
                                
                                ++realSize;

                                // The separator count relies on size matching the number of
                                // occupied slots.
                                if (realSize < size)
                                    buffer.append(", ");
                            }
                            metadataGroup>>=8;
                        }
                        if(max!=8)
                            break;
                    }

                    if(i==lastIndex)
                        break;

                    ++i;
                }
            }
        }

        return buffer.append('}').toString();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Any IntObjectMap subclass with the same size and entries counts as equal.
        if (!(obj instanceof IntObjectMap)) {
            return false;
        }

        final IntObjectMap intObjectMap=(IntObjectMap) obj;

        // With equal sizes, finding every entry of this map in the other is enough.
        if (intObjectMap.size != size) {
            return false;
        }
        final int[] keys=this.keys;
        final Object[] values=this.values;
        final int lastIndex;
        final long[] metadata=this.ctrl;

        lastIndex=metadata.length-2;

        if(lastIndex>=0) {
            int i=0;

            while(true) {
                long metadataGroup=metadata[i];
                
                if (((~metadataGroup << 7) & metadataGroup & 0x8080808080808080L) != 0x8080808080808080L) {
                    int max = (8 - (~(i - lastIndex) >>> 31));
                    for (int j = 0; j < max; ++j) {
                        final boolean metaFound=(metadataGroup & 0x80L)<0x80L;

                        if (metaFound) {
                            final int index = ((i << 3) + j);
                            final int key = keys[index];
                            final Object val = values[index];

                            if (val == null) {
                                // get returns null both for a missing key and for a null value, so
                                // containsKey tells them apart.
                                if (intObjectMap.get(key) != null || !intObjectMap.containsKey(key)) {
                                    return false;
                                }
                            } else if (!val.equals(intObjectMap.get(key))) {
                                return false;
                            }
                        }

                        metadataGroup >>= 8;
                    }
                    if (max != 8) {
                        break;
                    }
                }

                if (i == lastIndex)
                    break;

                ++i;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result=0;
        final int[] keys=this.keys;
        final Object[] values=this.values;
        final int lastIndex;
        final long[] metadata=this.ctrl;
        
        lastIndex=metadata.length-2;
        
        if(lastIndex >= 0) {
            int i=0;
            
            while(true) {
                long metadataGroup=metadata[i];
                
                if (((~metadataGroup << 7) & metadataGroup & 0x8080808080808080L) != 0x8080808080808080L) {
                    int max=8 - (~(i - lastIndex) >>> 31);
                    
                    for (int j = 0; j < max; ++j) {
                        final boolean metaFound=(metadataGroup & 0x80L) < 0x80L;
                        
                        if (metaFound) {
                            final int index=((i << 3) + j);
                            final int key=keys[index];
                            final Object val=values[index];
                            
                            // Adds key ^ value hash for each entry, so the result does not depend
                            // on slot order and equal maps hash alike. A null value counts as 0.
                            result += ((val != null) ? val.hashCode() : 0) ^ Integer.hashCode(key);
                        }
                        
                        metadataGroup>>=8;
                    }
                    if (max != 8) {
                        break;
                    }
                }
                
                if (i == lastIndex)
                    break;
                
                ++i;
            }
        }

        return result;
    }
}
