/*
 * Writes log text to files and prunes old ones. appendLine and appendLines append to a daily text
 * file inside getLogDir, a KLogs folder under the Application's files dir; both the folder and the
 * file path are built on first use and then cached. writeHttpLog and writeKlog each append a list
 * to one fixed file under an sdcard directory, starting the file over once it passes MAX_LOG_SIZE.
 * trimOldFiles deletes the oldest files in getLogDir until keepCount remain. setAppContext has to
 * be called before any daily-file write.
 */
package app.base.util

import android.annotation.SuppressLint
import android.app.Application
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat

object KLogWriter {

    const val klogDir = "/sdcard/travel/klog"
    const val httpKlogDir = "/sdcard/travel/http_klog"
    /**
     * 2 × 1024 × 1024 × 3 = 6,291,456 bytes; writeHttpLog and writeKlog start their file over once
     * it is larger than this.
     */
    const val MAX_LOG_SIZE = 2L * 1024 * 1024 * 3 // 6mb
    /**
     * trimOldFiles keeps this many of the newest files in getLogDir; it can be read but not set
     * from outside.
     */
    var keepCount = 5 //log文件保存的数量
        private set
    /**
     * Set by setAppContext; getLogDir builds its path from this Application's files dir, so it
     * must be set before the first daily write.
     */
    private var appContext: Application? = null
    /**
     * Cached by getLogDir on its first call; null means the path is not built yet.
     */
    private var logDirPath: String? = null
    /**
     * Starts empty rather than null; getLogFilePath treats both the same and builds the path on
     * first use.
     */
    private var logFilePath: String? = ""

    /**
     * The yyyyMMdd pattern gives an eight-digit day stamp that becomes the daily file name.
     */
    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * Creates the directory with any missing parents; the mkdirs result is not checked and
     * exceptions are only printed, so a failure surfaces when the file is opened.
     */
    private fun ensureDir(path: String) {
        try {
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun setAppContext(app: Application) {
        appContext = app
    }

    /**
     * 保存很多行
     *
     * @param list
     */
    @JvmStatic
    fun appendLines(list: List<String>) {
        // Appends each string plus a newline to the daily file; on IOException the trace is
        // printed and the remaining lines are dropped.
        try {
            val logFile = File(getLogFilePath())
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            val fw = FileWriter(getLogFilePath(), true)
            val writer = BufferedWriter(fw)
            for (line in list) {
                writer.write(line + "\n")
            }
            writer.flush()
            writer.close()
            fw.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun appendLine(logLine: String?) {
        // A null logLine is written as the text null, since string concatenation turns null into
        // that.
        try {
            val logFile = File(getLogFilePath())
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            val fw = FileWriter(getLogFilePath(), true)
            val writer = BufferedWriter(fw)
            writer.write(logLine + "\n")
            writer.close()
            fw.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the directory already exists or mkdirs succeeds; a failure is logged under
     * the Logger tag and returned as false.
     */
    fun makeDirs(path: String): Boolean {
        var isOK = true
        val file = File(path)
        if (!file.exists()) {
            isOK = file.mkdirs()
            if (!isOK) {
                AppLog.logWithTag("Logger", "新建文件夹失败:$path")
            }
        }
        return isOK
    }

    /**
     * 清理文件<br></br>
     * 当日志文件的夹的文件数大于keepCount,删除时间比较旧的那些
     */
    @SuppressLint("SimpleDateFormat")
    fun trimOldFiles() {
        // Nothing happens when listFiles returns null, as for a missing directory, or when there
        // are keepCount files or fewer.
        val logDirAbs = getLogDir()
        val logDir = File(logDirAbs)
        val logFiles = logDir.listFiles()
        if (logFiles != null && logFiles.size > keepCount) {
            if (logFiles.size > 1) {
                // FileTimeComparator sorts ascending by lastModified, so the oldest files come
                // first.
                logFiles.sortWith(FileTimeComparator())
            }
            for (i in logFiles.indices) {
                // Deletes the first size minus keepCount files; e.g. with 8 files and keepCount 5,
                // indices 0 to 2 are deleted and 3 to 7 are kept. Each decision is logged with the
                // name, an MM-dd HH:mm:ss time and the size in KB.
                if (i < logFiles.size - keepCount) {
                    logFiles[i].delete() // 删除前面的，留下后面最新的文件
                    AppLog.log("删除文件，" + logFiles[i].getName() + ",时间:" + SimpleDateFormat("MM-dd HH:mm:ss").format(
                        logFiles[i].lastModified()) + ",size = " + logFiles[i].length() / 1024)
                } else {
                    AppLog.log("保留文件，" + logFiles[i].getName() + ",时间:" + SimpleDateFormat("MM-dd HH:mm:ss").format(
                        logFiles[i].lastModified()) + ",size = " + logFiles[i].length() / 1024)
                }
            }
        }
    }

    fun getLogDir(): String? {
        if (logDirPath == null) {
            // The trailing slash lets getLogFilePath append the file name directly.
            logDirPath = appContext?.getFilesDir()?.getAbsolutePath() + "/KLogs/"
            makeDirs(logDirPath!!)
        }
        return logDirPath
    }

    fun getLogFilePath(): String {
        // 每天一个日志文件
        if (logFilePath == null || logFilePath!!.isEmpty()) {
            // The day stamp is taken only when the path is first built, so later calls keep using
            // the same file for as long as logFilePath stays set.
            logFilePath = getLogDir() + dateFormat.format(System.currentTimeMillis()) + ".txt"
        }
        return logFilePath!!
    }

    @SuppressLint("SimpleDateFormat")
    fun writeHttpLog(list: List<String>) {
        // Appends the whole list in one write to http_log.txt in httpKlogDir.
        ensureDir(httpKlogDir)
        // 文件流
        var fos: FileOutputStream? = null
        var fw: PrintWriter? = null
        // 获得指定磁盘文件的输出文件流
        try {
            val file = File(httpKlogDir, "http_log.txt")
            if (file.exists()) {
                val len = file.length()
                // Past MAX_LOG_SIZE the file is deleted and recreated empty, so earlier content is
                // discarded rather than kept.
                if (len > MAX_LOG_SIZE) {
                    file.delete()
                    file.createNewFile()
                }
            }
            fos = FileOutputStream(file, true)
            fw = PrintWriter(fos)
            // list.toString() writes the bracketed, comma-separated form, e.g. [a, b], with no
            // trailing newline, so successive writes run together.
            fw.append(list.toString())
            // Closing the PrintWriter also closes the FileOutputStream it wraps.
            fw.close() //关闭文件输出流，并释放资源；
            try {
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun writeKlog(list: ArrayList<String>) {
        // Same steps as writeHttpLog, applied to klog.txt in klogDir with the same size limit and
        // list format.
        ensureDir(klogDir)

        // 文件流
        var fos: FileOutputStream? = null
        var fw: PrintWriter? = null

        // 获得指定磁盘文件的输出文件流
        try {
            val file = File(klogDir, "klog.txt")
            if (file.exists()) {
                val len = file.length()
                if (len > MAX_LOG_SIZE) {
                    file.delete()
                    file.createNewFile()
                }
            }
            fos = FileOutputStream(file, true)
            fw = PrintWriter(fos)
            fw.append(list.toString())
            fw.close() //关闭文件输出流，并释放资源；
            try {
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
