package com.zoho.writer.host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.nio.file.Files

/**
 * Robolectric as Android starts the app: before the Application's onCreate, the manifest's content
 * providers are installed (androidx.startup's InitializationProvider runs the app's initializers,
 * which aapt's manifest holds because no library manifest is merged), the device has its keystore
 * (AndroidKeyStoreStandIn) and the runtime its default crash handler, which AppController hands on to.
 * Each test starts the app afresh, as a new process.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            // J2V8 (the editor's engine) loads its native library from user.dir/jni when it is there,
            // else it copies it into user.home, over the copy other test JVMs of the machine may have
            // loaded: this JVM loads a copy of its own, once (its classes are shared by the sandboxes)
            val dir = Files.createTempDirectory("app-host")
            val jni = Files.createDirectories(dir.resolve("jni"))
            AppHostRunner::class.java.getResourceAsStream("/libj2v8_linux_x86_64.so")?.use {
                Files.copy(it, jni.resolve("libj2v8_linux_x86_64.so"))
            }
            System.setProperty("user.dir", dir.toString())
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.eclipsesource.v8").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        AndroidKeyStoreStandIn.install()
        startAfresh(sandbox.robolectricClassLoader)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // the app runs in its default process, named after its package (WorkManager schedules there only)
        val loader = sandbox.robolectricClassLoader
        Class.forName("org.robolectric.shadows.ShadowApplication", true, loader)
            .getMethod("setProcessName", String::class.java).invoke(null, "com.zoho.writer")
        val app = Class.forName("org.robolectric.RuntimeEnvironment", true, loader).getMethod("getApplication").invoke(null)
        val info = app.javaClass.getMethod("getApplicationInfo").invoke(app)
        info.javaClass.getField("processName").set(info, "com.zoho.writer")
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        startAfresh(bootstrappedMethod.declaringClass.classLoader)
    }

    /**
     * The next test starts the app as a new process would: what the start makes once a process
     * (androidx.startup's initializers, WorkManager, the WorkDrive kit's helper, settings store and
     * databases, the editor's log file, Picasso's singleton) is made again. Done before
     * each test too, as tests of the plain runner share the sandbox and may have started them (Picasso's
     * class loads only once the sandbox has its main looper, made by the sandbox's first test).
     */
    private fun startAfresh(loader: ClassLoader) {
        val looper = Class.forName("android.os.Looper", true, loader).getMethod("getMainLooper").invoke(null)
        // the WorkDrive kit's settings, one store a process (core.data.SharedPref's, which SharedPref's instance holds): emptied, as new storage is
        Class.forName("com.zoho.work.drive.kit.SharedPref", true, loader).getDeclaredField("instance").apply { isAccessible = true }.get(null)
            ?.let { it.javaClass.getMethod("clearPreferences").invoke(it) }
        for ((owner, fields) in listOf(
            "androidx.startup.AppInitializer" to listOf("sInstance"),
            "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
            "com.zoho.work.drive.kit.module.ZWorkDriveKit" to listOf("oAuthHelper", "appContext"),
            "com.zoho.work.drive.kit.SharedPref" to listOf("instance"),
            "com.zoho.work.drive.kit.db.FilesAppDataBase" to listOf("INSTANCE"),
            "com.zoho.work.drive.kit.core.data.db.WorkDriveDataBase" to listOf("instance"),
            "com.zoho.workdrive.webservice.database.WorkDriveDatabase" to listOf("instance"),
            "com.zoho.writer.zutils.ZWLogger" to listOf("logFile"),
            "com.squareup.picasso.Picasso" to listOf("singleton")).dropLast(if (looper == null) 1 else 0)) {
            val type = Class.forName(owner, true, loader)
            fields.forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        // what the last test's background work posted to the main thread after it ended: the next start
        // would run it before its application is made
        if (looper != null) {
            val queue = looper.javaClass.getMethod("getQueue").invoke(looper)
            val shadow = Class.forName("org.robolectric.shadow.api.Shadow", true, loader).getMethod("extract", Any::class.java).invoke(null, queue)
            shadow.javaClass.getMethod("reset").invoke(shadow)
        }
        releaseRoomTransactionThreads()
        // FileProvider's roots, read from the last process's storage
        (Class.forName("androidx.core.content.FileProvider", true, loader).getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}

/**
 * A Room transaction thread that waits for its caller to go on on the main thread, where the last test
 * posted it (that queue is dropped at a test's end), is let go as the process's end would: else it waits for
 * ever, and the WorkDrive kit's handler, which keeps its database for the process, takes no more writes in later tests.
 */
fun releaseRoomTransactionThreads() {
    for ((thread, stack) in Thread.getAllStackTraces()) {
        if (stack.take(4).any { it.methodName == "joinBlocking" } && stack.any { it.className.startsWith("androidx.room.RoomDatabaseKt\$acquireTransactionThread") }) thread.interrupt()
    }
}
