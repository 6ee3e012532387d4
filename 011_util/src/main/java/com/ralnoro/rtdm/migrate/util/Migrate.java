/*
 * Converts SAS activity programs into DS2 packages by driving SAS itself, either for one .sas file
 * or for every program linked from a directory's sc_programs.sas. For each file, migrateFile reads
 * a properties file and wraps the source with hash declarations into a pre-tspl file. It then
 * writes and runs a proc tspltrans command, rewrites the translated output into a proc ds2
 * package, and runs SAS again to store that package. After each SAS run its log is scanned, and
 * the next stage runs only when the scan finds no line starting with ERROR:. Temporary file paths
 * come from FileManager and user messages from RB.
 */
package com.ralnoro.rtdm.migrate.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class Migrate
	{
	/**
	 * The last two arguments are always the input path and the properties file name. The loop
	 * stops before them, so only -k and -f, in any case, may come first, and any other argument
	 * ends the program. For example, "-k -f dir my.properties" keeps temporary files and treats
	 * dir as the directory holding sc_programs.sas.
	 */
	public static void main(String[] args)
		{
		boolean keep_tmp_files = false;
		boolean use_sc_programs = false;
		int index = 0;

		for (; index < args.length - 2; index++)
			{
			String curArg = args[index];
			if (curArg.equalsIgnoreCase("-k"))
				{
				keep_tmp_files = true;
				}
			else if (curArg.equalsIgnoreCase("-f"))
				{
				use_sc_programs = true;
				}
			else if(curArg.startsWith("-"))
				{
				System.out.println("Unknown option: " + curArg);
				print_usage();
				System.exit(1);
				}
			else if (args.length - index > 2)
				{
				System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.illegale.number.arguments.txt"));
				print_usage();
				System.exit(1);
				}
			}
			
			// With at least two arguments the loop always ends with index at length - 2. With zero
			// or one argument this test fails and only the message and usage are printed.
			if( args.length == index + 2 )
				{
				Migrate m = new Migrate();
				try
					{
					// -f turns the first path from a single program file into a directory of
					// programs.
					if (use_sc_programs)
						{
						m.migrate_sc_programs(new File(args[index]), keep_tmp_files, args[index + 1]);
						}
					else
						{
						m.migrateFile(new File(args[index]), keep_tmp_files, args[index + 1]);
						}
					}
				catch (IOException e)
					{
					e.printStackTrace();
					System.exit(1);
					}
				catch (InterruptedException e)
					{
					e.printStackTrace();
					System.exit(1);
					}
				}
			else
				{
				System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.argument.txt"));
				print_usage();
				}
		}

	/**
	 * Program names that migrate_sc_programs skips when they follow " link " in sc_programs.sas.
	 */
	private Set<String> m_ignore_files = new HashSet<String>();
	
	public Migrate()
		{
		m_ignore_files.add("sc_score");
		m_ignore_files.add("sc_read_table");
		m_ignore_files.add("sc_variable_test");
		m_ignore_files.add("sc_echo_string");
		m_ignore_files.add("sc_license_check");
		m_ignore_files.add("sc_echo_table");
		m_ignore_files.add("sc_echo_array");
		m_ignore_files.add("sc_echo_scalars");
		}
	
	private static void print_usage()
		{
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.txt"));
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.example.txt"));
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.optionk.txt"));
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.optionf.txt"));
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.activity.file.txt"));
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.sas.code.dir.txt"));
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.usage.property.file.txt"));
		}
		
	/**
	 * Collects the distinct programs named on link lines of dir/sc_programs.sas, in the order
	 * first seen, then migrates each one with the same options. A missing dir or a dir that is not
	 * a directory only prints a message and the usage.
	 */
	private void migrate_sc_programs(File dir, boolean keep_tmp_files, String properties_filename) throws IOException, InterruptedException
		{
		if (!dir.exists())
			{
			System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.sas.code.dir.not.exist.fmt.txt"), dir.getAbsolutePath()));
			print_usage();
			}
		else if (!dir.isDirectory())
			{
			System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.sas.code.dir.not.dir.fmt.txt"), dir.getAbsolutePath()));
			print_usage();
			}
		else
			{
			// sc_programs.sas must sit directly in dir; without it nothing is migrated.
			File sc_programs = new File(dir.getAbsolutePath() + "/sc_programs.sas");
			if (!sc_programs.exists())
				{
				System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.sc.programs.not.found.fmt.txt"), sc_programs.getAbsolutePath()));
				print_usage();
				return;
				}

			List<File> sas_files = new ArrayList<File>();
			BufferedReader in = new BufferedReader(new FileReader(sc_programs));
			String line = in.readLine();
			while (line != null)
				{
				int index = line.indexOf(" link ");
				if (index != -1)
					{
					// Example: "   link sc_rules;" yields "sc_rules". Text after the first ';' is
					// dropped, and a line with no ';' keeps its whole remainder. The match needs a
					// space on both sides of link.
					line = line.substring(index + 6);
					int semi = line.indexOf(';');
					String program_name = (semi == -1 ? line : line.substring(0,semi)).trim();
					// Ignored names are skipped silently, while a name with no matching .sas file
					// in dir is reported and skipped.
					if (m_ignore_files.contains(program_name)) {}
					else
						{
						File program = new File(dir.getAbsolutePath() + "/" + program_name + ".sas");
						if (!program.exists())
							{
							System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.file.not.found.fmt.txt"), program_name, sc_programs.getAbsolutePath()));
							}
						else if (!sas_files.contains(program))
							{
							sas_files.add(program);
							}
						}
					}
				line = in.readLine();
				}
			in.close();

			Iterator<File> itr = sas_files.iterator();
			while (itr.hasNext())
				{
				File file = itr.next();
				this.migrateFile(file, keep_tmp_files, properties_filename);
				}
			}
		}
	
	/**
	 * Properties are reloaded on each call, and the keys ds2.migrate.dir, sas.exe.location and
	 * ds2.package.library are read. Only a message is printed in four cases: the properties cannot
	 * be read, the root is not a directory, the input is a directory, or checkFile rejects the
	 * file name.
	 */
	public void migrateFile(File file, boolean keep_tmp_files, String properties_filename) throws IOException, InterruptedException
		{
		System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.file.fmt.txt"), file.getAbsolutePath()));
		Properties props = new Properties();
		try
			{
			FileInputStream props_in = new FileInputStream(new File(properties_filename));
			try { props.load(props_in); }
			finally { props_in.close(); }
			}
		catch (IOException e)
			{
			System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.properties.fmt.txt"), properties_filename));
			return;
			}

		// ds2.migrate.dir must name an existing directory; checkFile passes it on to FileManager.
		File root_dir = new File(props.getProperty("ds2.migrate.dir"));

		if (!root_dir.isDirectory()) { System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.expecting.dir.fmt.txt"), props.getProperty("ds2.migrate.dir"))); }
		else if (file.isDirectory()) { System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.expecting.file.fmt.txt"), file.getAbsolutePath()));  }
		else
			{
			PrintWriter out;
			FileManager fm = checkFile(file, root_dir);

			if (fm != null)
				{
				// On failure the partial pre-tspl output and any post-tspl file are removed before
				// returning.
				if (!prepare_for_tspltrans(fm)) { fm.delete_tmp_files(); fm.get_post_tspl_sas_file().delete(); return; }

				out = new PrintWriter(new BufferedWriter(new FileWriter(fm.get_tspl_cmd_file())));

				// outdir and out split the tspl file path into its parent and its name, so
				// tspltrans writes exactly the file that FileManager later reads. The trailing /
				// is added to the directory part.
				out.println("proc tspltrans ds_to_tspl ");
				out.println("in=\"" + fm.get_pre_tspl_sas_file().getAbsolutePath() + "\"");
				out.println("outdir=\"" + fm.get_tspl_sas_file().getParent() + "/\"");
				out.println("out=\"" + fm.get_tspl_sas_file().getName() + "\"");
				out.println("nocomp;run;");
				out.close();

				//execute the tspltrans.cmd that was just generated and print error if log file says anything bad happened
				execute_process(props.getProperty("sas.exe.location") + " -sysin \"" + fm.get_tspl_cmd_file().getAbsolutePath() + "\" -dms -log \"" + fm.get_tspltrans_log_file().getAbsolutePath() + "\" -noprint");
				if (!check_log_for_error(fm.get_tspltrans_log_file(), "ERROR: Errors occured while processing tspl file."))
					{
					// The package rewrite has to wait for the tspltrans log check, because it
					// reads the tspl file that this run produced.
					post_edit_tspl_file(fm, props.getProperty("ds2.package.library"));

					//execute the post_tspl file that was just generated and print error if log file says anything bad happened
					execute_process(props.getProperty("sas.exe.location") + " -sysin \"" + fm.get_post_tspl_sas_file().getAbsolutePath() + "\" -dms -log \"" + fm.get_store_package_log_file().getAbsolutePath() + "\" -noprint");
					// Temporary files are kept or deleted only after both runs pass. If either log
					// shows an error, they are left in place.
					if (!check_log_for_error(fm.get_store_package_log_file(), "ERROR: Errors occured while storing package."))
						{
						if (keep_tmp_files) { fm.print_tmp_file_info(); }
						else { fm.delete_tmp_files(); }
						System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.file.successfully.fmt.txt"), file.getName()));
						}
					}
				}
			else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.bad.file.txt")); }
			}
		}

	/**
	 * Rewrites the tspltrans output in stages into a proc ds2 package named after the file root.
	 * Each stage copies or drops lines until it reaches a marker line, matched after trimming and
	 * ignoring case. The marker itself is replaced, not copied. If a marker is missing, a message
	 * is printed, and because readLine keeps returning null at end of file, later stages write
	 * nothing more.
	 */
	private void post_edit_tspl_file(FileManager fm, String conn) throws IOException
		{
		BufferedReader in = null;
		PrintWriter out = null;

		try
			{ 
			in = new BufferedReader(new FileReader(fm.get_tspl_sas_file()));
			out = new PrintWriter(new BufferedWriter(new FileWriter(fm.get_post_tspl_sas_file())));
			}
		catch (FileNotFoundException e) { e.printStackTrace(); throw e; } 
		catch (IOException e) { e.printStackTrace(); throw e; }
	
		// conn comes from the ds2.package.library property.
		out.println("proc ds2 nolibs conn=\"" + conn + "\";");

    		String line = null;
    		String data_null = "data _null_;";
		line = in.readLine();
		// Everything before data _null_; is copied unchanged.
		while (line != null && !line.trim().equalsIgnoreCase(data_null))
			{
			out.println(line);
			line = in.readLine();
			}
	
		if (line != null && line.trim().equalsIgnoreCase(data_null))
			{
			// Example: for prog.sas, the data _null_; line becomes "package prog /overwrite=yes
			// sas_encrypt=yes;", followed by the shared variable declarations and the logger.
			out.println("package " + fm.getRoot() + " /overwrite=yes sas_encrypt=yes;");
			out.println("dcl int sc_retCode_var;");
			out.println("dcl varchar(32767) sc_retMsg_var;");
			out.println("dcl varchar(255) _SC_NAME;");
			out.println("dcl varchar(255) _SC_COLUMN_NAME;");
		
			out.println("declare package tap_logger logger();");
			out.println();
			}
		else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.data.null.txt")); }
	
		String method_run = "method run();";
    		line = in.readLine(); 
    		while (line != null && !line.trim().equalsIgnoreCase(method_run))
    			{
			// Declarations before method run() are retyped. "dcl char(8) x;" becomes "dcl
			// varchar(8) x;", and a hash word with spaces on both sides becomes tap_hash.
			line = line.replace("char ", "varchar ");
			line = line.replace("char(", "varchar(");
			line = line.replace(" hash ", " tap_hash ");
    			out.println(line);
    			line = in.readLine();
    			}
    		if(line != null && line.trim().equalsIgnoreCase(method_run))
    			{
    			out.println();
    			// The method run() line is replaced by three things in order: the shared helper
    			// methods, a method named after the root that sets up the input and output hash
    			// keys, and the header of execute.
    			read_sds_methods(out);

    			out.println();
    			out.println("method " + fm.getRoot() + "();");
    			out.println("SC_INPUT_VALUES.DEFINEKEY('sc_name');");
			out.println("SC_INPUT_VALUES.DEFINEKEY('sc_row_number');");
			out.println("SC_INPUT_VALUES.DEFINEKEY('sc_column_name');");
			out.println("SC_INPUT_VALUES.DEFINEDATA('sc_data_value');");
			out.println("SC_INPUT_VALUES.DEFINEDONE();");
    			out.println();
    			out.println("SC_OUTPUT_VALUES.DEFINEKEY('sc_name');");
			out.println("SC_OUTPUT_VALUES.DEFINEKEY('sc_row_number');");
			out.println("SC_OUTPUT_VALUES.DEFINEKEY('sc_column_name');");
			out.println("SC_OUTPUT_VALUES.DEFINEDATA('sc_data_value');");
    			out.println("SC_OUTPUT_VALUES.DEFINEDONE();");
    			out.println("end;");
    			out.println();
    			out.println("method execute(varchar(32767) msg, in_out varchar response);");
    			}
    		else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.method.run.txt")); }
	
    		String sc_define_start = "SC_INPUT_VALUES.DEFINEKEY('sc_name');";
 		String sc_define_done = "SC_OUTPUT_VALUES.DEFINEDONE();";

    		// Lines from the define block start through SC_OUTPUT_VALUES.DEFINEDONE(); are
    		// dropped, because the same definitions are now written into the root-named method.
    		// The return code, the message and the sc_process_input call take their place.
    		line = in.readLine();
    		while (line != null && !line.trim().equalsIgnoreCase(sc_define_start))
    			{
    			out.println(line);
    			line = in.readLine();
    			}
		while (line != null && !line.trim().equalsIgnoreCase(sc_define_done)) { line = in.readLine(); }
   
		if (line != null && line.trim().equalsIgnoreCase(sc_define_done))
			{
			out.println("sc_retCode_var=0;");
			out.println("sc_retMsg_var='Sucessfully Executed program " + fm.getRoot() + "';");
			out.println();
			out.println("sc_process_input(msg);");
			out.println();
			}
        	else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.define.done.txt")); }
	
            	String enddata = "enddata;";
        	// prev_line lags one line behind line, so the line just before "enddata;" is held back and
        	// written after the generated output and clear calls.
        	String prev_line = in.readLine();
        	line = in.readLine();

        	while (line != null && !line.trim().equalsIgnoreCase(enddata))
        		{
        		out.println(prev_line);
        		prev_line = line;
        		line = in.readLine();
        		}
        	// Example: if the lines A, B, end; and enddata; remain, A and B are copied first. Next
        	// come the output call and the two clears, then end;, then endpackage; and run;quit;.
        	// The enddata; line itself is never written.
        	if (line != null && line.trim().equalsIgnoreCase(enddata))
        		{
           		out.println();
            		out.println("sc_process_output(msg, response);");
            		out.println();

        		out.println("SC_INPUT_VALUES.clear();");
        		out.println("SC_OUTPUT_VALUES.clear();");
        		out.println();
        		out.println(prev_line);
        		out.println("endpackage;");
        		out.println("run;quit;");
        		}
     		else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.end.data.txt")); }
	
    		out.close();
    		in.close();
		}

	/**
	 * Accepts only names with exactly one dot, not in first position, and an extension of sas in
	 * any case. prog.sas and prog.SAS give the root prog, while prog.v2.sas, .sas and prog all
	 * yield null.
	 */
	private FileManager checkFile(File file, File root_dir) throws IOException
		{
		FileManager fm = null;
		String filename = null;
		String ext = null; 

		int dot = file.getName().indexOf('.');
		if(dot > 0)
			{
			filename = file.getName().substring(0,dot);
	    		ext =file.getName().substring(dot+1);
	    
			if(filename.indexOf('.') == -1 && ext.indexOf('.') == -1)
				if(ext.equalsIgnoreCase("sas"))
					fm = new FileManager(file, filename, root_dir);
			}

		return fm;
		}

	/**
	 * Copies the source into the pre-tspl file. The line equal to the root followed by a colon
	 * (prog: for prog.sas) is replaced with declarations of the sc_input_values and
	 * sc_output_values hashes. The first return; line after it is dropped, and the rest is copied.
	 * Returns false, after closing both files, if either line is missing.
	 */
	private boolean prepare_for_tspltrans(FileManager fm) throws IOException
		{
		BufferedReader in = new BufferedReader(new FileReader(fm.getFile()));
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(fm.get_pre_tspl_sas_file())));

		String label = fm.getRoot() + ":";
		String line = null;

		line = in.readLine();
    		while(line != null && !line.trim().equalsIgnoreCase(label))
    			{
    			out.println(line);
    			line = in.readLine();
    			}

		if (line != null && line.trim().equalsIgnoreCase(label))
			{
			out.println("/* Variables used in input and output hash objects */");
			out.println("length sc_name sc_column_name $ 255;");
			out.println("length sc_data_value $ 32767;");
			out.println("length sc_row_number 8;");
			out.println("sc_data_value=.;");

			out.println();
			out.println("/* Holds the input values to be used by Activity programs */");
			out.println("declare hash sc_input_values();");
			out.println("sc_input_values.defineKey('sc_name', 'sc_row_number', 'sc_column_name');");
			out.println("sc_input_values.defineData('sc_data_value');");
			out.println("sc_input_values.defineDone();");

			out.println();
			out.println("/* Holds the output values */");
			out.println("declare hash sc_output_values();");
			out.println("sc_output_values.defineKey('sc_name', 'sc_row_number', 'sc_column_name');");
			out.println("sc_output_values.defineData('sc_data_value');");
			out.println("sc_output_values.defineDone();");
			out.println();
			}
    		else { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.activity.label.txt")); out.close(); in.close(); return false; }

        	line = in.readLine();
        	String _return = "return;";
    		while (line != null && !line.trim().equalsIgnoreCase(_return))
    			{
    			out.println(line);
    			line = in.readLine();
    			}

    		if (line == null) { System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.missing.return.txt")); out.close(); in.close(); return false; }

    		line = in.readLine();
    		while (line != null)
    			{
    			out.println(line);
    			line = in.readLine();
    			}

		out.close();
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }
		return true;
		}


	/**
	 * Appends three helper sources in a fixed order: sc_next_token, then sc_process_input, then
	 * sc_process_output. They are read as classpath resources relative to this class's package.
	 */
	private void read_sds_methods(PrintWriter out) throws IOException
		{
		String line = null;
 
		BufferedReader sc = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("sc_next_token.sas")));
		line = sc.readLine();
		while (line != null)
			{
			out.println(line);
			line = sc.readLine();
			}
		sc.close();

		sc = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("sc_process_input.sas")));
		line = sc.readLine();
		while (line != null)
			{
			out.println(line);
			line = sc.readLine();
			}
		sc.close();

		sc = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("sc_process_output.sas")));
		line = sc.readLine();
		while (line != null)
			{
			out.println(line);
			line = sc.readLine();
			}
		sc.close();
		}

	/**
	 * Prints every log line that starts with ERROR: in the first column, with the given heading
	 * once before the first one and the log path after the last one. Returns whether any such line
	 * was found.
	 */
	private boolean check_log_for_error(File f, String error_string) throws IOException
		{
		BufferedReader in = new BufferedReader(new FileReader(f));
		String line = in.readLine();
		boolean error_found = false;
		while (line != null)
			{
			if (line.startsWith("ERROR:"))
				{
				if(!error_found)
					{
					System.out.println(error_string);
					System.out.println();
					error_found = true;
					}
				System.out.println(line);
				}
			line = in.readLine();
			}

		if (error_found)
			{
			System.out.println();
			System.out.println(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.Migrate.error.log.location.fmt.txt"), f.getAbsolutePath()));
			}

		in.close();
		return error_found;
		}

	/**
	 * Runs the command line and echoes all of its standard output, then all of its standard error,
	 * to the console. It returns once both streams reach end of stream, and the caller then
	 * inspects the log file.
	 */
	private static void execute_process(String process_string) throws IOException, InterruptedException
		{
		Process process = Runtime.getRuntime().exec(process_string);
		BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line = in.readLine();
		while (line != null)
			{
			System.out.println(line);
			line = in.readLine();
			}
		in.close();
		in = new BufferedReader(new InputStreamReader(process.getErrorStream()));
		line = in.readLine();
		while (line != null)
			{
			System.out.println(line);
			line = in.readLine();
			}
		in.close();
		}
	}
