package com.alsano.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 错误日志: the crash log that {@link CrashCollector} writes, read when asked to.
 */
public class LogsFile {

    private final FileManager fileManager;
    private String logs;

    /** With read, the log's text is read at once. */
    public LogsFile(Context context, boolean read) {
        fileManager = new FileManager(context);
        File file = fileManager.getFileLogs();
        if (read && file != null && file.length() > 0) {
            try {
                logs = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                LogSwitch.e("LogsFile", "read", e);
            }
        }
    }

    /** The log's text, or null when there is none. */
    public String getLogs() {
        return logs;
    }

    public void deleteLogs() {
        fileManager.deleteFile();
    }
}
