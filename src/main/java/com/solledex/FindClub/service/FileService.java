/*
 * Declares uploading a multipart file or raw QR bytes to a folder, plus delete.
 */
package com.solledex.FindClub.service;

import org.springframework.web.multipart.MultipartFile;

public interface FileService {

	void upload(String folder, MultipartFile file);

	void delete(String folder);
	void uploadqr(String folder, byte[] qrCodeBytes);

}
