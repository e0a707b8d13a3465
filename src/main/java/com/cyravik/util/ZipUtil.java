package com.cyravik.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class ZipUtil {

    /**
     * Lists the distinct top-level folder names of the zip
     *
     * @param zipPath
     * @return
     * @throws IOException when the file is missing or is not a zip
     */
    public static List<String> getZipFolders(String zipPath) throws IOException {
        List<String> folders = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                int index = name.indexOf('/');
                if (index > 0 && !folders.contains(name.substring(0, index))) {
                    folders.add(name.substring(0, index));
                }
            }
        }
        return folders;
    }

    /**
     * Unpacks the zip into the destination folder keeping its folders
     *
     * @param zipPath
     * @param destPath
     * @param deleteZip deletes the zip once it is unpacked
     * @throws IOException
     */
    public static void extract(String zipPath, String destPath, boolean deleteZip) throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destPath, entry.getName());
                if (entry.isDirectory()) {
                    FileUtils.forceMkdir(file);
                } else {
                    try (InputStream input = zipFile.getInputStream(entry)) {
                        FileUtils.copyInputStreamToFile(input, file);
                    }
                }
            }
        }
        if (deleteZip) {
            FileUtils.forceDelete(new File(zipPath));
        }
    }
}
