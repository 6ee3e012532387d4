/*
 * Creates and tracks a set of temporary work files for processing one input file. The constructor
 * creates every file at once in the given directory. Callers fetch each file through its getter,
 * can print where the files are, and finally call delete_tmp_files to remove them.
 */
package com.ralnoro.rtdm.migrate.util;

import java.io.File;
import java.io.IOException;

public class FileManager
{
	private File 	m_file;
	private String	m_root;
	
	private File	m_post_tspl_sas_file;
	private File	m_pre_tspl_sas_file;
	private File	m_tspl_sas_file;
	private File	m_tspl_cmd_file;
	private File 	m_tspltrans_log_file;
	private File 	m_store_package_log_file;
	
	/**
	 * Three files use root as the name prefix, and File.createTempFile rejects a prefix shorter
	 * than three characters with IllegalArgumentException. A null root_dir puts the files in the
	 * system temp directory. If any creation fails with IOException, the files already created are
	 * left on disk.
	 */
	public FileManager(File file, String root, File root_dir) throws IOException
	{
		m_file = file;
		m_root = root;
		m_pre_tspl_sas_file				= File.createTempFile(m_root, ".sas", root_dir);
		m_tspl_sas_file 	    		= File.createTempFile(m_root, ".tspl", root_dir);
		m_post_tspl_sas_file 			= File.createTempFile(m_root, ".sas", root_dir);

		m_tspltrans_log_file 			= File.createTempFile(m_root, ".log", root_dir);
		m_store_package_log_file 		= File.createTempFile(m_root, ".log", root_dir);
		
		// Only the command file uses the fixed "cmd_" prefix instead of root.
		m_tspl_cmd_file 				= File.createTempFile("cmd_", ".tspl", root_dir);
	}
	
	/**
	 * Removes five of the six temp files; the post file is not deleted here. File.delete returns
	 * false instead of throwing, and the results are ignored, so a file that is already gone
	 * causes no error.
	 */
	public void delete_tmp_files()
	{
		m_pre_tspl_sas_file.delete();
		
		m_tspl_sas_file.delete();
		m_tspl_cmd_file.delete();
		m_tspltrans_log_file.delete();
		m_store_package_log_file.delete();
		
		//Just in case - ensure these files are removed
		File file_to_delete = new File(m_tspl_sas_file.getParent() + "/Formats.txt");
		file_to_delete.delete();
		file_to_delete = new File(m_tspl_sas_file.getParent() + "/XML.txt");
		file_to_delete.delete();
	}
	
	public File getFile()
	{
		return m_file;
	}
	
	public File get_tspl_sas_file()
	{
		return m_tspl_sas_file;
	}
	
	public File get_post_tspl_sas_file()
	{
		return m_post_tspl_sas_file;
	}
	
	public File get_pre_tspl_sas_file()
	{
		return m_pre_tspl_sas_file;
	}
	
	public File get_tspl_cmd_file()
	{
		return m_tspl_cmd_file;
	}

	public String getRoot()
	{
		return m_root;
	}

	public File get_tspltrans_log_file()
	{
		return m_tspltrans_log_file;
	}
	
	public File get_store_package_log_file()
	{
		return m_store_package_log_file;
	}
	
	/**
	 * Prints the shared directory once, then each file's bare name under its bundle heading. It
	 * writes to standard output, not to a logger.
	 */
	public void print_tmp_file_info()
	{
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.log.txt"));
		System.out.println("\t" + m_tspl_sas_file.getParentFile().getAbsolutePath());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.activity.filename.txt"));
		System.out.println("\t" + m_pre_tspl_sas_file.getName());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.tspl.command.txt"));
		System.out.println("\t" + m_tspl_cmd_file.getName());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.tspl.output.txt"));
		System.out.println("\t" + m_tspl_sas_file.getName());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.tspl.log.txt"));
		System.out.println("\t" + m_tspltrans_log_file.getName());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.packaged.activity.txt"));
		System.out.println("\t" + m_post_tspl_sas_file.getName());
		System.out.println();
		System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.FileManager.activity.store.log.txt"));
		System.out.println("\t" + m_store_package_log_file.getName());
		System.out.println();
	}
}
