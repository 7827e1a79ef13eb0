/*
 * Stores uploaded images and generated QR codes through FileService under time-stamped names in a
 * FindClub folder. addProfile keeps the upload's extension and answers the public URL, which is
 * baseUrl plus the stored name. uploadAndGenerateQRCode renders a 250 by 250 QR code, stores it
 * and hands back the PNG bytes without the stored name.
 */
package com.solledex.FindClub.service;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageConfig;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solledex.FindClub.request.ResponseBannerDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class UserPhotoService {

	@Autowired
	private FileService fileService;

	@Value("${upload.base-url}")
	private String baseUrl;

	// Stores the file as FindClub/ddMMyyyyHHmmssSSS.ext and answers its public URL
	public ResponseBannerDTO addProfile(MultipartFile file) {
		String originalName = file.getOriginalFilename();
		// The extension keeps its dot and starts at the last dot, so "photo.jpeg" gives ".jpeg"
		// and "a.b.png" gives ".png". A null name, or one with no dot, gets no extension.
		String extension = originalName != null && originalName.contains(".")
				? originalName.substring(originalName.lastIndexOf('.'))
				: "";
		String name = storedName(extension);
		fileService.upload(name, file);
		return new ResponseBannerDTO(baseUrl + name);
	}

	// PNG of a QR code of text: black modules on a transparent background
	public byte[] generateTransparentQRCodeImage(String text, int width, int height)
			throws WriterException, IOException {
		// QRCodeWriter scales the module grid to width by height pixels and throws WriterException
		// if the text cannot be encoded.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MatrixToImageWriter.writeToStream(matrix, "png", out, new MatrixToImageConfig(0xFF000000, 0x00000000));
		return out.toByteArray();
	}

	// Makes the QR code of url, stores it and answers its PNG
	public ByteArrayResource uploadAndGenerateQRCode(String url) {
		try {
			byte[] qrCodeBytes = generateTransparentQRCodeImage(url, 250, 250);
			// The stored file's name is not returned, so callers get only the bytes.
			fileService.uploadqr(storedName(".png"), qrCodeBytes);
			return new ByteArrayResource(qrCodeBytes);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while generating the QR code:" + e.getMessage());
		}
	}

	private String storedName(String extension) {
		// The name is the current local time as day, month, year, hour, minute, second and
		// millisecond, 17 digits in all. A new SimpleDateFormat is created on each call, so no
		// instance of that non-thread-safe class is shared.
		return "FindClub/" + new SimpleDateFormat("ddMMyyyyHHmmssSSS").format(new Date()) + extension;
	}
}
