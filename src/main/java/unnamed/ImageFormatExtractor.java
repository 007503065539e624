/*
 * Recognises and hands off one of three still-image formats, chosen by the integer passed in: 0
 * for AVIF, 1 for HEIF and 2 for WebP. The constructor builds a single VU1 from -1, -1 and the
 * matching MIME type. l, a and c forward to that delegate the same way for every type, so only b
 * depends on the format. b checks two leading four-byte words of the input through a shared
 * scratch buffer and the gO view of the input.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class ImageFormatExtractor implements m50 {

    public final int type;
    /**
     * Scratch buffer reused by every check in b. reset(4) before each read rewinds it and limits
     * it to one word, so readUnsignedInt consumes exactly the four bytes just read into it.
     */
    public final ParsableByteArray buffer;
    public final VU1 delegate;

    public ImageFormatExtractor(int type) {
        VU1 format;
        this.type = type;
        switch (type) {
            case 1:
                this.buffer = new ParsableByteArray(4);
                format = new VU1(-1, -1, "image/heif");
                this.delegate = format;
                break;
            case 2:
                this.buffer = new ParsableByteArray(4);
                format = new VU1(-1, -1, "image/webp");
                this.delegate = format;
                break;
            default:
                this.buffer = new ParsableByteArray(4);
                format = new VU1(-1, -1, "image/avif");
                this.delegate = format;
        }
    }

    @Override
    public void l(p50 extractorOutput) {
        VU1 format;
        switch (this.type) {
            case 0:
                format = this.delegate;
                break;
            case 1:
                format = this.delegate;
                break;
            default:
                format = this.delegate;
                break;
        }
        // Each case picks the same delegate, so all output setup is done by VU1.
        format.l(extractorOutput);
    }

    @Override
    public boolean b(n50 input) {
        switch (this.type) {
            case 0:
                // "ftyp" box followed by the "avif" brand
                gO defaultExtractorInput = (gO) input;
                // In the ftyp branches j(4, false) is called before either word is read, unlike
                // the WebP branch, which calls it between its two reads.
                defaultExtractorInput.j(4, false);
                ParsableByteArray buffer = this.buffer;
                buffer.reset(4);
                defaultExtractorInput.a(buffer.getData(), 0, 4, false);
                // readUnsignedInt decodes the four bytes big-endian as an unsigned value. A
                // mismatch on this first word returns false without reading the brand word.
                if (buffer.readUnsignedInt() != 1718909296) {
                    return false;
                }
                buffer.reset(4);
                defaultExtractorInput.a(buffer.getData(), 0, 4, false);
                // Only the single word right after the box type is compared with the brand.
                return buffer.readUnsignedInt() == 1635150182;
            case 1:
                // "ftyp" box followed by the "heic" brand
                gO defaultExtractorInput2 = (gO) input;
                defaultExtractorInput2.j(4, false);
                ParsableByteArray buffer2 = this.buffer;
                buffer2.reset(4);
                defaultExtractorInput2.a(buffer2.getData(), 0, 4, false);
                if (buffer2.readUnsignedInt() != 1718909296) {
                    return false;
                }
                buffer2.reset(4);
                defaultExtractorInput2.a(buffer2.getData(), 0, 4, false);
                return buffer2.readUnsignedInt() == 1751476579;
            default:
                // "RIFF" header followed by the "WEBP" form type
                ParsableByteArray buffer3 = this.buffer;
                buffer3.reset(4);
                gO defaultExtractorInput3 = (gO) input;
                defaultExtractorInput3.a(buffer3.getData(), 0, 4, false);
                if (buffer3.readUnsignedInt() != 1380533830) {
                    return false;
                }
                // In this branch the j(4, false) call falls between the first and second reads.
                defaultExtractorInput3.j(4, false);
                buffer3.reset(4);
                defaultExtractorInput3.a(buffer3.getData(), 0, 4, false);
                return buffer3.readUnsignedInt() == 1464156752;
        }
    }

    @Override
    public int a(n50 input, C80 seekPosition) {
        switch (this.type) {
            case 0:
                // a, and c below, call the delegate the same way in every case, so the switch
                // changes nothing.
                return this.delegate.a(input, seekPosition);
            case 1:
                return this.delegate.a(input, seekPosition);
            default:
                return this.delegate.a(input, seekPosition);
        }
    }

    @Override
    public void c(long position, long timeUs) {
        switch (this.type) {
            case 0:
                this.delegate.c(position, timeUs);
                return;
            case 1:
                this.delegate.c(position, timeUs);
                return;
            default:
                this.delegate.c(position, timeUs);
                return;
        }
    }

    @Override
    public void release() {
        // No resources are held here: release only reads type and returns.
        int i = this.type;
    }

    private final void resetState() {
    }

    private final void flush() {
    }

    private final void releaseResources() {
    }
}
