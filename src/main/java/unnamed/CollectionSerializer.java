/*
 * Decodes a collection by making an empty builder, reading every element the structure decoder
 * announces into it, and then turning the builder into the result. deserialize only null-checks
 * and calls decode; subclasses define builder creation, sizing, element reading and the final
 * build.
 */
package unnamed;

import java.util.Iterator;

public abstract class CollectionSerializer implements ObjectSerializer
{

    @Override
    public Object deserialize(ValueDecoder decoder)
    {
        SharedHelpers.checkParameterNotNull(decoder, "decoder");
        return decode(decoder);
    }

    public final Object decode(ValueDecoder decoder)
    {
        SharedHelpers.checkParameterNotNull(decoder, "decoder");
        final Object builder = createBuilder();
        // Decoder indices are shifted by the builder's starting size, so with size 2 the decoder's
        // element 0 is read into slot 2.
        final int size = sizeOf(builder);
        final StructureDecoder compositeDecoder = decoder.openStructure(getDescriptor());

        // Reads elements until the decoder reports -1 for the end of the structure
        for (;;)
        {
            int index = compositeDecoder.nextElementIndex(getDescriptor());
            if (index == -1)
            {
                break;
            }
            readElement(compositeDecoder, index + size, builder);
        }

        compositeDecoder.closeStructure(getDescriptor());
        return build(builder);
    }


    public abstract Object createBuilder();
    public abstract int sizeOf(Object builder);
    public abstract Iterator iteratorOf(Object collection);
    public abstract int lengthOf(Object data);
    public abstract void readElement(StructureDecoder decoder, int index, Object builder);
    public abstract Object toBuilder(Object data);
    public abstract Object build(Object builder);

}
