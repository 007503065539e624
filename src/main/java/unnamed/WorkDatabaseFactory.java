/*
 * Builds the work database either in memory or as a named file. It gives the database the caller's
 * query executor, a callback built from the clock, and a chain of schema migrations. The builder
 * is configured step by step and build is called once at the end, so every setting must be applied
 * before that call.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Executor;

public final class WorkDatabaseFactory {
    public static WorkDatabase createWorkDatabase(Context context, Executor executor, Clock clock, boolean inMemory) {
        RoomDatabaseBuilder builder;
        // Each argument is checked for null up front, before any builder is created.
        SharedHelpers.checkParameterNotNull(context, "context");
        SharedHelpers.checkParameterNotNull(executor, "queryExecutor");
        SharedHelpers.checkParameterNotNull(clock, "clock");
        if (inMemory) {
            // No database name: the builder keeps the database in memory
            builder = new RoomDatabaseBuilder(context, WorkDatabase.class, null);
            // Main-thread queries are enabled only for the in-memory variant.
            builder.allowMainThread = true;
        } else {
            // The file-backed variant uses a fixed file name and a custom open-helper factory.
            builder = DescriptorKind.databaseBuilder(context, WorkDatabase.class, "androidx.work.workdb");
            builder.factory = new SupportOpenHelperFactory(context);
        }
        builder.queryExecutor = executor;
        ClockCallback clockCallback = new ClockCallback(clock);
        builder.callbacks.add(clockCallback);
        // Fourteen migrations are registered; the VersionMigration ones take the context, and most
        // also take explicit start and end versions.
        builder.addMigrations(Migrations.MIGRATION_H);
        builder.addMigrations(new VersionMigration(context, 2, 3));
        builder.addMigrations(Migrations.MIGRATION_I);
        builder.addMigrations(Migrations.MIGRATION_J);
        builder.addMigrations(new VersionMigration(context, 5, 6));
        builder.addMigrations(Migrations.MIGRATION_K);
        builder.addMigrations(Migrations.MIGRATION_L);
        builder.addMigrations(Migrations.MIGRATION_M);
        builder.addMigrations(new VersionMigration(context));
        builder.addMigrations(new VersionMigration(context, 10, 11));
        builder.addMigrations(Migrations.MIGRATION_D);
        builder.addMigrations(Migrations.MIGRATION_E);
        builder.addMigrations(Migrations.MIGRATION_F);
        builder.addMigrations(Migrations.MIGRATION_G);
        // Destructive migration is turned off and multi-instance is turned on before building.
        builder.allowDestructiveMigration = false;
        builder.multiInstance = true;
        return (WorkDatabase) builder.build();
    }
}
