/*
 * Buffers encoded behaviour records as newline-separated lines, one cache file per event category,
 * and later uploads and empties those files. Records go to a directory on external storage when a
 * card is mounted, otherwise to the app files directory. saveOffline picks the medium, and the
 * save methods pick the file from the event category, halving an oversized file before appending.
 * sendOfflineData checks the network type against the send policy, reads and truncates all seven
 * files, and posts each non-empty batch on its own thread. Static fields hold the detected storage
 * roots and flags; initStorage fills them and needs staticContext set first.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.stonesun.android.MAgent;
import com.stonesun.android.handle.ConfigHandle;
import com.stonesun.android.tools.AndroidUtils;

import app.callback.Marker;
import app.event.BehaviorEvent;
import app.task.HttpPostGzipTask;
import app.transport.DebugLog;
import app.transport.LogEncoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * 统计事件的本地离线缓存，满足网络条件时批量发送。
 *
 * 缓存数据的方式为：
 *  1、先判断是否有SDCard可读写，如果有，直接保存在SDCard中
 *  2、在没有SDCard的情况下，判断手机内存是否可以读写，如果可以则保存在手机内存中
 */
public class OfflineDataStore implements Marker {

	/***
	 * 是否已经写过数据
	 */
	public static boolean dataWritten = false;

	/***
	 * 所有配置项读取类
	 */
	public ConfigHandle config = null;

	/***
	 * 当前上下文
	 */
	public Context context = null;

	/***
	 * sdcard路径
	 */
	public static String sdRootDir = "";

	/**
	 * Directory under the SD card root where every category file lives. It is built in the
	 * constructor, and rebuilt for the shared instance whenever initStorage finds a mounted card,
	 * from sdRootDir plus the OFFLINE_SDCARD_DIR setting, and always ends with a
	 * separator so file names can be appended directly.
	 */
	public String cacheDir = "";

	/***
	 * 手机存储空间路径
	 */
	public static String phoneRootDir = "";

	/***
	 * sdcard内存是否支持读写
	 */
	public static boolean sdCardMounted = false;

	/***
	 * 手机存储空间是否支持读写
	 */
	public static boolean phoneRootOk = false;

	/**
	 * 最大的缓存空间，单位字节(B)，默认5M
	 */
	public long maxCacheBytes = 0;

	/**
	 * Holds the text of the most recent phone-file read that found at least one byte; it is shared
	 * by all instances and is not cleared when that file is later truncated.
	 */
	public static String lastReadContent = null;

	/*** 单例 ***/
	public static OfflineDataStore instance = null;

	/**
	 * When true, the first send branch also accepts a network that matches the send policy, not
	 * only Wi-Fi, and that branch resets it to false; nothing in this class sets it to true.
	 */
	public static boolean sendPending = false;

	/**
	 * Context used by the static getFilesDirPath; the constructor assigns it, so static storage
	 * detection of the phone directory works only after an instance has been built.
	 */
	public static Context staticContext = null;

	/**
	 * Creates the shared instance on the first call and returns it afterwards, ignoring the
	 * context passed on later calls. The field is assigned only after the constructor returns, so
	 * during that first construction refreshCacheDir still sees null.
	 */
	public static OfflineDataStore getInstance(Context c) {
		if (instance == null) {
			instance = new OfflineDataStore(c);
		}
		return instance;
	}


	/**
	 * Order matters here: config is read first because configuredCacheDir uses it, staticContext
	 * is set before initStorage, and initStorage runs before cacheDir is built so that sdRootDir
	 * is already filled in.
	 */
	public OfflineDataStore(Context c) {
		super();
		this.context = c;

		/*** 读取配置 ***/
		this.config = ConfigHandle.getInstance(c);

		// staticContext must be set before initStorage runs, because initStorage reaches
		// getFilesDirPath, which reads staticContext.
		staticContext = c;

		// During the first getInstance call the refreshCacheDir step inside finds no shared
		// instance yet, so the next statement builds cacheDir for this object itself.
		initStorage();

		this.cacheDir = configuredCacheDir();

		// The setting is in megabytes and may be fractional: "2.5" gives 2.5 × 1024 × 1024 =
		// 2621440 bytes, and the cast to long drops any fraction of a byte.
		String maxCacheMb = config.getCfgByKey("maxcachemb");
		try {
			double maxMb = Double.parseDouble(maxCacheMb);
			maxCacheBytes = (long) (maxMb * 1024 * 1024);
		} catch (Throwable ex) {
			// A missing or non-numeric value makes parseDouble throw (null gives a
			// NullPointerException, other text a NumberFormatException), and the limit falls back
			// to 5 × 1024 × 1024 = 5242880 bytes.
			DebugLog.logError("max offline len parse error, set default 5MB", ex);
			maxCacheBytes = 5242880L;
		}
	}

	/**
	 * The flag is raised after every save attempt, successful or not, and lowered by each
	 * completed pass through either send branch; this getter reads it without taking the class
	 * lock.
	 */
	public static boolean getDataWritten() {
		return dataWritten;
	}

	/**
	 * Being a static synchronized method, it locks on the class object, not on any instance.
	 */
	public static synchronized void setDataWritten(boolean dataWritten) {
		OfflineDataStore.dataWritten = dataWritten;
	}

	/**
	 * Returns the whole postdata.bin under cacheDir as UTF-8 text, creating cacheDir first if it
	 * is missing, or returns "" when the file is absent or reading fails. With cleanAfterRead the
	 * file is emptied in the finally blocks after the stream is closed, so the text returned is
	 * captured before the truncation.
	 */
	public final String readPostData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "postdata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				// The buffer is sized by available() and filled by a single read call; a zero-byte
				// file decodes to an empty string, which the callers treat as nothing to send.
				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				// Returning from inside try still runs the finally blocks below, so the truncation
				// happens after this value has been computed.
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					// Opening a FileWriter with append false cuts the file to zero bytes; nothing
					// is written, the flush and close only finish that truncation. It runs only
					// when the file existed and was opened, since fis is null otherwise.
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				// fis is still non-null here only when close threw before fis was cleared, so in
				// that case the truncation is attempted again from this block.
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		// Reached when the file does not exist or when an exception was logged in the read.
		return "";
	}

	/**
	 * Reads and empties the post cache from the medium saveOffline would pick and splits it into
	 * lines, returning null when nothing was read. The phone branch here does not check that
	 * phoneRootDir is non-empty, unlike saveOffline.
	 */
	public final synchronized String[] readPostLogs() {

		String jsonStr = "";
		// The card root must be non-null, non-empty and not the text "null" in any letter case;
		// otherwise the phone store is tried.
		if (this.sdCardMounted && this.sdRootDir != null && sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			jsonStr  = readPostData(true);

		} else if (this.phoneRootOk && this.context != null) {
			jsonStr  = readPhonePostData(true);
		}
		DebugLog.log("offline.read:" + jsonStr + ",issdok:" + this.sdCardMounted
				+ ",isphoneroot:" + this.phoneRootOk + ",sdroot:" + this.sdRootDir);


		if (jsonStr != null && jsonStr.length() > 0) {

			// String.split drops trailing empty strings, so "a\nb\n" gives two lines, and text
			// made only of newlines, such as "\n\n", gives none.
			String[] lines = jsonStr.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {

				// Both branches add the line, so every split element, including empty lines in the
				// middle, ends up in the result.
				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			// Covers the all-newline case above, returning null rather than an empty array.
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];

			lineList.toArray(ret);

			return ret;

		}
		return null;
	}

	/**
	 * Same read-then-optionally-truncate procedure as readPostData, applied to aclkdata.bin, the
	 * file saveToSdCard uses for the Recomm_cli category.
	 */
	public final String readClickData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "aclkdata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}

	/**
	 * Click-category counterpart of readPostLogs: same medium choice and line split, and null when
	 * nothing was read.
	 */
	public final synchronized String[] readClickLogs() {
		
		String jsonStr = "";
		if (this.sdCardMounted && this.sdRootDir != null && sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			jsonStr  = readClickData(true);


		} else if (this.phoneRootOk && this.context != null) {
			jsonStr = readPhoneClickData(true);
		}
		DebugLog.log("offline.read:" + jsonStr + ",issdok:" + this.sdCardMounted
				+ ",isphoneroot:" + this.phoneRootOk + ",sdroot:" + this.sdRootDir);


		if (jsonStr != null && jsonStr.length() > 0) {

			String[] lines = jsonStr.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {

				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];

			lineList.toArray(ret);

			return ret;

		}
		return null;
	}
	/**
	 * Same procedure as readPostData for marketdata.bin, the file that receives Marketing events.
	 */
	public final String readMarketData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "marketdata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}
	/**
	 * Same procedure as readPostData for nlikedata.bin, the file that receives Recomm_like events.
	 */
	public final String readLikeData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "nlikedata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}
	/**
	 * Same procedure as readPostData for ncommentdata.bin, the file that receives Recomm_comment
	 * events.
	 */
	public final String readCommentData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "ncommentdata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}
	/**
	 * Same procedure as readPostData for npushdata.bin, the file that receives Recomm_push events.
	 */
	public final String readPushData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "npushdata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}
	/**
	 * Same procedure as readPostData for nsharedata.bin, the file that receives Recomm_share
	 * events.
	 */
	public final String readShareData(boolean cleanAfterRead) {
		DebugLog.log("cleanAfterRead=" + cleanAfterRead);
		PrintWriter pw = null;
		FileInputStream fis = null;
		File offlineFile = null;
		try {
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			offlineFile = new File(cacheDir + "nsharedata.bin");

			if (offlineFile.exists()) {
				fis = new FileInputStream(offlineFile);

				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				return EncodingUtils.getString(bytes, "UTF-8");

			}

		} catch (Throwable ex) {
			DebugLog.logError("读取SDCard中的内容时发生异常1", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {

							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
							}
						}

					}
				}
			} catch (Throwable ex) {
				DebugLog.logError("读取SDCard中的内容时发生异常2", ex);
			} finally {
				if (fis != null) {
					fis = null;
					if (cleanAfterRead && offlineFile != null) {
						try {
							pw = new PrintWriter(new FileWriter(offlineFile,
									false));
							pw.flush();
						} catch (Throwable ex) {
							DebugLog.logError(
									"读取SDCard中的内容时发生异常3", ex);
						} finally {
							if (pw != null) {
								pw.close();
								pw = null;
							}
						}

					}
				}
			}
		}
		return "";
	}
	/**
	 * Market-category counterpart of readPostLogs, reading marketdata.bin from whichever medium is
	 * available and returning its lines or null.
	 */
	public final synchronized String[] readMarketLogs() {
		
		String jsonStr = "";
		if (sdCardMounted && sdRootDir != null && sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			jsonStr  = readMarketData(true);
			
			
		} else if (phoneRootOk && context != null) {
			jsonStr = readPhoneMarketData(true);
		}
		DebugLog.log("offline.read:" + jsonStr + ",issdok:" + sdCardMounted
				+ ",isphoneroot:" + phoneRootOk + ",sdroot:" + sdRootDir);
		
		
		if (jsonStr != null && jsonStr.length() > 0) {
			
			String[] lines = jsonStr.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {
				
				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];
			
			lineList.toArray(ret);
			
			return ret;
			
		}
		return null;
	}

	/**
	 * Appends one encoded record as a line to the category file under cacheDir and returns true.
	 * On any failure it logs, re-runs initStorage so later saves re-check the media, and returns
	 * false. Before appending, an existing file over maxCacheBytes, or a card whose reported free
	 * space is at most 0.1, is cut down to its newer half.
	 */
	public final boolean saveToSdCard(String data, BehaviorEvent event) {
		BufferedWriter buff = null;

		try {
			// 构造文件对象
			File fileDir = new File(cacheDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			File file = null;
			// Category-to-file mapping shared with saveToPhone and the read methods: Recomm_cli,
			// Marketing, Recomm_share, Recomm_push, Recomm_comment and Recomm_like each have their
			// own file, and a null event or any other category goes to postdata.bin. Matching is
			// exact and case-sensitive.
			if (event != null && "Recomm_cli".equals(event.getCategory())) {
				file = new File(cacheDir + "aclkdata.bin");
			} else if (event != null && "Marketing".equals(event.getCategory())) {
				file = new File(cacheDir + "marketdata.bin");
			} else if (event != null && "Recomm_share".equals(event.getCategory())) {
				file = new File(cacheDir + "nsharedata.bin");
			} else if (event != null && "Recomm_push".equals(event.getCategory())) {
				file = new File(cacheDir + "npushdata.bin");
			} else if (event != null && "Recomm_comment".equals(event.getCategory())) {
				file = new File(cacheDir + "ncommentdata.bin");
			} else if (event != null && "Recomm_like".equals(event.getCategory())) {
				file = new File(cacheDir + "nlikedata.bin");
			} else {
				file = new File(cacheDir + "postdata.bin");
			}
			List<String> existingCacheLines = new ArrayList<String>();
			// This value is compared with 0.1 below, in whatever unit AndroidUtils reports it.
			float freeSDCardMemory = AndroidUtils.getSDCardAvailMemory();

			DebugLog.log("file=" + file);
			DebugLog.log("freeSDCardMemory=" + freeSDCardMemory);

			DebugLog.log("缓存在SD卡上的文件大小:" + file.length() / (1024.0 * 1024.0)
					+ "m" + ", 限制大小:" + maxCacheBytes / (1024.0 * 1024.0) + "m");

			// The check uses the size before this record is added, so a file can grow past
			// maxCacheBytes by the new line until the next save trims it.
			if (file.exists()
					&& (file.length() > this.maxCacheBytes || freeSDCardMemory <= 0.1)) {
				// 文件大小超过限制或可用空间不足时，只保留后一半的缓存数据
				DebugLog.log("_saveLine2SDCardStorage文件大小超标，需要减半");
				// readAndClearFile returns the old content and leaves the file empty, so the
				// append below rebuilds the file from the kept lines.
				String existingCache = readAndClearFile(file);

				if (existingCache != null && existingCache.length() > 0) {
					String[] lines = existingCache.split("\n");
					// Keeps lines from index length/2 to the end, the later-written half: 5 lines
					// start at index 2 and keep 3, 4 lines keep 2, and a single line starts at
					// index 0 and is kept. Kept lines are trimmed and blank ones dropped.
					for (int i = lines.length / 2; i < lines.length; i++) {
						String sline = lines[i];
						if (sline != null) {
							sline = sline.trim();
							if (sline.length() > 0) {
								existingCacheLines.add(sline);
							}
						}
					}
				}
			} 
			// Append mode: after a halving the file is empty, so the kept lines come first and the
			// new record follows; without halving the record goes after the existing content.
			buff = new BufferedWriter(new FileWriter(file, true));

			if (existingCacheLines.size() > 0) {
				for (String s : existingCacheLines) {
					buff.write(s + "\n");
				}

			}

			// Each record is one line ending in \n, which is the separator the read methods split
			// on.
			buff.write(LogEncoder.encode(data) + "\n");
			buff.flush();
			return true;
		} catch (Throwable ex) {
			DebugLog.logError("写离线文件失败", ex);
			// Storage is re-detected after a failed write, which can move later saves to the phone
			// store or stop them altogether.
			initStorage();
			return false;
		} finally {
			if (buff != null) {
				try {
					buff.close();
					buff = null;
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}
			// Runs even when the write failed, so the flag records that a save was attempted, not
			// that it succeeded.
			OfflineDataStore.setDataWritten(true);
		}
	}
	/**
	 * Uses the card when it is mounted with a usable root, else the phone store when phoneRootOk,
	 * a context and a non-empty phoneRootDir are all present. Otherwise it returns false without
	 * writing and without touching dataWritten. It is synchronized on this instance, as are the
	 * read*Logs methods, so a save and a read through the same instance do not interleave.
	 */
	public synchronized boolean saveOffline(String data, BehaviorEvent event) {
		DebugLog.log("offline.save:" + data + ",issdok:" + sdCardMounted + ",isphoneroot:"
				+ phoneRootOk + ",sdroot:" + sdRootDir + ",phoneRoot:" + phoneRootDir);

		if (sdCardMounted && sdRootDir != null && sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			DebugLog.log("write sdcard");
			return saveToSdCard(data, event);
		} else if (phoneRootOk && context != null && phoneRootDir.length() > 0) {
			DebugLog.log("write phone storage");
			return saveToPhone(data, event);
		} else {
			return false;
		}
	}
	
	/**
	 * Sends only when zip is true; otherwise the call does nothing and cached data waits for a
	 * later call.
	 */
	public void sendZipIfNeeded(String sendPolicy, boolean zip, BehaviorEvent event) {
		DebugLog.log("needZip=" + zip);

		if (zip) {
			DebugLog.log("------------------------_sendOfflineDataZip");
			sendOfflineData(sendPolicy, event);
		}
	}
	/**
	 * Decides from the network type and send policy whether to upload, then reads and empties all
	 * seven category files and starts one background POST per category that has data. netInfo must
	 * be non-null, and sendPolicy must be non-null unless the network is Wi-Fi, because equals is
	 * called on both.
	 */
	public final void sendOfflineData(String sendPolicy, BehaviorEvent event) {
		DebugLog.log("-----------------netAllowed checking");
		String netInfo = AndroidUtils.getNettype(this.context);
		DebugLog.log("-----------------netInfo=" + netInfo
				+ ",netAllowed=" + sendPolicy);
		DebugLog.log("-----------------netInfo=" + config
				.getCfgByKey("sendPolicy"));
		// A CHECKING result stops here and leaves every cache file untouched.
		if (netInfo
				.equals("CHECKING")) {

			DebugLog.log("-----------------NET_NULL,return.");
			return;
		} else if (netInfo
				.equals("WIFI")
				|| (sendPending)
				&& (sendPolicy.equals("ALL")
				&& (netInfo.equals("2G") || netInfo
				.equals("3G")
				|| netInfo.equals("4G") || netInfo
				.equals("WIFI")) || sendPolicy.equals("WIFI")
				&& netInfo.equals("WIFI"))) {
			// The condition above groups as WIFI || (sendPending && (policy ALL on 2G, 3G, 4G or
			// WIFI || policy WIFI on WIFI)), since && binds tighter than ||; Wi-Fi alone always
			// qualifies. Taking this branch clears sendPending.
			sendPending = false;
			DebugLog.log("-----------------1-netAllowed!");
			// All seven files are read before any post starts, and each read empties its file, so
			// the cache is cleared before any upload completes; this method does not restore the
			// lines if a post fails.
			String[] postLogs = readPostLogs();
			String[] clickLogs = readClickLogs();
			String[] marketLogs = readMarketLogs();
			String[] shareLogs = readShareLogs();
			String[] pushLogs = readPushLogs();
			String[] commentLogs = readCommentLogs();
			String[] likeLogs = readLikeLogs();
			// readPostLogs returns null when there is no data, which skips the post and lowers
			// dataWritten.
			if (postLogs != null && !postLogs.equals("null")
					&& postLogs.length >= 1) {
				// Each request adds the current time in milliseconds as the tm parameter, so two
				// sends of the same batch use different URLs.
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/m?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < postLogs.length; i++) {
					String sline = postLogs[i];
					DebugLog.log("b:::" + sline);
					// Lines of five characters or fewer are skipped: "abcde" is dropped and
					// "abcdef" is sent. If every line is that short, the post still goes out with
					// an empty body.
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to log"
						+ LogEncoder.encodeForLog(param));
				// Each category gets its own thread, started without waiting, so this method
				// returns before any upload finishes and the posts run in no fixed order.
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				// Every else branch lowers dataWritten, and the market block lowers it on both of
				// its paths, so the flag is false whenever either send branch runs to its end.
				setDataWritten(false);
				DebugLog.log("1-send nothing");
			}
			// Click batch: same build-and-post steps as the post batch, sent to the click path.
			if (clickLogs != null
					&& !clickLogs.equals("null")
					&& clickLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/aclk?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < clickLogs.length; i++) {
					String sline = clickLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to click"
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1-send recomm_log  nothing");
			}
			// Share batch, built and posted the same way as the others to its own path.
			if (shareLogs != null
					&& !shareLogs.equals("null")
					&& shareLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/ashare?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < shareLogs.length; i++) {
					String sline = shareLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to rshare_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1-send rshare_log  nothing");
			}
			// Push batch, built and posted the same way as the others to its own path.
			if (pushLogs != null
					&& !pushLogs.equals("null")
					&& pushLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/apush?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < pushLogs.length; i++) {
					String sline = pushLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to rpush_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1-send rpush_log  nothing");
			}
			// Comment batch, built and posted the same way as the others to its own path.
			if (commentLogs != null
					&& !commentLogs.equals("null")
					&& commentLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/acomment?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < commentLogs.length; i++) {
					String sline = commentLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to rcomment_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1-send rcomment_log  nothing");
			}
			// Like batch, built and posted the same way as the others to its own path.
			if (likeLogs != null
					&& !likeLogs.equals("null")
					&& likeLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/afav?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < likeLogs.length; i++) {
					String sline = likeLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to rlike_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1-send rlike_log  nothing");
			}
			// Market batch, handled last and sent under a different path prefix from the other six
			// categories.
			if (marketLogs != null
					&& !marketLogs.equals("null")
					&& marketLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/lbm/m?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < marketLogs.length; i++) {
					String sline = marketLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to market_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();
				setDataWritten(false);
				DebugLog.log("_sendOfflineDataZip, 满足发送条件,发送...");
			} else {
				setDataWritten(false);
				DebugLog.log("send market_log  nothing");
			}
		} else if (netInfo.equals("WIFI")
				|| (sendPolicy.equals("ALL")
				&& (netInfo.equals("2G")
				|| netInfo.equals("3G")
				|| netInfo.equals("4G") || netInfo
				.equals("WIFI")) || sendPolicy.equals("WIFI")
				&& netInfo.equals("WIFI"))) {
			// Reached only when the first condition failed. Since Wi-Fi always satisfies the
			// first, this one in practice means sendPending is false with policy ALL on 2G, 3G or
			// 4G. For example, 3G with ALL sends here, while 3G with WIFI falls through to the
			// final else. sendPending is left unchanged.
			DebugLog.log("-----------------netAllowed!");
			// Same reads, truncations and posts as the branch above; only the log output differs.
			String[] postLogs = readPostLogs();// post
			String[] clickLogs = readClickLogs();// 点击
			String[] marketLogs = readMarketLogs();
			String[] shareLogs = readShareLogs();
			String[] pushLogs = readPushLogs();
			String[] commentLogs = readCommentLogs();
			String[] likeLogs = readLikeLogs();
			if (postLogs != null && !postLogs.equals("null")
					&& postLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/m?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to url" + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < postLogs.length; i++) {
					String sline = postLogs[i];
					// In this branch a line is logged only after it passes the length check.
					if (sline.length() > 5) {
						DebugLog.log("b:::" + sline);
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("RootUrl1:::" + MAgent.getBehsRootUrl(this.context));
				DebugLog.log("URL::::::" + url);
				DebugLog.log("MESSAGE::::::" + LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();
			} else {
				setDataWritten(false);
				DebugLog.log("1 send nothing");
			}
			if (clickLogs != null
					&& !clickLogs.equals("null")
					&& clickLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/aclk?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < clickLogs.length; i++) {
					String sline = clickLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("MESSAGE to  cli "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("1 send recomm_log  nothing");
			}
			if (shareLogs != null
					&& !shareLogs.equals("null")
					&& shareLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/ashare?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < shareLogs.length; i++) {
					String sline = shareLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("MESSAGE to  rshare_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("send rshare_log  nothing");
			}
			if (pushLogs != null
					&& !pushLogs.equals("null")
					&& pushLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/apush?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < pushLogs.length; i++) {
					String sline = pushLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("MESSAGE to  rpush_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("send rpush_log  nothing");
			}
			if (commentLogs != null
					&& !commentLogs.equals("null")
					&& commentLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/acomment?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < commentLogs.length; i++) {
					String sline = commentLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("MESSAGE to  rcomment_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("send rcomment_log  nothing");
			}
			if (likeLogs != null
					&& !likeLogs.equals("null")
					&& likeLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/rcv/afav?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < likeLogs.length; i++) {
					String sline = likeLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("MESSAGE to  rlike_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();

			} else {
				setDataWritten(false);
				DebugLog.log("send rlike_log  nothing");
			}
			if (marketLogs != null
					&& !marketLogs.equals("null")
					&& marketLogs.length >= 1) {
				String url = MAgent.getBehsRootUrl(
						this.context)
						+ "/lbm/m?tm="
						+ System.currentTimeMillis();
				DebugLog.log("send preparing to " + url);
				StringBuilder paramBuilder = new StringBuilder();
				for (int i = 0; i < marketLogs.length; i++) {
					String sline = marketLogs[i];
					DebugLog.log("b2:::" + sline);
					if (sline.length() > 5) {
						paramBuilder.append(sline + "\n");
					}

				}
				String param = paramBuilder.toString();
				DebugLog.log("send to market_log = "
						+ LogEncoder.encodeForLog(param));
				new Thread(new HttpPostGzipTask(url, param, "UTF-8"))
						.start();
				setDataWritten(false);
				DebugLog.log("_sendOfflineDataZip, 满足发送条件,发送...");
			} else {
				setDataWritten(false);
				DebugLog.log("send market_log  nothing");
			}
		} else {
			// Neither condition matched, so the cache files keep their data and dataWritten is
			// left as it was.
			DebugLog.log("_sendOfflineDataZip, 不满足发送条件");
		}

	}
	/**
	 * Reads postdata.bin from phoneRootDir through readPhoneFile, which already turns a missing
	 * file or an error into "". With cleanAfterRead the finally block truncates the file even when
	 * it did not exist, and a non-append FileWriter then creates it empty.
	 */
	public String readPhonePostData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */

		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("postdata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					// Opened in non-append mode only to truncate; the path is plain string
					// concatenation and relies on phoneRootDir ending with a separator, which
					// initStorage ensures.
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "postdata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readClickData for aclkdata.bin, with the same truncate-in-finally
	 * behaviour as readPhonePostData.
	 */
	public String readPhoneClickData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("aclkdata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "aclkdata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readMarketData for marketdata.bin, truncating it in finally when
	 * asked.
	 */
	public String readPhoneMarketData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("marketdata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "marketdata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readLikeData for nlikedata.bin, truncating it in finally when
	 * asked.
	 */
	public String readPhoneLikeData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("nlikedata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "nlikedata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readCommentData for ncommentdata.bin, truncating it in finally
	 * when asked.
	 */
	public String readPhoneCommentData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("ncommentdata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "ncommentdata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readShareData for nsharedata.bin, truncating it in finally when
	 * asked.
	 */
	public String readPhoneShareData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("nsharedata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "nsharedata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Phone-store counterpart of readPushData for npushdata.bin, truncating it in finally when
	 * asked.
	 */
	public String readPhonePushData(boolean cleanAfterRead) {
		/**
		 * 在手机存储内容中读取
		 *
		 * */
		
		PrintWriter pw = null;
		String offlineData = "";
		try {
			offlineData = readPhoneFile("npushdata.bin");
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常1", ex);
		} finally {
			if (cleanAfterRead) {
				try {
					pw = new PrintWriter(new FileWriter(
							phoneRootDir + "npushdata.bin", false));
					pw.flush();
				} catch (Throwable ex) {
					DebugLog.logError(
							"读取手机存储中的内容时发生异常2", ex);
				} finally {
					if (pw != null) {
						pw.close();
					}
				}
			}
		}
		return offlineData;
	}
	/**
	 * Returns the named file under phoneRootDir as text, or "" when it is absent, reports no
	 * available bytes, or throws; the stream is closed in finally on every path that opened it.
	 */
	public final String readPhoneFile(String fileName) {
		FileInputStream fis = null;
		try {
			File f = new File(phoneRootDir + fileName);

			if (f.exists()) {
				fis = new FileInputStream(f);

				// A zero-byte file returns here before any buffer is allocated.
				int available = fis.available();
				if (available < 1) {
					return "";
				}
				
				byte[] bytes = new byte[available];
				fis.read(bytes);
				
				// Decoded with the platform default charset, whereas the card readers and
				// readAndClearFile decode explicitly as UTF-8.
				lastReadContent = new String(bytes);

				if (lastReadContent != null && !lastReadContent.equals("")) {
					return lastReadContent;
				} else {
					return "";
				}
			} else {
				return "";
			}
		} catch (Throwable ex) {
			DebugLog.logError("读取手机存储中的内容时发生异常", ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Phone-store twin of saveToSdCard, with the same file mapping and halving rule, based on
	 * phoneRootDir. The size check sits in its own try, so a failure while checking or halving is
	 * printed and the record is still appended. The outer catch re-runs initStorage and returns
	 * false without logging.
	 */
	@SuppressLint("WorldWriteableFiles")
	public final boolean saveToPhone(String data, BehaviorEvent event) {
		BufferedWriter buff = null;
		try {
			// 构造文件对象
			File fileDir = new File(phoneRootDir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			File file = null;
			if (event != null && "Recomm_cli".equals(event.getCategory())) {
				file = new File(phoneRootDir + "aclkdata.bin");
			} else if (event != null && "Marketing".equals(event.getCategory())) {
				file = new File(phoneRootDir + "marketdata.bin");
			} else if (event != null && "Recomm_share".equals(event.getCategory())) {
				file = new File(phoneRootDir + "nsharedata.bin");
			} else if (event != null && "Recomm_push".equals(event.getCategory())) {
				file = new File(phoneRootDir + "npushdata.bin");
			} else if (event != null && "Recomm_comment".equals(event.getCategory())) {
				file = new File(phoneRootDir + "ncommentdata.bin");
			} else if (event != null && "Recomm_like".equals(event.getCategory())) {
				file = new File(phoneRootDir + "nlikedata.bin");
			} else {
				file = new File(phoneRootDir + "postdata.bin");
			}

			List<String> existingCacheLines = new ArrayList<String>();

			// 检查大小失败时仍继续写入
			try {
				float freePhoneMemory = AndroidUtils.getPhoneAvailMemory();

				DebugLog.log("缓存在手机存储上的文件大小:" + file.length() / (1024.0 * 1024.0)
						+ "m" + ", 限制大小:" + maxCacheBytes / (1024.0 * 1024.0) + "m");
				// Same trigger as the card path: an existing file over maxCacheBytes, or reported
				// free phone memory at or below 0.1.
				if (file.exists()
						&& (file.length() > this.maxCacheBytes || freePhoneMemory <= 0.1)) { // 文件大小超过限制或可用空间不足时，只保留后一半的缓存数据
					DebugLog.log("_saveLine2PhoneStorage文件大小超标，需要减半");
					String existingCache = readAndClearFile(file);

					if (existingCache != null && existingCache.length() > 0) {
						String[] lines = existingCache.split("\n");
						// Keeps the later half, as in saveToSdCard: with 6 lines it keeps indexes
						// 3 to 5.
						for (int i = lines.length / 2; i < lines.length; i++) {
							String sline = lines[i];
							if (sline != null) {
								sline = sline.trim();
								if (sline.length() > 0) {
									existingCacheLines.add(sline);
								}
							}
						}
					}

				}
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
			// Opened in append mode; after a halving the file was emptied, so the kept lines plus
			// the new record make up the whole file.
			buff = new BufferedWriter(new FileWriter(file, true));

			if (existingCacheLines.size() > 0) {
				for (String s : existingCacheLines) {
					buff.write(s + "\n");
				}

			}

			buff.write(LogEncoder.encode(data) + "\n");
			buff.flush();
			return true;
		} catch (Throwable ex) {
			initStorage();
			return false;
		} finally {
			if (buff != null) {
				try {
					buff.close();
					buff = null;
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}
			// Set after every attempt, successful or not, as in saveToSdCard.
			OfflineDataStore.setDataWritten(true);
		}
	}

	/**
	 * Returns the whole file as UTF-8 text and then empties it. The truncation sits in finally, so
	 * it also runs when the read throws, but not when close throws first. A missing file makes the
	 * FileInputStream constructor throw before either step.
	 */
	private static String readAndClearFile(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			byte[] bytes = new byte[fis.available()];
			fis.read(bytes);
			return EncodingUtils.getString(bytes, "UTF-8");
		} finally {
			fis.close();
			new FileWriter(file, false).close();
		}
	}

	/**
	 * Rebuilds cacheDir only on the getInstance singleton. Instances made directly with new keep
	 * the path from their own constructor, and while the first instance is being built the field
	 * is still null, so nothing happens.
	 */
	private static void refreshCacheDir() {
		if (instance != null && instance.config != null) {
			instance.cacheDir = instance.configuredCacheDir();
		}
	}

	/**
	 * Joins sdRootDir and the OFFLINE_SDCARD_DIR setting, adding a separator when the setting
	 * lacks one: root "/sd/" and setting "logs" give "/sd/logs/". When no card has been detected,
	 * sdRootDir is still "" and the result is the setting as a relative path.
	 */
	private String configuredCacheDir() {
		// getCfgByKey must return a non-null value here. A null would throw from endsWith, and in
		// the constructor abort construction.
		String remoteSdCacheDir = config.getCfgByKey("OFFLINE_SDCARD_DIR");

		if (!remoteSdCacheDir.endsWith(File.separator)) {
			remoteSdCacheDir += File.separator;
		}
		// sdRootDir already ends with a separator once initStorage has set it, so no separator is
		// added between the two parts.
		return sdRootDir + remoteSdCacheDir;
	}

	/**
	 * 返回内存中app文件存储路径
	 *
	 * /data/data/[应用程序包名]/files
	 */
	public static String getFilesDirPath() {
		// Requires staticContext to have been set by the constructor. A null staticContext throws here.
		return	staticContext.getFilesDir().getPath();
	}

	/**
	 *
	 * 获取sd卡存储路径
	 */
	public static String getExternalStoragePath() {
		// Path of the primary external storage directory as the platform reports it; initStorage
		// trims it and adds a trailing separator.
		return	Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * True only for the exact state "mounted"; any other state, including read-only mounting, and
	 * any exception give false.
	 */
	public static boolean isSdCardMounted() {
		try {
			return Environment.getExternalStorageState().equals(
					"mounted");
		} catch (Throwable ex) {
			DebugLog.logError("判断SDCard时异常", ex);
			return false;
		}
	}
	/**
	 * Detects both media independently and stores the results in the static fields; each block has
	 * its own catch, so a failure in one leaves the other's result in place. When the card is not
	 * mounted, sdRootDir keeps its earlier value and only the flag changes; phoneRootDir is
	 * likewise kept when phoneRootOk is false. It is called by the constructor and after each
	 * failed save.
	 */
	public static void initStorage() {
		try {
			sdCardMounted = isSdCardMounted();
			if (sdCardMounted) {
				sdRootDir = getExternalStoragePath();
				if (sdRootDir != null) {
					// Trimmed and given a trailing separator so file names can be appended
					// directly, for example "/sd" becomes "/sd/".
					sdRootDir = sdRootDir.trim();
					if (!sdRootDir.endsWith(File.separator)) {
						sdRootDir += File.separator;
					}
				} else {
					sdRootDir = "";
				}
				// Keeps the shared instance's cacheDir in step with a root that may have changed
				// since it was built.
				refreshCacheDir();
			}
		} catch (Throwable ex) {
			// Any failure during card detection marks the card as unavailable.
			sdCardMounted = false;
			DebugLog.logError("检查 sd卡是否mount失败", ex);
		}

		try {
			// The phone store is used only when AndroidUtils.isRootSystem() returns true, and its
			// files then go under the directory from getFilesDirPath.
			phoneRootOk = AndroidUtils.isRootSystem();
			if (phoneRootOk ) {
				phoneRootDir = getFilesDirPath();
				if (phoneRootDir != null) {
					phoneRootDir = phoneRootDir.trim();
					if (!phoneRootDir.endsWith(File.separator)) {
						phoneRootDir += File.separator;
					}
				} else {
					phoneRootDir = "";
				}
			}
		} catch (Exception ex) {
			// This catch covers Exception only, so an Error raised in this block, unlike one in
			// the card block, reaches the caller.
			phoneRootOk = false;
			DebugLog.logError("检查手机是否root失败", ex);
		}

		DebugLog.log("SD卡存储支持：" + sdCardMounted
				+ "手机内存支持：" + phoneRootOk + ",sdcard root:"
				+ sdRootDir + ",phoneRoot root:"
				+ phoneRootDir);
	}

	/**
	 * Like-category counterpart of readPostLogs, returning the lines of nlikedata.bin from the
	 * chosen medium, or null when nothing was read.
	 */
	public final synchronized String[] readLikeLogs() {
		
		String jsonStr = "";
		if (this.sdCardMounted && this.sdRootDir != null && this.sdRootDir.length() > 0 && !this.sdRootDir.equalsIgnoreCase("null")) {
			jsonStr  = readLikeData(true);
			
			
		} else if (phoneRootOk && this.context != null) {
			jsonStr = readPhoneLikeData(true);
		}
		DebugLog.log("comment like offline.read:" + jsonStr + ",issdok:" + this.sdCardMounted
				+ ",isphoneroot:" + this.phoneRootOk + ",sdroot:" + this.sdRootDir);
		
		
		if (jsonStr != null && jsonStr.length() > 0) {
			
			String[] lines = jsonStr.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {
				
				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];
			
			lineList.toArray(ret);
			
			return ret;
			
		}
		return null;
	}
	/**
	 * Comment-category counterpart of readPostLogs, returning the lines of ncommentdata.bin from
	 * the chosen medium, or null when nothing was read.
	 */
	public final synchronized String[] readCommentLogs() {
		
		String jsonStr = "";
		if (this.sdCardMounted && this.sdRootDir != null && this.sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			jsonStr  = readCommentData(true);
			
			
		} else if (phoneRootOk && this.context != null) {
			jsonStr = readPhoneCommentData(true);
		}
		DebugLog.log("comment offline.read:" + jsonStr + ",issdok:" + this.sdCardMounted
				+ ",isphoneroot:" + this.phoneRootOk + ",sdroot:" + this.sdRootDir);
		
		
		if (jsonStr != null && jsonStr.length() > 0) {
			
			String[] lines = jsonStr.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {
				
				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];
			
			lineList.toArray(ret);
			
			return ret;
			
		}
		return null;
	}
	/**
	 * Push-category counterpart of readPostLogs, reading npushdata.bin from the chosen medium and
	 * returning its lines, or null when nothing was read.
	 */
	public final synchronized String[] readPushLogs() {

		String shareJsonAry = "";
		if (sdCardMounted && this.sdRootDir != null && sdRootDir.length() > 0 && !sdRootDir.equalsIgnoreCase("null")) {
			shareJsonAry = readPushData(true);


		} else if (phoneRootOk && context != null) {
			shareJsonAry = readPhonePushData(true);
		}
		DebugLog.log("share offline.read:" + shareJsonAry + ",issdok:" + sdCardMounted
				+ ",isphoneroot:" + phoneRootOk + ",sdroot:" + this.sdRootDir);


		if (shareJsonAry != null && shareJsonAry.length() > 0) {

			String[] lines = shareJsonAry.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {

				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];

			lineList.toArray(ret);

			return ret;

		}
		return null;
	}
	/**
	 * Share-category counterpart of readPostLogs, returning the lines of nsharedata.bin from the
	 * chosen medium, or null when nothing was read.
	 */
	public final synchronized String[] readShareLogs() {

		String shareJsonAry = "";
		if (this.sdCardMounted && this.sdRootDir != null && this.sdRootDir.length() > 0 && !this.sdRootDir.equalsIgnoreCase("null")) {
			shareJsonAry = readShareData(true);

		} else if (this.phoneRootOk && this.context != null) {
			shareJsonAry = readPhoneShareData(true);
		}
		DebugLog.log("share offline.read:" + shareJsonAry + ",issdok:" + this.sdCardMounted
				+ ",isphoneroot:" + this.phoneRootOk + ",sdroot:" + this.sdRootDir);


		if (shareJsonAry != null && shareJsonAry.length() > 0) {

			String[] lines = shareJsonAry.split("\n");
			List<String> lineList = new ArrayList<String>();
			for (String sline : lines) {

				if (sline.startsWith("uuid")) {
					lineList.add(sline);
				} else {
					lineList.add(sline);
				}
			}
			if (lineList.size() < 1) {
				return null;
			}
			String[] ret = new String[lineList.size()];

			lineList.toArray(ret);

			return ret;

		}
		return null;
	}


}
