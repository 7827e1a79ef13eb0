/*
 * Writes and deletes files under the upload.dir folder. upload and uploadqr differ only in taking
 * a MultipartFile or raw bytes, and both resolve their path through target.
 */
package com.solledex.FindClub.service;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps uploads as files below the configured upload folder; folder is the stored name, such as
 * FindClub/16112024213328714.jpeg.
 */
@Service
public class FileServiceImpl implements FileService {

	@Value("${upload.dir}")
	private String uploadDir;

	@Override
	public void upload(String folder, MultipartFile file) {
		try {
			// An existing file at that name is overwritten; an IOException is rethrown unchecked
			// with its message appended.
			Files.write(target(folder), file.getBytes());
		} catch (IOException e) {
			throw new RuntimeException("An error occurred while uploading the file:" + e.getMessage());
		}
	}

	@Override
	public void uploadqr(String folder, byte[] qrCodeBytes) {
		try {
			Files.write(target(folder), qrCodeBytes);
		} catch (IOException e) {
			throw new RuntimeException("An error occurred while uploading the QR code:" + e.getMessage());
		}
	}

	@Override
	public void delete(String folder) {
		try {
			// A file that no longer exists causes no error here.
			Files.deleteIfExists(Paths.get(uploadDir, folder));
		} catch (IOException e) {
			throw new RuntimeException("An error occurred while deleting the file:" + e.getMessage());
		}
	}

	private Path target(String folder) throws IOException {
		Path path = Paths.get(uploadDir, folder);
		// Creates the parent folder, such as uploadDir/FindClub, on first use; createDirectories
		// does nothing when the folder already exists.
		Files.createDirectories(path.getParent());
		return path;
	}
}
