/*
 * Holds the file names and paths taken from the command line as a plain mutable bean with one
 * getter and setter per field. Launch fills it through the setters and leaves the field of any
 * missing option null.
 */
package com.cyravik.pojo;

import java.util.Objects;

public class Argument {

    private String destinationPath;
    private String sourcePath;
    private String zipFile;
    private String yamlFile;

    public String getDestinationPath() {
        return destinationPath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getZipFile() {
        return zipFile;
    }

    public void setZipFile(String zipFile) {
        this.zipFile = zipFile;
    }

    public String getYamlFile() {
        return yamlFile;
    }

    public void setYamlFile(String yamlFile) {
        this.yamlFile = yamlFile;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 37 * hash + Objects.hashCode(this.destinationPath);
        hash = 37 * hash + Objects.hashCode(this.sourcePath);
        hash = 37 * hash + Objects.hashCode(this.zipFile);
        hash = 37 * hash + Objects.hashCode(this.yamlFile);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Argument other = (Argument) obj;
        if (!Objects.equals(this.destinationPath, other.destinationPath)) {
            return false;
        }
        if (!Objects.equals(this.sourcePath, other.sourcePath)) {
            return false;
        }
        if (!Objects.equals(this.zipFile, other.zipFile)) {
            return false;
        }
        if (!Objects.equals(this.yamlFile, other.yamlFile)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Argument{" + "destinationPath=" + destinationPath + ", sourcePath=" + sourcePath + ", zipFile=" + zipFile + ", yamlFile=" + yamlFile + '}';
    }

}
