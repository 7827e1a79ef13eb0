/*
 * Sends HTML mail through Spring's JavaMailSender, using the configured mail.from address as
 * sender.
 */
package com.solledex.FindClub.utils;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

@Component
public class EmailSender {

	@Autowired
	private JavaMailSender mailSender;

	@Value("${mail.from}")
	private String from;

	// Sends body as an HTML mail
	public void sendMailWithAttachment(String to, String body, String subject) throws MessagingException {
		MimeMessage message = mailSender.createMimeMessage();
		// Without the multipart flag the helper builds a single-part message encoded as UTF-8;
		// passing true to setText marks body as HTML.
		MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
		helper.setFrom(from);
		helper.setTo(to);
		helper.setSubject(subject);
		helper.setText(body, true);
		// Errors while building the message surface as MessagingException to the caller;
		// JavaMailSender.send reports its own failures as unchecked MailException.
		mailSender.send(message);
	}
}
