/*
 * Creates a folder named after the package on mounted external storage, with image, voice, logs,
 * config and apk subfolders, and hands out their paths. The folder File fields are static and
 * shared by every instance. Only the constructor that takes a context fills them, through
 * makeDirs.
 */
package com.alsano.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The path getters read the static folders directly. Call them only after some FileManager built
 * with a context has created those folders.
 */
public class FileManager {

	private final String TAG = getClass().getSimpleName();

	private static File folderImage;

	private static File folderVoice;

	private static File folderLogs;
	
	private static File folderConfig;
	
	private static File folderApk;
	
	private Context context;

	private boolean isValidFolder;

	public FileManager(){
		
	}

	public FileManager(Context context) {
		this.context = context;
		if (this.context != null) {
			// isValidFolder stays false with the no-argument constructor or a null context.
			isValidFolder = makeDirs();
		}
	}

	/**
	 * Returns true only when storage is mounted and every directory already exists or was created.
	 * It stops at the first failure, so later folder fields keep their earlier values.
	 */
	private boolean makeDirs() {
		boolean isFinished = false;
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String mainPath = Environment.getExternalStorageDirectory()
					.toString();
			mainPath += "/" + context.getPackageName() + "/";

			File file = new File(mainPath);
			// If the package path exists as a plain file and is deleted, this returns false, so a
			// later construction can create the directory.
			if (file.exists()) {
				if (!file.isDirectory()) {
					if (file.delete()) {
						LogSwitch.e(getClass().getSimpleName(),
								"发现错误的路径,已重新创建!");
						return isFinished;
					}
				}
			} else if (!file.exists()) {
				if (!file.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建本地目录失败!");
					return isFinished;
				}
			}
			
			folderImage = new File(mainPath + "image");
			if (!folderImage.exists()) {
				if (!folderImage.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建图片目录失败!");
					return isFinished;
				}
			}

			folderVoice = new File(mainPath + "voice");
			if (!folderVoice.exists()) {
				if (!folderVoice.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建音频目录失败!");
					return isFinished;
				}
			}
			
			folderLogs = new File(mainPath + "logs");
			if (!folderLogs.exists()) {
				if (!folderLogs.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建日志目录失败!");
					return isFinished;
				}
			}
			
			folderConfig = new File(mainPath + "config");
			if (!folderConfig.exists()) {
				if (!folderConfig.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建配置目录失败!");
					return isFinished;
				}
			}
			folderApk = new File(mainPath + "apk");
			if (!folderApk.exists()) {
				if (!folderApk.mkdir()) {
					LogSwitch.e(getClass().getSimpleName(), "创建apk目录失败!");
					return isFinished;
				}
			}
		
			isFinished = true;

		}

		return isFinished;
	}

	public String isValidImageFolder() {
		return folderImage.getPath() + "/";
	}

	/**
	 * Returns crash.txt in the logs folder and creates it empty if it is missing. Returns null
	 * when this instance's folders were not set up or the file cannot be created.
	 */
	public File getFileLogs() {
		String name = "";
		File file = null;
		if (isValidFolder) {
			name = folderLogs.getPath() + "/crash.txt";
			file = new File(name);
			try {
				if (!file.exists() && !file.createNewFile()) {
					file = null;
				}
			} catch (IOException e) {
				file = null;
				LogSwitch.e(TAG, "创建日志文件失败");
			}
		}
		return file;
	}

	/** Deletes the crash log. */
	public void deleteFile() {
		// Uses the static logs folder, so this also works on an instance from the no-argument
		// constructor once another instance has set it.
		if (folderLogs != null && !new File(folderLogs, "crash.txt").delete()) {
			LogSwitch.e(TAG, "删除日志文件失败");
		}
	}
	
	public String getVoiceDirectPath(){
		return folderVoice.getPath();
	}
	
	public String getApkPath(){
		return folderApk.getPath();
	}
}
