/*
 * Image data source that accepts every model for kind 0 or 1 and wraps it in load data keyed by
 * the model itself; the two kinds differ only in the fetcher mode.
 */
package unnamed;

import java.io.File;

public final class FileModelLoaderFactory implements ImageDataSource {
   public static final FileModelLoaderFactory FILE_INSTANCE = new FileModelLoaderFactory(0);
   public final int kind;

   public FileModelLoaderFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean canHandle(Object model) {
      switch (this.kind) {
         case 0:
            return true;
         // Kind 1 casts the model to File, so a non-File model throws ClassCastException instead
         // of returning false.
         case 1: {
            File file = (File) model;
            return true;
         }
         default:
            return false;
      }
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Sizing options) {
      switch (this.kind) {
         case 0:
            // Kind 0 uses fetcher mode 1 and kind 1 uses mode 0; any other kind yields null.
            return new LoadData(new ObjectKey(model), new ModelFetcher(model, 1));
         case 1: {
            File file = (File) model;
            return new LoadData(new ObjectKey(file), new ModelFetcher(file, 0));
         }
         default:
            return null;
      }
   }
}
