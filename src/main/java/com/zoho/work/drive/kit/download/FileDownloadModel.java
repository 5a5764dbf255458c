/*
 * Streams a file from an HTTPS URL into a local directory, reports progress through Callbacks and
 * lets another caller stop the copy midway. Both download methods take the same path: open a
 * connection, make the directory, check free space against the reported length, build the target
 * path and confirm it stays inside the directory, then copy in 5 KB chunks. downloadURLConnection
 * picks the name from fileNameToSave or fileName and folds failures into its emitted value.
 * downloadWriterAsPDF uses fileName as given and emits failures as errors.
 */
package com.zoho.work.drive.kit.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.zoho.work.drive.kit.apis.ZDocsAPIs;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.FileExtensionUtils;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.ViewerUtil;

import io.reactivex.Single;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.HttpsURLConnection;

public class FileDownloadModel {
	private String downloadURL = null;
	private String apiMethodType = null;
	private String fileName = null;
	/**
	 * Starts as the target directory. A download overwrites it with the full file path once that
	 * path passes the containment check, so a later call would treat that path as the directory.
	 */
	private String fileStoreLocation = null;
	private String fileExtension = null;
	private String fileType = null;
	private String fileNameToSave = null;
	/**
	 * Taken from the response Content-Length, which is -1 when the server sends none, and passed
	 * unchanged to checkSpace and onProgressUpdate.
	 */
	private int fileSize;
	private int readSize;
	/**
	 * Set by stopDownload and read by the copy loops only after each chunk is written.
	 */
	private boolean stopDownload = false;
	private String failedMessage = null;
	private boolean isDownloadServer;
	private Bundle externalShareData;

	/**
	 * Receives running byte counts, not a percentage. For example, after three full 5 KB reads of
	 * a 20,000-byte file it gets 15360 and 20000.
	 */
	public interface Callbacks{
		public void onProgressUpdate(float mReadSize, float mFileSize);
	}
	
	private Callbacks callbacks;
	
	/**
	 * filePath is the directory to save into, not the file itself. Nothing is opened or checked
	 * until a download method runs.
	 */
	public FileDownloadModel(String downloadURL, String fileName, String filePath, String fileNameToSave, String fileType,String fileExtension, String apiMethodType, Callbacks callbacks, boolean isDownloadServer, Bundle externalShareData){
		this.fileStoreLocation = filePath;
		this.downloadURL = downloadURL;
		this.apiMethodType = apiMethodType;
		this.fileName =fileName;
		this.callbacks = callbacks;
		this.fileExtension = fileExtension;
		this.fileType = fileType;
		this.isDownloadServer = isDownloadServer;
		this.fileNameToSave = fileNameToSave;
		this.externalShareData = externalShareData;
        PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel fileType:"+fileType+":"+fileExtension+":"+fileNameToSave);
	}

	public void stopDownload(){
		// Does not break into a blocked read. The loop sees the flag after its next chunk is
		// written, and only then disconnects.
		this.stopDownload = true;
	}
	
	/**
	 * Emits the File when the download completed without an exception or was stopped. Otherwise it
	 * emits the exception text, or an empty string. Failures never reach the Single as an error.
	 */
	public Single<Object> downloadURLConnection(String accessToken){
		InputStream mInputStream = null;
		FileOutputStream mFileOutputStream = null;
		BufferedInputStream urlIn = null;
		BufferedOutputStream urlOut = null;
		File downloadedFile = null;
		
		try {
            String contentType = FileExtensionUtils.getFileMIMEType(fileType, fileExtension);
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection contentType:"+contentType);
			HttpsURLConnection mHttpsURLConnection = ZDocsAPIs.getInstance().getOAuthConnection(downloadURL, apiMethodType, accessToken, contentType, isDownloadServer);
			int mResponseCode = mHttpsURLConnection.getResponseCode();
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection responseCode:"+mResponseCode);
			fileSize = mHttpsURLConnection.getContentLength();
			File tempFileDir = new File(fileStoreLocation);
			// mkdirs is tried only when the directory is missing, and a failure aborts before any
			// byte is read.
			if ((!tempFileDir.exists()) && (!tempFileDir.mkdirs())) {
			    PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection not able to create target directory:"+fileStoreLocation);
				throw new IOException("not able to create target directory: " + tempFileDir.getAbsolutePath());
			}
			checkSpace(fileSize, fileStoreLocation);

			//Set Input stream to Https connection
			mInputStream = mHttpsURLConnection.getInputStream();
			urlIn = new BufferedInputStream(mInputStream, 5 * 1024);

			/*Create String file-name with Type and file extension*/
			String documentName = fileNameToSave != null ? fileNameToSave : fileName;
			// fileNameToSave takes precedence over fileName. The known extension is appended only
			// when the chosen name yields none, so "report" with fileExtension "pdf" becomes
			// "report.pdf".
			String mFileExtension = DocsUtil.geFileExtension(documentName);
			if(mFileExtension == null && fileExtension != null && !TextUtils.isEmpty(fileExtension))
			{
				documentName = documentName+'.'+fileExtension;
			}
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection documentName:"+documentName);
			// Create String file path
			String filePath = fileStoreLocation + File.separator + documentName;
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection filePath:"+filePath);
			// Names such as "../x" that resolve outside the directory are rejected before any file
			// is created.
			checkInsideDirectory(fileStoreLocation, filePath);
			fileStoreLocation = filePath;
			downloadedFile = new File(filePath);
			// createNewFile only makes sure the file exists. Opening the FileOutputStream below
			// truncates it, so an existing file of the same name is overwritten.
			if (!downloadedFile.exists())
				downloadedFile.createNewFile();

			//Set Output stream to newly created file
			mFileOutputStream = new FileOutputStream(filePath);
			urlOut = new BufferedOutputStream(mFileOutputStream, 5 * 1024);

			byte[] inputBuffer = new byte[5 * 1024];
			int percent = 0;
			int readLegnth = 0;
			readSize = 0;
			int writeLegnth = 0;

			while ((readLegnth = urlIn.read(inputBuffer)) != -1) {
				writeLegnth = readLegnth;
				// write to buffer
				urlOut.write(inputBuffer, 0, writeLegnth);
				readSize += writeLegnth;
				percent = (readSize * 100) / fileSize;
				// By the time a stop disconnects, the current chunk is already written, so the
				// partial file holds every byte read so far.
				if(stopDownload)
					mHttpsURLConnection.disconnect();
				if(callbacks != null)
					callbacks.onProgressUpdate(readSize,fileSize);
			}
			urlOut.flush();

		} catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection Exception:"+e.toString());
			// Failures are recorded instead of rethrown, and the checks below decide whether the
			// file or this text is emitted.
			failedMessage = e.toString();
		} finally {
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection finally------");
			ViewerUtil.closeResources(urlIn);
			ViewerUtil.closeResources(urlOut);
			ViewerUtil.closeResources(mFileOutputStream);
		}

		// A stopped download emits the partial file even if failedMessage is set, provided the
		// file had already been created.
		if(downloadedFile != null && (failedMessage == null || stopDownload)) {
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection downloadedFile:"+downloadedFile.getPath() + ":" + downloadedFile.length());
            return Single.just(downloadedFile);
        }
		else if(failedMessage != null){
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection downloadedFile failedMessage:"+failedMessage);
			return Single.just(failedMessage);
		}
        PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadURLConnection downloadedFile NULL------");
		return Single.just("");
	}


	/**
	 * Saves under fileName with no extension handling and records no failedMessage. Exceptions are
	 * logged and emitted as an error of the Single, unless the download was stopped after the file was created.
	 */
	public Single<File> downloadWriterAsPDF(Context context, String accessToken){
		InputStream mInputStream = null;
		FileOutputStream mFileOutputStream = null;
		BufferedInputStream urlIn = null;
		BufferedOutputStream urlOut = null;
		File downloadedFile = null;

		try {
			if(Looper.myLooper() == Looper.getMainLooper()){
                PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF getMainLooper------");
			}
			else{
                PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF IO Thread-------");
			}

			HttpsURLConnection mHttpsURLConnection = ZDocsAPIs.getInstance().getWriterConnection(downloadURL, apiMethodType, accessToken, false, null);

			int mResponseCode = mHttpsURLConnection.getResponseCode();
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF responseCode:"+mResponseCode);
			fileSize = mHttpsURLConnection.getContentLength();
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF fileSize:"+fileSize);
			File tempFileDir = new File(fileStoreLocation);
			if ((!tempFileDir.exists()) && (!tempFileDir.mkdirs())) {
				throw new IOException("not able to create target directory: " + tempFileDir.getAbsolutePath());
			}
			checkSpace(fileSize, fileStoreLocation);

			//Set Input stream to Https connection
			mInputStream = mHttpsURLConnection.getInputStream();
			urlIn = new BufferedInputStream(mInputStream, 5 * 1024);

			// Create String file path
			String filePath = fileStoreLocation + File.separator + fileName;
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF filePath:"+filePath);
			// The path uses fileName verbatim, with no extension added and fileNameToSave ignored,
			// and the same containment check applies.
			checkInsideDirectory(fileStoreLocation, filePath);
			fileStoreLocation = filePath;
			downloadedFile = new File(filePath);
			if (!downloadedFile.exists())
				downloadedFile.createNewFile();

			//Set Output stream to newly created file
			mFileOutputStream = new FileOutputStream(filePath);
			urlOut = new BufferedOutputStream(mFileOutputStream, 5 * 1024);

			byte[] inputBuffer = new byte[5 * 1024];
			int percent = 0;
			int readLegnth = 0;
			readSize = 0;
			int writeLegnth = 0;

			while ((readLegnth = urlIn.read(inputBuffer)) != -1) {
				writeLegnth = readLegnth;
				// write to buffer
				urlOut.write(inputBuffer, 0, writeLegnth);

				readSize += writeLegnth;
				percent = (readSize * 100) / fileSize;

				if(stopDownload)
					mHttpsURLConnection.disconnect();
				if(callbacks != null)
					callbacks.onProgressUpdate(readSize,fileSize);
			}
			urlOut.flush();

		} catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF Exception:"+e.toString());
			// After a stop with the file already created, the exception is swallowed and the
			// partial file is emitted below. Otherwise the Single fails with the exception.
			if (downloadedFile == null || !stopDownload)
				return Single.error(e);
		} finally {
            PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF finally------");
			ViewerUtil.closeResources(urlIn);
			ViewerUtil.closeResources(urlOut);
			ViewerUtil.closeResources(mFileOutputStream);
		}
		// downloadedFile cannot be null here, because reaching the catch with it null returns the
		// error above.
		File targetFilePath = downloadedFile;
        PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel downloadWriterAsPDF targetFilePath:"+targetFilePath);
		return Single.just(targetFilePath);
	}

	//check that the target file lies inside the storage directory
	private static void checkInsideDirectory(String directory, String filePath) throws IOException
	{
		// Canonical paths resolve ".." and symbolic links, so the comparison sees where the file
		// really lands.
		String basePath = new File(directory).getCanonicalPath();
		String targetPath = new File(filePath).getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/files2 from passing as inside
		// /data/files. A path that resolves to the directory itself also fails.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.startsWith(prefix))
			throw new IOException("invalid file name: " + filePath);
	}

	//check the availability of space
	private void checkSpace(int fileSize, String fileStoreLocation) throws Exception
	{
        PrintLogUtils.getInstance().printLog(1, "","-----Check FileDownloadModel checkSpace fileSize:"+fileSize+":"+fileStoreLocation);
		// Free space is available blocks times block size: 1000 blocks of 4096 bytes give
		// 4,096,000 bytes, so a 5,000,000-byte file throws. A length of -1 from a missing
		// Content-Length always passes.
		StatFs mStatFs = new StatFs(fileStoreLocation);
		long availableBlocks = mStatFs.getAvailableBlocksLong();
		if ((float) (mStatFs.getBlockSizeLong() * availableBlocks) < fileSize)
			throw new Exception("target directory has no sufficient space");
	}
}
