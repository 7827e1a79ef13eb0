/*
 * Creates, stores, checks and clears one-time codes kept in the otp_data table, keyed by a mobile
 * value. The constructor copies datasource settings and the mail sender into static fields, so
 * every static method depends on the Spring bean having been built first; until then those fields
 * are null. Each database method opens its own JDBC connection through DriverManager and closes it
 * on exit. A stored code can be checked only once, because verifyOTP deletes the row whenever one
 * is found, matched or not.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.utils.EmailSender;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OTPService {

	/**
	 * Shared by all static methods; each new instance of the bean overwrites them.
	 */
	private static String JDBC_URL;
	private static String JDBC_USERNAME;
	private static String JDBC_PASSWORD;
	private static EmailSender EMAIL_SENDER;

	private static final SecureRandom RANDOM = new SecureRandom();

	// The same database as JPA: the application's datasource settings
	public OTPService(@Value("${spring.datasource.url}") String url,
			@Value("${spring.datasource.username}") String username,
			@Value("${spring.datasource.password}") String password, EmailSender emailSender) {
		JDBC_URL = url;
		JDBC_USERNAME = username;
		JDBC_PASSWORD = password;
		EMAIL_SENDER = emailSender;
	}

	/**
	 * Arguments arrive as (otp, mobile) and are passed to verifyOTP in its (mobile, otp) order.
	 */
	public static Boolean otpverification(String otp, String mobile) {
		// Check the OTP received from the customer against the one stored for the mobile number
		boolean isVerified = verifyOTP(mobile, otp);
		if (isVerified) {

			return true;
		} else {

			return false;
		}
	}

	// Generate a random OTP
	public static String generateOTP() {
		// nextInt(900000) returns 0 to 899999, so the code runs from 100000 to 999999; for
		// example, 0 yields "100000", so a code never has a leading zero.
		int otpValue = 100000 + RANDOM.nextInt(900000); // Generate a 6-digit OTP
		return String.valueOf(otpValue);
	}

	// Store the OTP in the database along with the mobile number
	public static void storeOTPInDatabase(String mobileNumber, String otpCode) {
		// Reads the row for the mobile first, then either refreshes the code and expiry or inserts
		// a new row; any failure is rethrown as RuntimeException, unlike
		// storeOrUpdateOTPInDatabase, which only prints it.
		try (Connection connection = DriverManager.getConnection(JDBC_URL, JDBC_USERNAME, JDBC_PASSWORD)) {
			System.out.println("enter1");
			String checkSql = "SELECT * FROM otp_data WHERE mobile = ?";
			System.out.println("enter2");
			try (PreparedStatement checkStatement = connection.prepareStatement(checkSql)) {
				System.out.println("enter3");
				checkStatement.setString(1, mobileNumber);
				System.out.println("enter4");

				try (ResultSet resultSet = checkStatement.executeQuery()) {
					System.out.println("enter5");
					if (resultSet.next()) {
						// Update existing OTP record
						String updateSql = "UPDATE otp_data SET otp_code = ?, expires_at = ? WHERE mobile = ?";
						System.out.println("enter6");

						// The verified column is not touched here, so a row already marked by
						// updateOTPStatus stays marked.
						try (PreparedStatement updateStatement = connection.prepareStatement(updateSql)) {
							updateStatement.setString(1, otpCode);
							System.out.println("enter7");

							Timestamp expirationTime = Timestamp.from(Instant.now().plusSeconds(600)); // 10 minutes
							updateStatement.setTimestamp(2, expirationTime);
							System.out.println("enter8");

							updateStatement.setString(3, mobileNumber);
							System.out.println("enter9");

							updateStatement.executeUpdate();
						}
					} else {
						// Insert new OTP record
						String insertSql = "INSERT INTO otp_data (mobile, otp_code, expires_at) VALUES (?, ?, ?)";
						try (PreparedStatement insertStatement = connection.prepareStatement(insertSql)) {
							System.out.println("alter1");
							insertStatement.setString(1, mobileNumber);
							insertStatement.setString(2, otpCode);
							System.out.println("alter2");

							Timestamp expirationTime = Timestamp.from(Instant.now().plusSeconds(600)); // 10 minutes
							System.out.println("alter3");
							insertStatement.setTimestamp(3, expirationTime);
							System.out.println("alter4");

							insertStatement.executeUpdate();
						}
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while storing the OTP:" + e.getMessage());
		}
	}

	// Verify the OTP entered by the customer
	public static boolean verifyOTP(String mobileNumber, String receivedOtp) {

		try {
			try (Connection connection = DriverManager.getConnection(JDBC_URL, JDBC_USERNAME, JDBC_PASSWORD)) {
				String sql = "SELECT otp_code, expires_at, verified FROM otp_data WHERE mobile = ?";
				try (PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
					preparedStatement.setString(1, mobileNumber);
					try (ResultSet resultSet = preparedStatement.executeQuery()) {
						// When no row exists for the mobile, the method returns false without
						// deleting anything.
						if (resultSet.next()) {
							String storedOtp = resultSet.getString("otp_code");
							Timestamp expirationTime = resultSet.getTimestamp("expires_at");
							boolean isVerified = resultSet.getBoolean("verified");

							// All three conditions must hold: not yet verified, the same code
							// string, and an expiry still in the future; a row marked verified is
							// refused even with the right code.
							if (!isVerified && storedOtp.equals(receivedOtp)
									&& Instant.now().isBefore(expirationTime.toInstant())) {
								// OTP is valid, remove it from the database
								deleteOTP(mobileNumber);
								return true; // OTP is valid
							}
							// OTP is invalid or expired, remove it from the database
							deleteOTP(mobileNumber);
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors, including a null code or expiry in the row, are only printed, and the method
			// returns false.
			e.printStackTrace();
		}
		return false; // OTP is invalid or expired
	}

	// Update the OTP status in the database
	public static void updateOTPStatus(String mobileNumber) {
		// Marks the row verified; after that, verifyOTP rejects it and deletes it. A missing row
		// updates nothing.
		try (Connection connection = DriverManager.getConnection(JDBC_URL, JDBC_USERNAME, JDBC_PASSWORD)) {
			String sql = "UPDATE otp_data SET verified = TRUE WHERE mobile = ?";
			try (PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
				preparedStatement.setString(1, mobileNumber);
				preparedStatement.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Resend OTP to the customer, by mail: OTPs are kept under the customer's email
	public static void resendOTP(String mobileNumber) {
		// Generate a new OTP, store it in the database and send it
		String newOtpCode = generateOTP();
		// The new code replaces the stored one before the mail is sent, so if sending fails the
		// earlier code no longer works.
		storeOTPInDatabase(mobileNumber, newOtpCode);
		try {
			// The mobileNumber argument is passed as the recipient, followed by the HTML body and
			// then the subject.
			EMAIL_SENDER.sendMailWithAttachment(mobileNumber, "<html><p><strong>Your OTP: " + newOtpCode
					+ "</strong></p><p>This OTP is valid for the next 10 minutes.</p></html>", "FindClub OTP");
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while sending the OTP:" + e.getMessage());
		}
	}

	// Store or update the OTP in the database along with the mobile number
	public static void storeOrUpdateOTPInDatabase(String mobileNumber, String otpCode) {
		try (Connection connection = DriverManager.getConnection(JDBC_URL, JDBC_USERNAME, JDBC_PASSWORD)) {
			String selectSql = "SELECT COUNT(*) AS count FROM otp_data WHERE mobile = ?";
			try (PreparedStatement selectStatement = connection.prepareStatement(selectSql)) {
				selectStatement.setString(1, mobileNumber);
				try (ResultSet resultSet = selectStatement.executeQuery()) {
					// COUNT(*) always yields one row, so next() is called without a check.
					resultSet.next();
					int count = resultSet.getInt("count");

					if (count > 0) {
						// Update existing OTP record
						String updateSql = "UPDATE otp_data SET otp_code = ?, expires_at = ? WHERE mobile = ?";
						try (PreparedStatement updateStatement = connection.prepareStatement(updateSql)) {
							updateStatement.setString(1, otpCode);
							Timestamp expirationTime = Timestamp.from(Instant.now().plusSeconds(600)); // 10 minutes
							updateStatement.setTimestamp(2, expirationTime);
							updateStatement.setString(3, mobileNumber);
							updateStatement.executeUpdate();
						}
					} else {
						// Insert new OTP record
						String insertSql = "INSERT INTO otp_data (mobile, otp_code, expires_at) VALUES (?, ?, ?)";
						try (PreparedStatement insertStatement = connection.prepareStatement(insertSql)) {
							insertStatement.setString(1, mobileNumber);
							insertStatement.setString(2, otpCode);
							Timestamp expirationTime = Timestamp.from(Instant.now().plusSeconds(600)); // 10 minutes
							insertStatement.setTimestamp(3, expirationTime);
							insertStatement.executeUpdate();
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, so a failed store is invisible to the caller.
			e.printStackTrace();
		}
	}

	// Remove the OTP from the database
	public static void deleteOTP(String mobileNumber) {
		// Deletes every row for the mobile; a mobile with no row is a no-op, and errors are only
		// printed.
		try (Connection connection = DriverManager.getConnection(JDBC_URL, JDBC_USERNAME, JDBC_PASSWORD)) {
			String sql = "DELETE FROM otp_data WHERE mobile = ?";
			try (PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
				preparedStatement.setString(1, mobileNumber);
				preparedStatement.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
