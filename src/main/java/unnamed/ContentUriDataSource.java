/*
 * Media3 data source that opens a URI through the content resolver, moves to the requested
 * position inside the asset and serves reads while counting down the bytes left. open must come
 * before read; open fills uri, the descriptor, the stream and bytesRemaining, read uses them, and
 * close releases them and ends the transfer. Failures surface as ContentDataSourceException
 * carrying an error code.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.DataSpec;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

// Reads data from a content or other resolvable URI through an asset file descriptor.
public final class ContentUriDataSource extends BaseDataSource {

    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream inputStream;
    /**
     * Bytes still allowed to be read, or C.LENGTH_UNSET when neither the asset nor the request
     * bounds it; read reports end of input at 0.
     */
    public long bytesRemaining;
    /**
     * Set only after open completes, so close reports transferEnded once per successful open.
     */
    public boolean opened;

    public final ContentResolver resolver;

    public ContentUriDataSource(Context context) {
        super(false);
        this.resolver = context.getContentResolver();
    }

    @Override
    public long open(DataSpec dataSpec) throws ContentDataSourceException {
        try {
            Uri uri = dataSpec.uri.normalizeScheme();
            this.uri = uri;
            transferInitializing(dataSpec);
            boolean isContentUri = "content".equals(uri.getScheme());
            AssetFileDescriptor afd;
            if (isContentUri) {
                Bundle options = new Bundle();
                // Asks the provider for the media in its original format rather than a converted
                // one, accepting any MIME type.
                options.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                afd = resolver.openTypedAssetFileDescriptor(uri, /* mimeType= */ "*/*", options);
            } else {
                afd = resolver.openAssetFileDescriptor(uri, "r");
            }
            assetFileDescriptor = afd;
            // The resolver may return null, which is reported as an I/O failure right here instead
            // of failing later.
            if (afd == null) {
                throw new ContentDataSourceException(
                        new IOException("Could not open file descriptor for: " + uri), 2000);
            }
            long assetFileDescriptorLength = afd.getLength();
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            FileInputStream inputStream = SentryFileInputStream.Factory.create(new FileInputStream(fileDescriptor), fileDescriptor);
            this.inputStream = inputStream;
            // Fails early when the requested position lies past a declared length.
            if (assetFileDescriptorLength != C.LENGTH_UNSET && dataSpec.position > assetFileDescriptorLength) {
                throw new ContentDataSourceException(null, 2008);
            }
            // Skip to the requested position within the asset.
            long startOffset = afd.getStartOffset();
            // The stream begins at the start of the underlying file, so the asset's start offset
            // is added before skipping and taken off the result: offset 100 and position 50 skip
            // 150 and yield 50. A shorter skip means the position was not reached.
            long skipped = inputStream.skip(startOffset + dataSpec.position) - startOffset;
            if (skipped != dataSpec.position) {
                throw new ContentDataSourceException(null, 2008);
            }
            if (assetFileDescriptorLength == C.LENGTH_UNSET) {
                // The asset doesn't declare its length; use the underlying channel, if its size is known.
                FileChannel channel = inputStream.getChannel();
                long channelSize = channel.size();
                // A channel size of 0 is treated as unknown and leaves the length unset.
                if (channelSize != 0) {
                    bytesRemaining = channelSize - channel.position();
                    if (bytesRemaining < 0) {
                        throw new ContentDataSourceException(null, 2008);
                    }
                } else {
                    bytesRemaining = C.LENGTH_UNSET;
                }
            } else {
                // Declared length minus the position reached, e.g. length 1000 at position 50
                // leaves 950.
                long declaredLength = assetFileDescriptorLength - skipped;
                bytesRemaining = declaredLength;
                if (bytesRemaining < 0) {
                    throw new ContentDataSourceException(null, 2008);
                }
            }
        } catch (ContentDataSourceException e) {
            throw e;
        } catch (IOException e) {
            // A missing file gets its own code, and every other I/O error shares the generic one.
            int errorCode = e instanceof FileNotFoundException ? 2005 : 2000;
            throw new ContentDataSourceException(e, errorCode);
        }

        // A bounded request caps the count: an unknown count becomes the request length, otherwise
        // the smaller wins, so 950 available with 200 requested gives 200.
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining =
                    bytesRemaining == C.LENGTH_UNSET
                            ? dataSpec.length
                            : Math.min(bytesRemaining, dataSpec.length);
        }
        opened = true;
        transferStarted(dataSpec);
        // Returns the request length when one is given, else the computed count, which may still
        // be C.LENGTH_UNSET.
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws ContentDataSourceException {
        // A zero-length request returns 0 even when no bytes remain.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }

        int bytesRead;
        try {
            // The int cast stays in range because the minimum never exceeds readLength.
            int bytesToRead =
                    bytesRemaining == C.LENGTH_UNSET
                            ? readLength
                            : (int) Math.min(bytesRemaining, readLength);
            bytesRead = Util.castNonNull(inputStream).read(buffer, offset, bytesToRead);
        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);
        }

        // End of stream returns end of input without changing the counters.
        if (bytesRead == -1) {
            return C.RESULT_END_OF_INPUT;
        } else {
            if (bytesRemaining != C.LENGTH_UNSET) {
                bytesRemaining -= bytesRead;
            }
            bytesTransferred(bytesRead);
            return bytesRead;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws ContentDataSourceException {
        // Each release step sits in a finally block, so the stream, the descriptor and the opened
        // flag are cleared even when an earlier close throws.
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);
        } finally {
            inputStream = null;
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, 2000);
            } finally {
                assetFileDescriptor = null;
                // Pairs with transferStarted from open; clearing opened keeps a repeated close
                // from ending the transfer again.
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
