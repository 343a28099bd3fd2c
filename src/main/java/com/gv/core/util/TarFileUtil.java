package com.gv.core.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

/**
 * tar压缩
 */
public class TarFileUtil {
	/**
	 * The size of the buffer that each copy loop, for tar entry data and for gzip output, takes for
	 * itself, so calls from several threads share none.
	 */
	private static int BUFFER = 8192;
	
	
	/**
	 * 把一个目录或者文件打成tar包
	 * @param inputFileName 需要打包的文件或目录 e.g. /root/files/ 或 /root/files/xxx.xml
	 * @param targetFileName 打包的后的目标文件 e.g.:target.tar
	 * @param isbasedir 是否包含基准目录 参照Linux命名
	 * @param isdoGz 是否压成.gz文件
	 * @throws IOException
	 */
	public static void  execute(String inputFileName, 
			String targetFileName,
			Boolean isbasedir, Boolean isdoGz) throws IOException{
			File inputFile = new File(inputFileName);
			String base = "";
			if(isbasedir){
				// The base is the last name in the path, e.g. "/root/files/xxx.xml" gives
				// "xxx.xml" and "/root/files/" gives "files".
				base = inputFile.getName();
			}
			// The tar is closed first so the file is complete before compress reads it back. It is
			// closed on a failure too, and that failure is the one thrown.
			try (TarOutputStream out = getTarOutputStream(targetFileName)) {
				tarPack(out,inputFile,base,isbasedir, isdoGz);
			}
			if (isdoGz){
				// The ".tar" suffix rule must match getTarOutputStream's. This writes
				// "<name>.tar.gz" next to the tar and keeps the tar.
				compress(new File(targetFileName.endsWith(".tar") ? targetFileName : targetFileName + ".tar"));
			}		
	}
	
	/**
	 * 打包多个文件
	 * @param inputFileNameList
	 * @param targetFileName
	 * @param isbasedir
	 * @param isdoGz
	 * @throws IOException
	 */
	public static void  execute(List<String> inputFileNameList, 
			String targetFileName,
			Boolean isbasedir, Boolean isdoGz) throws IOException{
			// All inputs go into one archive. Each input gets its own base name.
			try (TarOutputStream out = getTarOutputStream(targetFileName)) {
				for(String inputFileName : inputFileNameList){
					File inputFile = new File(inputFileName);
					String base = "";
					if(isbasedir){
						base = inputFile.getName();
					}
					tarPack(out,inputFile,base,isbasedir, isdoGz);
				}
			}
			if (isdoGz){
				compress(new File(targetFileName.endsWith(".tar") ? targetFileName : targetFileName + ".tar"));
			}
	}
	
	private static void tarPack(TarOutputStream out, File inputFile, String base,Boolean isbasedir, Boolean isdoGz) throws IOException{
		if(inputFile.isDirectory()){
			packFolder(out,inputFile,base,isbasedir, isdoGz);
		}else{
			packFile(out,inputFile,base,isbasedir, isdoGz);
		}
	}
	
	private static  void packFolder(TarOutputStream out, File inputFile, String base,Boolean isbasedir, Boolean isdoGz) throws IOException{
		File[] fileList = inputFile.listFiles();
		// The directory entry is written before its children, named base plus "/". An empty base
		// (no base folder) has no entry of its own. The entry holds no data and is closed at once,
		// since the tar cannot be finished with an entry left open.
		if(base.length() > 0){
			out.putNextEntry(new TarEntry(base + "/"));
			out.closeEntry();
		}
		// With base "files", children become "files/a.xml". An empty base gives bare child names
		// with no leading "/".
		base = (base.length() == 0)?"":base + "/";
		for(File file:fileList){
			tarPack(out,file,base + file.getName(),isbasedir, isdoGz);
		}
	}
	
	private static void packFile(TarOutputStream out, File inputFile, String base,Boolean isbasedir, Boolean isdoGz) throws IOException{
		// An empty base (no base folder) names the entry after the file itself.
		TarEntry tarEntry = new TarEntry(base.length() == 0 ? inputFile.getName() : base);
		// The size goes into the entry header, so it must be set before putNextEntry.
		tarEntry.setSize(inputFile.length());
		// The file is opened before its entry, so an unreadable file leaves no unclosed entry.
		FileInputStream in = null;
		in = new FileInputStream(inputFile);
		out.putNextEntry(tarEntry);
		byte[] B_ARRAY = new byte[BUFFER];
		try {
			int b = 0;
			while ((b = in.read(B_ARRAY, 0, BUFFER)) != -1) {
				out.write(B_ARRAY, 0, b);
			}
		} finally {
			if(in!=null)in.close();
		}
		if(out!=null)out.closeEntry();
	}
	
	 private static void compress(File srcFile)throws IOException  {
         int number = 0;
         // For example, "/tmp/target.tar" gives "/tmp/target.tar.gz".
         File target = new File(srcFile.getAbsolutePath() + ".gz");
         FileInputStream in = null;
         GZIPOutputStream out = null;
         in = new FileInputStream(srcFile);
         FileOutputStream fileOut = null;
         byte[] B_ARRAY = new byte[BUFFER];
         try {
             fileOut = new FileOutputStream(target);
             out = new GZIPOutputStream(fileOut);
            
             while ((number = in.read(B_ARRAY, 0, BUFFER)) != -1) {
                 out.write(B_ARRAY, 0, number);
             }
         } finally {
             if(in!=null)in.close();
             if(out!=null)out.close();
             // Closed already when out is, and closed here when GZIPOutputStream fails to start.
             if(fileOut!=null)fileOut.close();
         }
	 }
	 
	 private static TarOutputStream getTarOutputStream(String targetFileName) throws FileNotFoundException{	 
		 targetFileName = (targetFileName.endsWith(".tar"))?targetFileName:targetFileName+".tar";
		 FileOutputStream fileOutputStream = null;
		 fileOutputStream = new FileOutputStream(targetFileName);
		 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
		 TarOutputStream out = new TarOutputStream(bufferedOutputStream);
		 // Names over 100 characters are stored as GNU
		 // long-name entries instead of failing.
		 out.setLongFileMode(TarOutputStream.LONGFILE_GNU);//设置名字超长时的处理方式
		 return out;
	 }
}
