/*
 * Resolves named files for a Context and builds a stored object for a file, in one of two variants
 * chosen by kind: PRIMARY (0) and SECONDARY (any other value). The two variants resolve the
 * directory through different helpers. Kind 0 creates a TypeProjection over a FileSupplier. The
 * other kind assembles a FileStorage-backed ProbeController on its own coroutine scope and wraps
 * it twice in StoreWrapper.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

public final class DirectoryResolver implements ContextFileProvider {
    public final int kind;
    public static final DirectoryResolver PRIMARY = new DirectoryResolver(0);
    public static final DirectoryResolver SECONDARY = new DirectoryResolver(1);

    public DirectoryResolver(int i) {
        this.kind = i;
    }

    @Override
    public final File resolveDir(Context context, String name) {
        File m;
        switch (this.kind) {
            case 0:
                m = TextUtils2.fileFor(context, name);
                break;
            default:
                m = CollectionBase.dataFileFor(context, name);
                break;
        }
        return m;
    }

    @Override
    public final Object load(Context context, String file) {
        switch (this.kind) {
            case 0:
                // The FileSupplier's mode argument follows the variant: 0 here, 1 in the other
                // branch.
                return TypeProjection.create(DefaultSerializer.INSTANCE, null, null, null, new FileSupplier(context, file, 0), 14);
            default:
                FileSupplier supplier = new FileSupplier(context, file, 1);
                Job3 job3 = AppCoroutineConfig.DEFAULT;
                // The controller's scope runs on the IO dispatcher with a new job of its own.
                ScopeHandle scope = AppUtils.scopeOf(DefaultDispatchers.IO.plus(CoroutineContexts.newJob()));
                FileStorage storage = new FileStorage(RootDetector.DEFAULT, new TaggedThunk(supplier, 22));
                FailureListener listener = new FailureListener(0);
                EmptyList emptyList = EmptyList.INSTANCE;
                // The migration list holds exactly one task, built from an empty list.
                List list = CollectionBase.listOf(new MigrationTask(emptyList, null));
                ProbeController controller = new ProbeController(storage, list, listener, scope);
                StoreWrapper inner = new StoreWrapper(controller);
                return new StoreWrapper(inner);
        }
    }
}
