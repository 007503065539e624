/*
 * Wraps a Media3 DataSource so that each byte it reads comes out AES-CBC decrypted with the given
 * key and IV. open builds a fresh Cipher, wraps the upstream source in a DataSourceInputStream and
 * then a CipherInputStream, and forces the upstream to open. read pulls decrypted bytes from that
 * stream, and close drops the stream and closes the upstream. Listener, URI and header calls go
 * straight to the upstream source. read needs a prior open.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherDataSource implements DataSource {
   public final byte[] iv;
   public final byte[] key;
   /**
    * Set by open and cleared by close; read asserts it is present, and close uses it to tell
    * whether anything is open.
    */
   public CipherInputStream cipherInputStream;
   public final DataSource upstream;

   public CipherDataSource(DataSource upstream, byte[] key, byte[] iv) {
      super();
      this.upstream = upstream;
      this.key = key;
      this.iv = iv;
   }

   @Override
   public final void addTransferListener(TransferListener transferListener) {
      Assertions.checkNotNull(transferListener);
      this.upstream.addTransferListener(transferListener);
   }

   @Override
   public final void close() throws IOException {
      if (this.cipherInputStream != null) {
         // The field is cleared before upstream.close, so even if that close throws, a second
         // close does nothing.
         this.cipherInputStream = null;
         this.upstream.close();
      }
   }

   @Override
   public final Map getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }

   @Override
   public final Uri getUri() {
      return this.upstream.getUri();
   }

   @Override
   public final long open(DataSpec dataSpec) throws IOException {
      Cipher cipher;
      try {
         // With PKCS7 padding the last block has its padding stripped, so the decrypted length can
         // differ from the upstream length.
         cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
         // Checked setup exceptions from the crypto provider are rethrown unchecked, so open only
         // declares IOException.
         throw new RuntimeException(e);
      }

      SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
      try {
         cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
         throw new RuntimeException(e);
      }

      DataSourceInputStream inputStream = new DataSourceInputStream(this.upstream, dataSpec);
      this.cipherInputStream = new CipherInputStream(inputStream, cipher);
      // The upstream is opened now rather than on the first read, so its open errors surface from
      // this method.
      inputStream.ensureOpened();
      // No length is reported, because padding makes the decrypted size unknown until the end of
      // the stream.
      return -1;
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) throws IOException {
      Assertions.checkNotNull(this.cipherInputStream);
      int bytesRead = this.cipherInputStream.read(buffer, offset, readLength);
      // Any negative count from the stream is reported as -1, which marks the end of input.
      if (bytesRead < 0) {
         bytesRead = -1;
      }

      return bytesRead;
   }
}
