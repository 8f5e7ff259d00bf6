/*
 * Lazily builds the one DevicesDataBase instance by doing by hand the steps a Room database
 * builder performs. It collects the eighteen listed migrations into a migration container and
 * checks that no version they touch is also marked for destructive fallback. It then packs the
 * file name, the platform SQLite open helper factory, the executors and the options into a
 * DatabaseConfiguration. Finally it loads the generated implementation class by reflection and
 * initializes it with that configuration. The result is kept in DevicesDataBase.instance, so later
 * calls return the same object, and any failure leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.quarazo.telnet.client.components.db.DevicesDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class DatabaseFactory {
    /**
     * Returns the stored instance when there is one; otherwise it builds and stores one first.
     * Only the application context reaches the configuration, not the caller's context itself.
     */
    public static synchronized DevicesDataBase getDatabase(Context context) {
        try {
            // This check-then-assign runs under the class lock, so concurrent first calls build
            // only one database.
            if (DevicesDataBase.instance == null) {
                Context appContext = context.getApplicationContext();
                // The name is a fixed non-blank literal, so this check does not throw here.
                if (StringsKt.isBlank("devices_module_v6.db")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                // Callbacks, type converters and auto-migration specs stay empty and are passed to
                // the configuration as empty lists.
                List callbacks = new ArrayList();
                List typeConverters = new ArrayList();
                // AUTOMATIC is resolved below, against the application context, into the concrete
                // journal mode used for this device.
                RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
                RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
                // Stays empty here, so no start version is marked for destructive fallback; the
                // set is still handed to the configuration.
                Set<Integer> migrationsNotNeededFrom = new LinkedHashSet<>();
                // Holds every start and end version the migrations touch, for the consistency
                // check below. A version that ends one migration and starts the next is stored
                // once.
                Set<Integer> migrationStartAndEndVersions = new LinkedHashSet<>();
                List autoMigrationSpecs = new ArrayList();
                // Kotlin handle for the database type; it is turned back into a Java class below
                // to locate the generated implementation.
                KClass databaseClass = Reflection.getOrCreateKotlinClass(DevicesDataBase.class);

                // Each migration carries its own start and end version, and the container indexes
                // them by those so an upgrade can be chained across several steps.
                Migration[] migrations = {
                        DevicesDataBase.MIGRATION_V6_V7, DevicesDataBase.MIGRATION_V7_V8,
                        DevicesDataBase.MIGRATION_V8_V9, DevicesDataBase.MIGRATION_V9_V10,
                        DevicesDataBase.MIGRATION_V10_V11, DevicesDataBase.MIGRATION_V11_V12,
                        DevicesDataBase.MIGRATION_V12_V13, DevicesDataBase.MIGRATION_V13_V14,
                        DevicesDataBase.MIGRATION_V14_V15, DevicesDataBase.MIGRATION_V15_V16,
                        DevicesDataBase.MIGRATION_V16_V17, DevicesDataBase.MIGRATION_V17_V18,
                        DevicesDataBase.MIGRATION_V18_V19, DevicesDataBase.MIGRATION_V19_V20,
                        DevicesDataBase.MIGRATION_V20_V21, DevicesDataBase.MIGRATION_V21_V22,
                        DevicesDataBase.MIGRATION_V22_V23, DevicesDataBase.MIGRATION_V23_V24
                };

                for (Migration migration : migrations) {
                    migrationStartAndEndVersions.add(migration.startVersion);
                    migrationStartAndEndVersions.add(migration.endVersion);
                }
                // The length 18 equals the array size, so every listed migration is registered.
                // Adding a migration to the array means raising this count too, or the new one is
                // left out of the container.
                for (Migration migration : Arrays.copyOf(migrations, 18)) {
                    migrationContainer.addMigration(migration);
                }

                // A version that has a migration must not also be listed for destructive fallback.
                // When it is, the build fails.
                if (!migrationStartAndEndVersions.isEmpty()) {
                    for (int migrationStartAndEndVersion : migrationStartAndEndVersions) {
                        if (migrationsNotNeededFrom.contains(migrationStartAndEndVersion)) {
                            throw new IllegalArgumentException(
                                    "Inconsistency detected. A Migration was supplied to addMigration() that has a start or "
                                            + "end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). "
                                            + "Start version is: " + migrationStartAndEndVersion
                            );
                        }
                    }
                }

                // The same IO executor serves as both the query executor and the transaction
                // executor below.
                Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                // Arguments are positional and must follow this constructor's parameter order. The
                // executor fills two slots, and the empty fallback set goes into the thirteenth
                // slot.
                DatabaseConfiguration configuration = new DatabaseConfiguration(
                        appContext,
                        "devices_module_v6.db",
                        new FrameworkSQLiteOpenHelperFactory(),
                        migrationContainer,
                        callbacks,
                        false,
                        journalMode.resolve$room_runtime_release(appContext),
                        executor,
                        executor,
                        null,
                        true,
                        false,
                        migrationsNotNeededFrom,
                        null,
                        null,
                        null,
                        null,
                        typeConverters,
                        autoMigrationSpecs,
                        false,
                        null,
                        null
                );

                // Derives the generated class name from the database class. For example,
                // com.quarazo.telnet.client.components.db.DevicesDataBase gives the name
                // com.quarazo.telnet.client.components.db.DevicesDataBase_Impl.
                Class klass = JvmClassMappingKt.getJavaClass(databaseClass);
                Package pkg = klass.getPackage();
                String packageName;
                // A class with no package, or a package with no name, is treated as being in the
                // default package with an empty name.
                if (pkg == null || (packageName = pkg.getName()) == null) {
                    packageName = "";
                }
                String canonicalName = klass.getCanonicalName();

                // Drops the package prefix and its dot, then turns any nested-class dots into
                // underscores. For example, in package a.b the class a.b.Outer.Inner becomes
                // Outer_Inner.
                String replace = (packageName.length() == 0 ? canonicalName : canonicalName.substring(packageName.length() + 1)).replace('.', '_');
                String implName = replace.concat("_Impl");

                // Adds the package back in front only when there is one, so a class in the default
                // package is looked up by its bare name.
                String concat = (packageName.length() == 0) ? implName : packageName + "." + implName;
                Object instance;
                try {
                    // Loading with initialize set to true runs the implementation's static
                    // initializers before its no-argument constructor is called.
                    Class<?> aClass = Class.forName(concat, true, klass.getClassLoader());
                    // A missing constructor or an exception thrown inside the constructor is not
                    // caught here; it reaches the outer catch and is rethrown as is.
                    instance = aClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName() + ". " + implName + " does not exist. Is Room annotation processor correctly configured?", e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot access the constructor " + klass.getCanonicalName(), e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName(), e);
                }
                RoomDatabase database = (RoomDatabase) instance;
                // init must run before the instance is stored, so callers never receive a database
                // that has no configuration.
                database.init(configuration);
                // The instance is stored only after init succeeds. If any step above throws, the
                // field stays null and the next call tries the whole build again.
                DevicesDataBase.instance = (DevicesDataBase) database;
            }

            return DevicesDataBase.instance;
        } catch (Throwable thrown) {
            // Every throwable, including the RuntimeExceptions built above, is rethrown without
            // being wrapped again.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw; the method never returns.
        throw (T) thrown;
    }
}
