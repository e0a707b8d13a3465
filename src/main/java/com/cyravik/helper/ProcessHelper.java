package com.cyravik.helper;

import com.cyravik.pojo.Argument;
import com.cyravik.pojo.Checklist;
import com.cyravik.pojo.Result;
import com.cyravik.util.ProcessUtil;
import com.cyravik.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ProcessHelper {

    private static ProcessHelper instance;

    /**
     * Index 0 ("results") is the JSON folder and index 1 ("logs") is the log folder. Other methods
     * read them by position, so reordering the list changes which folder each one uses.
     */
    private final static List<String> RESULT_LIST = new ArrayList<>(Arrays.asList("results", "logs"));

    private final static String ASSET_STR = "assets";

    private final static String ASSET_FILE = "assets.zip";

    private final static String DATA_STR = "data";

    private final static String REPORT_TEMPLATE_NAME = "report.vm";

    private final static String SUB_TEMPLATE_NAME = "template.vm";

    private final static ResultHelper RESULT_HELPER = new ResultHelper();

    /**
     * This function is used to get the existing instance
     */
    public static ProcessHelper getInstance() {
        if (instance == null) {
            instance = new ProcessHelper();
        }
        return instance;
    }

    /**
     * This function is used to process the provided argument and generate report
     * @param arg
     */
    public void processArg(Argument arg) {
        // A missing zip argument ends processing without printing any message.
        if (arg.getZipFile() == null) {
            return;
        }
        String destPath = arg.getDestinationPath();
        // The order matters. Data must be extracted before logs are copied and results are read.
        // Assets must exist before generateReport loads templates from the assets folder.
        if (validateZip(arg.getZipFile()) && validateDestination(destPath)) {
            try {
                dataExtract(arg);
                moveAssets(destPath);
                copyResourcesFromData(destPath);
                // getChecklist returns null when the YAML file is missing or unreadable, and the
                // report is still generated with that null.
                Checklist checklist = RESULT_HELPER.getChecklist(arg.getYamlFile());
                generateReport(checklist, destPath);
            } catch (IOException ex) {
                System.out.println("Error: " + ex.getMessage());
            }
        }
    }

    /**
     * This function is used to generate the report using the converted data, assets and template
     * @param checklist
     * @param targetPath
     * @throws IOException
     */
    private void generateReport(final Checklist checklist, final String targetPath) throws IOException {
        //Map to hold the template validation contexts
        Map<Object, Object> contextMap = new HashMap<>();
        //Combine the data and result path
        String dataPath = targetPath + File.separator + DATA_STR;
        String jsonPath = dataPath + File.separator + RESULT_LIST.get(0);
        //Get the result data from the result folder
        Result result = RESULT_HELPER.getResultData(jsonPath);
        if (result == null) {
            FileUtils.deleteQuietly(new File(dataPath));
            throw new IOException("Result files could not be read from " + RESULT_LIST.get(0));
        }
        contextMap.put("result", result);
        //Common log path for pass and fail
        contextMap.put("logPath", RESULT_LIST.get(1) + "/");
        contextMap.put("checklist", checklist);
        contextMap.put("createdDate", getReportCreatedTime());
        //Generate the html using template and context map
        String templatePath = targetPath + File.separator + ASSET_STR;
        String html = ProcessUtil.getTemplateData(templatePath, REPORT_TEMPLATE_NAME, contextMap);
        //Write the result data to the file
        File reportFile = new File(targetPath + File.separator + "index.html");
        FileUtils.writeStringToFile(reportFile, html, StandardCharsets.UTF_8);
        //delete the extracted data folder
        File dataFile = new File(dataPath + File.separator);
        // The extracted data folder is removed only after the HTML is written. The copied logs
        // folder stays beside index.html, so the relative log links keep working.
        FileUtils.deleteQuietly(dataFile);
        System.out.println("Success: Report has been generated into " + targetPath);
    }

    /**
     * This method is used to get the time when the report is generated
     * @return
     */
    private String getReportCreatedTime() {
        Date date = new Date();
        return date.toString();
    }
    /**
     * This function is used to copy the logs from the extracted data folder
     * @param targetPath
     * @throws IOException
     */
    private void copyResourcesFromData(String targetPath) throws IOException {
        String sourcePath = targetPath + File.separator + DATA_STR + File.separator + RESULT_LIST.get(1);
        String destPath = targetPath + File.separator + RESULT_LIST.get(1);
        File source = new File(sourcePath);
        File dest = new File(destPath);
        FileUtils.copyDirectory(source,dest);

    }

    /**
     * Extract data folder from provided zip file
     *
     * @param arg
     * @throws IOException
     */
    private void dataExtract(Argument arg) throws IOException {
        File source = new File(arg.getZipFile());
        String sourceFileName = source.getName();
        File dest = new File(arg.getDestinationPath());
        // The zip is copied into the destination first, and extraction reads from that copy.
        FileUtils.copyFileToDirectory(source,dest);
        //Combine the destination and result path
        String dataPath = arg.getDestinationPath() + File.separator + DATA_STR;
        ZipUtil.extract(arg.getDestinationPath() + File.separator + sourceFileName, dataPath, true);
    }

    /**
     * This function is used to move the assets to the destination path
     *
     * @param destPath
     * @throws IOException
     */
    private void moveAssets(String destPath) throws IOException {
        // A previous assets folder is cleared so that files from an earlier run do not mix with
        // the newly extracted ones.
        FileUtils.deleteQuietly( new File(destPath+File.separator+ASSET_STR));
        File assetFile = ProcessUtil.getResourceAsFile(ASSET_FILE);
        FileUtils.moveFile(assetFile, FileUtils.getFile(destPath + File.separator + ASSET_FILE));
        ZipUtil.extract(destPath + File.separator + ASSET_FILE, destPath, true);
        assetFile = ProcessUtil.getResourceAsFile(REPORT_TEMPLATE_NAME);
        // The templates are placed after assets.zip is extracted, inside the assets folder that
        // generateReport passes as the template path.
        FileUtils.moveFile(assetFile, FileUtils.getFile(destPath + File.separator + ASSET_STR + File.separator + REPORT_TEMPLATE_NAME));
        assetFile = ProcessUtil.getResourceAsFile(SUB_TEMPLATE_NAME);
        FileUtils.moveFile(assetFile, FileUtils.getFile(destPath + File.separator + ASSET_STR + File.separator + SUB_TEMPLATE_NAME));
    }

    /**
     * This function is used to validate the destination path and create the destination path if the path is not available
     *
     * @param path
     * @return
     */
    private boolean validateDestination(String path) {
        if (path == null) {
            System.out.println("Error: provide destination path");
            return false;
        }
        File file = new File(path);
        // A missing destination is created rather than rejected, and the result of mkdirs is not
        // checked.
        if (!file.exists()) {
            System.out.println("Warning: Destination path is not exists. created the path");
            file.mkdirs();
        }
        return true;
    }

    /**
     * This function is used to validate the uploaded file as supported zip, continue process if valid zip uploaded otherwise return false
     *
     * @param uploadPath
     * @return
     */
    private boolean validateZip(String uploadPath) {
        try {
            List<String> folders = ZipUtil.getZipFolders(uploadPath);
            int count = 0;
            for (String file : folders) {
                if (RESULT_LIST.contains(file)) {
                    count++;
                }
            }
            // For the two-entry list, the count must reach 2, meaning both "results" and "logs"
            // are listed in the zip.
            if (count >= RESULT_LIST.size()) {
                return true;
            }
            System.out.println("Error: Invalid zip file uploaded. Zip should contain " + RESULT_LIST.toString());
            return false;
        } catch (IOException ex) {
            System.out.println("Error: " + ex.getMessage());
            return false;
        }
    }

}
