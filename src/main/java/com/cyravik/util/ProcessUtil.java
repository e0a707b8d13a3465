package com.cyravik.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.app.event.implement.EscapeHtmlReference;
import org.apache.velocity.runtime.RuntimeConstants;

public class ProcessUtil {

    /**
     * Merges the named template of the given folder with the context values and returns the text
     *
     * @param templatePath folder of the template and of the templates it parses
     * @param templateName
     * @param contextMap
     * @return
     */
    public static String getTemplateData(String templatePath, String templateName, Map<Object, Object> contextMap) {
        VelocityEngine engine = new VelocityEngine();
        engine.setProperty(RuntimeConstants.FILE_RESOURCE_LOADER_PATH, templatePath);
        //values such as exception messages are shown as text, not read as HTML
        engine.setProperty(RuntimeConstants.EVENTHANDLER_REFERENCEINSERTION, EscapeHtmlReference.class.getName());
        engine.init();
        VelocityContext context = new VelocityContext();
        for (Map.Entry<Object, Object> entry : contextMap.entrySet()) {
            context.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        Template template = engine.getTemplate(templateName, "UTF-8");
        StringWriter writer = new StringWriter();
        template.merge(context, writer);
        return writer.toString();
    }

    /**
     * Copies the classpath resource into a new temporary file
     *
     * @param name
     * @return
     * @throws IOException
     */
    public static File getResourceAsFile(String name) throws IOException {
        File file = File.createTempFile("reportgen", "." + FilenameUtils.getExtension(name));
        try (InputStream input = ProcessUtil.class.getClassLoader().getResourceAsStream(name)) {
            FileUtils.copyInputStreamToFile(input, file);
        }
        return file;
    }

    /**
     * Returns the file name, without its extension when removeExtension is true
     *
     * @param fileName
     * @param removeExtension
     * @return
     */
    public static String getFileName(String fileName, boolean removeExtension) {
        return removeExtension ? FilenameUtils.removeExtension(fileName) : fileName;
    }

    /**
     * Formats a duration in seconds as HH:MM:SS, dropping the fraction of a second
     *
     * @param seconds
     * @return
     */
    public static String parseTime(Double seconds) {
        long total = seconds.longValue();
        return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }
}
