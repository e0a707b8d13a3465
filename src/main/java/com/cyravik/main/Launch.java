/*
 * Parses the command-line options with Apache Commons CLI into an Argument and passes it to
 * processArg on the ProcessHelper instance. getOptions builds the one option set used for both
 * parsing and the help text, so the two always list the same options. A parse failure prints its
 * reason on standard error and then the usage. The help option prints the usage and stops before
 * anything is processed.
 */
package com.cyravik.main;

import com.cyravik.helper.ProcessHelper;
import com.cyravik.pojo.Argument;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class Launch {

    /**
     * A ParseException is caught here rather than passed on, so main returns normally after
     * printing the usage.
     */
    public static void main(String[] args) {

        if (args.length == 0) {
            Launch.printHelpOptions();
        }
        Launch launch = new Launch();
        try {
            launch.parseArgument(args);
        } catch (ParseException ex) {
            System.err.println("Parsing failed.  Reason: " + ex.getMessage());
            Launch.printHelpOptions();
        }
    }

    /**
     * Each option has a one-letter name, which parseArgument switches on, and a long name; z, y
     * and d take a value, h takes none.
     */
    public static Options getOptions() {
        Options options = new Options();
        options.addOption("z", "file", true, "use given zip file");
        options.addOption("h", "help", false, "help text");
        options.addOption("y", "YAML", true, "yaml file");
        options.addOption("d", "destination", true, "destination path to store the results template");

        return options;
    }

    public static void printHelpOptions() {
        Options options = getOptions();
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp("reportgen.jar", options);
    }

    /**
     * Method to parse arguments
     *
     * @param args
     * @throws ParseException
     */
    private void parseArgument(String[] args) throws ParseException {
        Options options = getOptions();
        //Parsing argument
        CommandLineParser parser = new DefaultParser();
        // DefaultParser throws ParseException for an unknown option, or for a value option with
        // nothing after it, such as a lone -z.
        CommandLine cmd = parser.parse(options, args);

        //Check given options
        Option[] optionList = cmd.getOptions();
        //initialize argument object
        Argument arg = new Argument();

        for (Option option : optionList) {
            // The value is looked up by short name rather than read from the Option, so each match
            // gets the first value given under that name.
            String value = getOption(option.getOpt(), cmd);
            switch (option.getOpt()) {
                case "z":
                    arg.setZipFile(value);
                    break;
                case "d":
                    arg.setDestinationPath(value);
                    break;
                case "s":
                    arg.setSourcePath(value);
                    break;
                case "y":
                    arg.setYamlFile(value);
                    break;
                // Help returns at once: later options are not read and processArg is not called,
                // even when other options were given.
                case "h":
                    printHelpOptions();
                    return;
                default:
                    break;
            }
        }
        // Fields whose options were not given are still null.
        ProcessHelper.getInstance().processArg(arg);
    }

    /**
     * Gives the empty string when the option is absent; for a flag given without a value,
     * getOptionValue returns null.
     */
    public static String getOption(String option, CommandLine commandLine) {
        if (commandLine.hasOption(option)) {
            return commandLine.getOptionValue(option);
        }
        return "";
    }
}
