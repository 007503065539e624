/*
 * Adapts two JavaDataStorage static helpers to a one-argument Kotlin function chosen by kind: 0
 * passes a CorruptionException to b, any other kind passes a Context to a, each with the stored
 * storage.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.datastorage.JavaDataStorage;

import kotlin.jvm.functions.Function1;

public final class DataStorageFunction implements Function1 {
    public final int kind;
    public final JavaDataStorage storage;

    public DataStorageFunction(JavaDataStorage storage, int kind) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the argument has the type meant for the
                // other kind.
                return JavaDataStorage.b(this.storage, (CorruptionException) p);
            default:
                return JavaDataStorage.a(this.storage, (Context) p);
        }
    }
}
