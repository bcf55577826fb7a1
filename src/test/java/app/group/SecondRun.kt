package app.group

import java.io.File
import java.lang.management.ManagementFactory
import kotlin.system.exitProcess

/**
 * A second run of the app, as a second phone would be: [start] launches one test method in a JVM
 * of its own with this JVM's settings and classpath, so that it reaches the same stand-ins (the
 * hosts file and trust store they write) with its own app process and identity. Its output goes to
 * [log]; it ends with its test.
 */
class SecondRun(val process: Process, val log: File) {
    /** The run's output so far. */
    fun output(): String = runCatching { log.readText() }.getOrDefault("")

    companion object {
        @JvmStatic
        fun start(test: Class<*>, method: String, properties: Map<String, String>): SecondRun {
            val log = File.createTempFile("second-run", ".log")
            val args = ArrayList<String>()
            args.add(File(System.getProperty("java.home"), "bin/java").path)
            args.addAll(ManagementFactory.getRuntimeMXBean().inputArguments.filter { !it.startsWith("-agentlib") && !it.startsWith("-javaagent") })
            properties.forEach { (k, v) -> args.add("-D$k=$v") }
            args.addAll(listOf("-cp", System.getProperty("java.class.path"), SecondRun::class.java.name, test.name, method))
            val process = ProcessBuilder(args).directory(File(System.getProperty("user.dir"))).redirectErrorStream(true)
                .redirectOutput(log).start()
            return SecondRun(process, log)
        }

        /** The second run's entry: runs the one test method it is given, exits 0 when it passed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = org.junit.runner.JUnitCore().apply { addListener(org.junit.internal.TextListener(System.out)) }
                .run(org.junit.runner.Request.method(Class.forName(args[0]), args[1]))
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
