/*
 * Runs the email OTP flows and password changes. To create an account or reset a password, a
 * random OTP comes from OTPService, is stored against the email and is mailed as HTML through
 * EmailSender; later calls check the same email and OTP pair, so sending has to happen before
 * verifying. changePassword checks the old password against the stored encoded value from the
 * token, then encodes and saves the new one. Failures come back as ResponseDto or ResponseEntity
 * values rather than as exceptions.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.UserDao;
import com.solledex.FindClub.model.User;
import com.solledex.FindClub.request.PasswordChangeRequest;
import com.solledex.FindClub.response.ResponseDto;
import com.solledex.FindClub.request.UserDto;
import com.solledex.FindClub.utils.EmailSender;
import com.solledex.FindClub.utils.JavaSendapi;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class PasswordChangeServiceImpl {

    @Autowired
    AuthenticationService authenticationService;

    @Autowired
    PasswordEncoder encoder;

    @Autowired
    UserDao userDao;


    @Autowired
    EmailSender emailSendingUtil;

    @Autowired
    JavaSendapi javaSendapi;



    /**
     * The OTP is stored before the mail goes out, so it can already be verified by the time the
     * user receives it.
     */
    public ResponseDto sendOtpForAccountCreation(UserDto request) {
        try {
            System.out.println("Generating OTP for account creation...");

            // Generate a new OTP
            String otp = OTPService.generateOTP();
            System.out.println("OTP generated.");

            // Store the OTP in the database (for future verification)
            OTPService.storeOTPInDatabase(request.getEmail(), otp);
            System.out.println("OTP stored in the database.");

            // Compose the email message
            String body = "<html>" +
                    "<p>Welcome to FindClub! To complete your account setup, please use the OTP below:</p>" +
                    "<p><strong>Your OTP: " + otp + "</strong></p>" +
                    "<p>This OTP is valid for the next 10 minutes. Please enter it on the registration page to verify your email address.</p>" +
                    "<p>If you did not request an account with FindClub, please ignore this email.</p>" +
                    "<br>" +
                    "<p>Best regards,</p>" +
                    "<p>The FindClub Team</p>" +
                    "<p><a href='mailto:support@nightspot.example'>support@nightspot.example</a></p>" +
                    "<p><a href='https://nightspot.example'>nightspot.example</a></p>" +
                    "</html>";

            String subject = "FindClub Account Verification OTP";

            // Send the email
            emailSendingUtil.sendMailWithAttachment(request.getEmail(), body, subject);

            // Return success response
            return new ResponseDto("Success", "OTP has been sent to your email for account creation.", "Info");

        } catch (Exception e) {
            // Any failure, whether in generating, storing or mailing, gives this same response,
            // and the exception is discarded.
            return new ResponseDto("Error", "Something went wrong while sending the OTP.", "Error");
        }
    }






    /**
     * Only the email and OTP pair is checked; no account is created here, and success just tells
     * the caller it may go on.
     */
    public ResponseDto verifyOtpForAccountCreation(UserDto request) {
        try {
            // Verify the OTP from the request
            boolean isVerified = OTPService.verifyOTP(request.getEmail(), request.getOtp());

            if (isVerified) {
                // If the OTP is verified, proceed with account creation
                return new ResponseDto("Success", "OTP verified successfully. Account creation can proceed.", "Info");
            } else {
                // If the OTP is invalid
                return new ResponseDto("Error", "Invalid OTP. Please check and try again.", "Info");
            }

        } catch (Exception e) {
            return new ResponseDto("Error", "An error occurred while verifying the OTP.", "Error");
        }
    }



    public ResponseEntity<?> changePassword(PasswordChangeRequest changeRequest, String token) {
        try {
            // Fetch user details from token
            PasswordChangeRequest password = authenticationService.getPassDetails(token);

            // Check if the old password matches
            if (!encoder.matches(changeRequest.getOldpassword(), password.getOldpassword())) {
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Old password is incorrect");
            }

            // Check if new password and re-entered password match
            if (!changeRequest.getNewpassword().equals(changeRequest.getReenterpassword())) {
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("New password and re-entered password do not match");
            }

            // Fetch user entity from database
            Optional<User> userOpt = userDao.findById(password.getUserid());
            if (userOpt.isEmpty()) {
                return ResponseEntity.status(HttpStatus.NOT_FOUND).body("User not found");
            }

            // Update password
            User user = userOpt.get();
            String newPassword=changeRequest.getNewpassword();
            // The new password is stored only in encoded form, replacing the previous encoded
            // value.
            user.setPassword(encoder.encode(newPassword));
            userDao.save(user); // Save the updated user entity

            return ResponseEntity.status(HttpStatus.OK).body("Password changed successfully");

        } catch (Exception e) {
            // The exception message is put into the response body as it is.
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("An error occurred while changing the password: " + e.getMessage());
        }
    }

    
    //-------------------------Forgot Password With OTP Verification--------------------
    
    public ResponseDto forgotpassword(UserDto request) {
        try {
            System.out.println("request.getEmail(): " + request.getEmail());

            // Check if email and role are provided
            if (request.getEmail() == null || request.getRole() == null) {
                return new ResponseDto("Error", "Email is required.", "Test");
            }

            // Find user by email and role
            Optional<User> user = userDao.findByEmailandRole(request.getEmail(), request.getRole());
            if (!user.isPresent()) {
                return new ResponseDto("Error", "User not found with the provided email.", "Test");
            }

            // Check if OTP is provided
            if (request.getOtp() == null) {
                return new ResponseDto("Error", "OTP is required.", "Test");
            }

            // Check if password is provided
            if (request.getPassword() == null) {
                return new ResponseDto("Error", "New password is required.", "Test");
            }

            // Verify the OTP
            boolean isVerified = OTPService.verifyOTP(request.getEmail(), request.getOtp());
            if (!isVerified) {
                return new ResponseDto("Error", "Invalid OTP.", "Test");
            }

            // Set new password
            user.get().setPassword(encoder.encode(request.getPassword()));
            userDao.save(user.get());

            // Return success response
            return new ResponseDto("Success", "Password changed successfully.", "Test");
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseDto("Error", "An unexpected error occurred. Please try again later.", "Test");
        }
    }

	/**
	 * Sends a password-reset OTP to a user found by email and role, and addresses the mail by the
	 * user's name.
	 */
	public ResponseDto forgotpassotp(UserDto request) {
		try {
			System.out.println("2");

			Optional<User> user = userDao.findByEmailandRole(request.getEmail(), request.getRole());
			System.out.println("3");
			// get() runs before the isPresent check, so an unknown email and role pair throws here
			// and ends in the outer catch with the generic error.
			String name=user.get().getName();

			String otp = OTPService.generateOTP();
			System.out.println("4");
			if (request.getEmail() != null && user.isPresent()) {

				// The OTP is stored under the email alone, which is the same key forgotpassword
				// uses to verify it.
				OTPService.storeOTPInDatabase(request.getEmail(), otp);
				System.out.println("5");

				try {
					// Enhanced email content
					String body = "<html>"
							+ "<body style='font-family: Arial, sans-serif;'>"
							+ "<p>Dear "+name+",</p>"
							+ "<p>We received a request to reset the password for your FindClub account. Please use the OTP below to proceed with resetting your password:</p>"
							+ "<p style='font-size: 18px;'><strong>Your OTP: " + otp + "</strong></p>"
							+ "<p>This OTP is valid for the next 10 minutes. If you didn\u2019t request a password reset, please disregard this email or contact our support team immediately.</p>"
							+ "<br>"
							+ "<p>If you need assistance, feel free to reach out to us at <a href='mailto:support@nightspot.example'>support@nightspot.example</a>.</p>"
							+ "<br>"
							+ "<p>Thank you for using FindClub!</p>"
							+ "<br>"
							+ "<p>Best regards,</p>"
							+ "<p>The FindClub Team</p>"
							+ "<p><a href='mailto:support@nightspot.example'>support@nightspot.example</a></p>"
							+ "<p><a href='https://nightspot.example'>nightspot.example</a></p>"
							+ "</body></html>";

					String subject = "FindClub Password Reset Request - OTP";

					emailSendingUtil.sendMailWithAttachment(request.getEmail(), body, subject);

				} catch (Exception e) {
					// A mail failure gives the same "Something went wrong" response as a failed
					// lookup.
					return new ResponseDto("Error", "Something went wrong", "Test");
				}
				return new ResponseDto("Success", "Otp has sent to your email", "Test");
			}
			return new ResponseDto("Error", "Something went wrong", "Test");
		} catch (Exception e) {
			return new ResponseDto("Error", "Something went wrong", "Test");
		}
	}

}
