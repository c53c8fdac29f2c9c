package com.dratavan.xchat_android_library.utils.log

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

internal class HandlerLogger(private val handler: Handler) : LogStrategy {

    /**
     * The tag is dropped. Priority becomes msg.what and the message becomes msg.obj, which
     * FileLogHandler casts back to String. Writing runs on the handler's looper thread.
     */
    override fun log(priority: Int, tag: String?, message: String) {
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    class FileLogHandler(looper: Looper, private val logFolder: File, private val maxFileSize: Int, private val maxFileCount: Int) : Handler(looper) {

        private var fileIndex: Int = 0
        private var fileWriter: FileWriter? = null
        private var currentFile: File? = null

        fun openWriter(): FileWriter {
            //如果当前文件为null
            //如果当前文件超过了设置阈值了，重新生成logcat文件
            val file = currentFile
            val fileWriter = fileWriter
            // Reuse the open writer until the current file reaches maxFileSize bytes; past that,
            // close it and start a new file.
            if (fileWriter != null && file != null && file.length() < maxFileSize) {
                return fileWriter
            }
            try {
                this.fileWriter?.close()
            } catch (e: Exception) {
                // ignore
            }

            val newLogFile = createLogFile(logFolder, "logs")
            val newFileWriter = FileWriter(newLogFile, true) //append default is true, ensure it

            this.fileWriter = newFileWriter
            return newFileWriter
        }


        override fun handleMessage(msg: Message) {
            val content = msg.obj as String
            var fileWriter: FileWriter? = null
            try {
                fileWriter = openWriter()
                fileWriter.append(content)
                fileWriter.flush()
            } catch (e: IOException) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush()
                        fileWriter.close()
                    } catch (e1: IOException) { /* fail silently */
                    }
                    // Clearing the writer makes the next message open a fresh file instead of
                    // reusing this one.
                    this.fileWriter = null
                }
            }
        }

        /**
         * Creates the next dated log file in the folder, first deleting the
         * oldest files by name once maxFileCount is reached.
         *
         * @param file       a folder to store or access log files
         * @param formatName not used
         * @return the new log file
         */
        private fun createLogFile(file: File, formatName: String): File {

            val folder = file
            if (!folder.exists()) {
                //TODO: What if folder is a file?
                folder.mkdirs()
            }

            // A maxFileCount of 0 means old files are never deleted.
            if (maxFileCount != 0) {
                val listFiles = folder.listFiles()
                val fileCount = listFiles?.size ?: 0

                if (listFiles != null && fileCount >= maxFileCount) {
                    //sort by date, then by numeric index
                    if (listFiles.size > 1) {
                        listFiles.sortWith(compareBy<File>({ it.name.substringBefore('.') }, { it.name.substringAfter('.').substringBefore('.').toIntOrNull() ?: 0 }))
                    }
                    //bigger than 0, delete the older one.
                    for (i in 0 until (fileCount - maxFileCount + 1)) {
                        listFiles[i].delete()
                    }
                }
            }

            // Names look like "<date>.<fileIndex>.txt". fileIndex keeps counting for the life of
            // this handler, not per day.
            val newFile = File(folder, SimpleDateFormat("yyyy-MM-dd").format(Date()) + "." + fileIndex + ".txt")
            currentFile = newFile
            fileIndex++
            return newFile

        }

    }

}
