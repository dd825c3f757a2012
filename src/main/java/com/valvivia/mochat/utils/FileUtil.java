package com.valvivia.mochat.utils;

import android.text.TextUtils;

import com.valvivia.mochat.app.MiChatApplication;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.BufferedReader;

/** The app's cache and download folders, and files looked up by path. */
public class FileUtil {
    public static final String CACHE_DIR = MiChatApplication.getInstance().getCacheDir() + "/";
    public static final String DOWNLOAD_DIR = MiChatApplication.getInstance().getFilesDir() + "/download";
    public static final String downloadPath = DOWNLOAD_DIR + "/";

    /** The file at the path, or null when the path is empty or names no file. */
    public static File getFileByPath(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        return file.exists() ? file : null;
    }

    public static File getFile(String path) {
        return getFileByPath(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean fileExists(File file) {
        return isFileExists(file);
    }

    private static File udidFile() {
        return new File(MiChatApplication.getInstance().getFilesDir(), "udid");
    }

    /** The device id saved by saveUdid, or "" when none is saved. */
    public static String readUdid() {
        try (BufferedReader reader = new BufferedReader(new FileReader(udidFile()))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveUdid(String udid) {
        try (FileWriter writer = new FileWriter(udidFile())) {
            writer.write(udid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
