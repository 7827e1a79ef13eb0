/*
 * Adapts an in-memory ByteArrayResource to the MultipartFile interface, so code that accepts
 * uploads can accept generated bytes too. Every size, content and transfer call reads the one
 * wrapped byte array.
 */
package com.solledex.FindClub.service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.web.multipart.MultipartFile;

/**
 * Bytes made in memory, such as a QR code, handed on as an uploaded file.
 */
public class ByteArrayResourceMultipartFile implements MultipartFile {

	private final ByteArrayResource resource;
	private final String fileName;
	private final String contentType;

	public ByteArrayResourceMultipartFile(ByteArrayResource resource, String fileName, String contentType) {
		this.resource = resource;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	@Override
	public String getName() {
		// The same fileName serves as both the form-field name and the original file name.
		return fileName;
	}

	@Override
	public String getOriginalFilename() {
		return fileName;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public boolean isEmpty() {
		// The file counts as empty when the array has zero length, which matches getSize.
		return resource.contentLength() == 0;
	}

	@Override
	public long getSize() {
		return resource.contentLength();
	}

	@Override
	public byte[] getBytes() {
		return resource.getByteArray();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return resource.getInputStream();
	}

	@Override
	public void transferTo(File dest) throws IOException {
		// Files.write creates dest or truncates an existing file, then writes the whole array in
		// one call.
		Files.write(dest.toPath(), resource.getByteArray());
	}
}
