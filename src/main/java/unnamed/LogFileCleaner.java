/*
 * Uploads the most recent log file that is not today's and then deletes older log files from a
 * directory. deleteOldLogs sorts the file names, skips today's yyyyMMdd.log, hands a JSON string
 * holding the chosen file's path to the LogUploader, and deletes based on whether upload
 * succeeded. Work starts through the static cleanUp or on a new thread via startCleanThread.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责上传与删除日志文件
 */
public final class LogFileCleaner {
    public File logDir = null;
    public LogUploader logSender = null;

    public LogFileCleaner(String logDir, LogUploader logSender) {
        this.logDir = new File(logDir);
        this.logSender = logSender;
    }

    /**
     * Builds the string given to the uploader: a JSON object with "type" set to "id" and "error"
     * set to the given text; any exception while building yields an empty string instead.
     */
    public static String buildErrorJson(String error) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", error);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    /**
     * 删除旧的日志文件。
     */
    public static void cleanUp(LogFileCleaner instance) throws JSONException {
        // deleteOldLogs is synchronized on the instance, so overlapping calls on one cleaner run
        // one at a time.
        instance.deleteOldLogs();
    }

    /**
     * 删除旧的日志文件，保留今日日志文件。
     * <p/>
     * 在删除之前，将上传最近的一个旧日志文件。如果上传失败，则该文件继续保留在日志目录中。
     */
    private synchronized void deleteOldLogs() throws JSONException {
        if (this.logDir == null) {
            return;
        }
        // An absent, non-directory or empty directory means nothing to do; it also guarantees
        // logFiles below has at least one name.
        if (!this.logDir.exists() || !this.logDir.isDirectory() || this.logDir.list().length == 0) {
            return;
        }

        List<String> logFiles = new ArrayList<String>();
        for (String filename : this.logDir.list()) {
            logFiles.add(filename);
        }

        // Name order matches age only when names sort by date, as yyyyMMdd.log names do.
        Collections.sort(logFiles);
        //排序后：最后一个文件是最新的日志文件
        String lastFileName = logFiles.get(logFiles.size() - 1);
        int count = logFiles.size();

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleformat = new SimpleDateFormat("yyyyMMdd");
        //是否为今日日志文件
        if (lastFileName.equals(simpleformat.format(date) + ".log")) {
            if (logFiles.size() < 2) {
                //没有旧文件可删除。
                return;
            }
            //本来得到的是当前日志文件应改成获取前面一个文件
            lastFileName = logFiles.get(logFiles.size() - 2);
            count--;
        }
        //上传文件
        String logPath = PathUtils.join(this.logDir.getAbsolutePath(), lastFileName);
        String busid = buildErrorJson(logPath);
        boolean success = logSender.upload(busid);
        // Success deletes the first count files, uploaded one included; failure deletes count - 1,
        // keeping the upload candidate. In the example, success deletes files 0 and 1, failure
        // only file 0.
        if (success) {//上传成功：删除所有旧文件
            for (int i = 0; i < count; i++) {
                String filename = logFiles.get(i);
                File file = new File(this.logDir, filename);
                file.delete();
            }
        } else {
            //上传失败：保留未上传的文件
            for (int i = 0; i < count - 1; i++) {
                String filename = logFiles.get(i);
                File file = new File(this.logDir, filename);
                file.delete();
            }
        }
    }

    /**
     * 开始一个后台线程来清理日志目录中旧的日志文件。
     */
    public final void startCleanThread() {
        new Thread(new LogCleanTask(this)).start();
    }
}
