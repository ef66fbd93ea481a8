package com.torderel.platform.model;

/**
 * Outcome of a background file download: the result code, the saved file's name and the
 * exception that failed it, all as public fields.
 */
public class ImageDownloadResultModel {

	public enum Result {
		OK, NETWORK_ERROR, IO_ERROR
	}

	public Result result;
	public String name;
	public Exception error;
}
