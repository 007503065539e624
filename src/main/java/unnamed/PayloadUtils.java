/*
 * Static helpers for HTTP payload sizes, gzip-plus-Base64 text and image header parsing. The
 * header-size methods estimate a connection's header length and return -1 on failure. compress and
 * compressStream gzip data and Base64-encode it without line breaks, and decompress reverses that.
 * On failure these three return "|ERROR=" plus the exception message instead of throwing. The
 * image readers take width and height from fixed stream positions and rethrow any failure
 * unchecked through sneakyThrow.
 */
package unnamed;

import android.util.Base64;

import com.bradania.android.sdk.Public.EDebug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

public abstract class PayloadUtils {
    // метод для получения размера заголовков в запросе
    public static int getRequestHeadersSize(HttpURLConnection conn) {
        try {
            int headerSize = 0;
            for (Map.Entry<String, List<String>> header : conn.getRequestProperties().entrySet()) {
                for (String value : header.getValue()) {
                    headerSize = header.getKey().length() + 2 + value.length() + 2 + headerSize;
                }
            }
            headerSize += 2;
            return headerSize;
        } catch (Exception e) {
            EDebug.l(e, "GetRequestHeadersSize");
        }
        // -1 marks failure, for example getRequestProperties throwing IllegalStateException once
        // the connection is open; any real result is at least 2.
        return -1;
    }




    /**
     * Unlike compress there is no empty-input shortcut, so an empty stream still yields an encoded
     * gzip header and trailer.
     */
    public static String compressStream(ByteArrayOutputStream byteArray) {
        try {
            ByteArrayOutputStream blankByteArray = new ByteArrayOutputStream();
            OutputStream out = new GZIPOutputStream(blankByteArray);
            out.write(byteArray.toByteArray());
            // Closing the gzip stream writes its trailer, so the bytes are taken only after close.
            out.close();
            byte[] bytee = blankByteArray.toByteArray();
            blankByteArray.close();
            return Base64.encodeToString(bytee, Base64.NO_WRAP);
        } catch (Exception e) {
            EDebug.l(e, "compress");
            return "|ERROR=" + e.getMessage();
        }
    }


    public static String compress(String payload) {
        try {
            // null and empty input both give an empty string, which decompress maps back to an
            // empty string.
            if (payload == null || payload.isEmpty()) {
                return "";
            }
            ByteArrayOutputStream blankByteArray = new ByteArrayOutputStream();
            OutputStream out = new GZIPOutputStream(blankByteArray);
            // The text is encoded as UTF-8 to match the UTF-8 decoding in decompress, so non-ASCII
            // text survives a round trip.
            out.write(payload.getBytes("UTF-8"));
            out.close();
            byte[] bytee = blankByteArray.toByteArray();
            blankByteArray.close();
            return Base64.encodeToString(bytee, Base64.NO_WRAP);
        } catch (Exception e) {
            EDebug.l(e, "compress");
            return "|ERROR=" + e.getMessage();
        }
    }

    public static int getResponseHeadersSize(HttpURLConnection conn) {
        try {
            int headerSize = 0;
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key; skipping it keeps
                // the status line out of the count.
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        headerSize = header.getKey().length() + 2 + value.length() + 2 + headerSize;
                    }
                }
            }
            headerSize += 2;
            return headerSize;
        } catch (Exception e) {
            EDebug.l(e, "GetResponseHeadersSize");
        }
        return -1;
    }
    public static String decompress(String base64EncodedData) {
        try {
            if (base64EncodedData == null || base64EncodedData.isEmpty()) {
                return "";
            }
            ByteArrayInputStream bytein = new ByteArrayInputStream(Base64.decode(base64EncodedData, 0));
            GZIPInputStream gzin = new GZIPInputStream(bytein, 32);
            ByteArrayOutputStream decoded = new ByteArrayOutputStream();
            int bufferSize = 32;
            int bytesRead;
            byte[] data = new byte[bufferSize];
            while ((bytesRead = gzin.read(data)) != -1) {
                decoded.write(data, 0, bytesRead);
            }
            gzin.close();
            bytein.close();
            return decoded.toString("UTF-8");
        } catch (Exception e) {
            EDebug.l(e, "decompress");
            // Input that is not valid Base64 or gzip ends here and comes back as the |ERROR= text.
            return "|ERROR=" + e.getMessage();
        }
    }









    /**
     * Проверяет, совпадает ли строка с массивом байтов.
     * @param str Исходная строка
     * @param bytes Массив байт для сравнения
     * @return true, если все байты совпадают, false в случае несоответствия
     */
    public static boolean matchesBytes(String str, byte[] bytes) {
        // Если длина массива байт и строки не совпадают, сразу false
        if (bytes.length != str.length()) return false;

        IntProgression indices = IntProgression.Companion.fromClosedRange(0, bytes.length - 1, 1);
        if (indices instanceof Collection && ((Collection) indices).isEmpty()) return true;
        IntIterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            // (byte) keeps only the low 8 bits of each char, so 'A' (65) and U+0141 (321) both
            // match byte 65; two empty inputs match.
            int i = iterator.nextInt();
            // Если текущий байт не совпадает с символом строки, возвращаем false
            if ((byte) str.charAt(i) != bytes[i]) return false;
        }
        return true;
    }


    // Convert Byte array to String

    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            // (short) sign-extends and & 0xFFFF keeps 16 bits, so byte -1 becomes U+FFFF and byte
            // 65 becomes 'A'. Casting such a char back to byte restores the byte, so matchesBytes
            // accepts this output against the same array.
            int charCode = (short) b & 0xFFFF;
            sb.append((char) charCode);
        }

        String toString = sb.toString();
        return toString;
    }


    /**
     * read returns -1 at end of stream instead of throwing, so a stream shorter than four bytes is
     * not noticed here.
     */
    public static void skipHeader(InputStream stream) {
        try {
            stream.read();  // Пропускаем 4 байта заголовка
            stream.read();
            stream.read();
            stream.read();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


        /**
         * After 7 skipped bytes and a fixed three-byte marker, width and height are each two
         * little-endian bytes; for example 0x80, 0x02 gives 128 | 2 << 8 = 640. A different marker
         * returns null.
         */
        public static Pair<Integer, Integer> readImageSize(InputStream inStream) {
            try {
                inStream.skip(7);  // Пропускаем лишние 7 байт
                int byte1 = inStream.read() & 0xFF;
                int byte2 = inStream.read() & 0xFF;
                int byte3 = inStream.read() & 0xFF;

                if (byte1 == 157 && byte2 == 1 && byte3 == 42) {
                    int width = (inStream.read() & 0xFF) | ((inStream.read() & 0xFF) << 8);
                    int height = (inStream.read() & 0xFF) | ((inStream.read() & 0xFF) << 8);
                    return new Pair<>(width, height);
                }

                return null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }


    public static Pair<Integer, Integer> readDimensionsAfterHeader(InputStream stream) {
        try {
            // Пропускаем заголовок
            skipHeader(stream);

            // Проверяем сигнатуру
            if ((stream.read() & 0xFF) != 0x2F) return null;

            // Читаем данные ширины и высоты
            int widthByte1 = stream.read() & 0xFF;
            int widthByte2 = stream.read();
            int widthByte3 = stream.read() & 0xFF;
            int widthByte4 = stream.read();

            // Width takes byte1 as its low 8 bits and the low 6 bits of byte2 as its high bits,
            // stored minus one; for example 0x7F, 0xC2 gives 127 | 2 << 8 = 639, plus 1 is 640.
            int width = (widthByte1 | ((widthByte2 & 0x3F) << 8)) + 1;

            // Вычисляем высоту
            int height = (((widthByte4 & 0x0F) << 10) | (widthByte3 << 2) | ((widthByte2 & 0xC0) >> 6)) + 1;

            // With the bytes 0x7F, 0xC2, 0x77, 0x00, height is (0 << 10 | 0x77 << 2 | 3) + 1 =
            // 480, so the result is (640, 480).
            return new Pair<>(width, height);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the Throwable is thrown as it
        // is, checked or not. The RuntimeException return is never produced; it only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
