/*
 * Implements authentication using the user repository, the user DAO, a password encoder, a JWT
 * service and Spring's authentication manager. Registration and login both end by issuing a token
 * through the JWT service. getDetails and getPassDetails work the other way: they read the email
 * from a token's payload and load the matching user. The availability checks return an HTTP status
 * and a message, and do not throw when a value is taken.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.UserDao;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.model.User;
import com.solledex.FindClub.repository.UserRepository;
import com.solledex.FindClub.request.PasswordChangeRequest;
import com.solledex.FindClub.request.UserRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.response.UserResponse;
import com.solledex.FindClub.security.JwtService;

import java.util.Base64;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * Lombok's RequiredArgsConstructor injects the three final fields through the constructor, while
 * the two non-final fields are filled by field injection.
 */
@Service
@RequiredArgsConstructor
public class AuthenticationServiceImpl implements AuthenticationService {

    @Autowired
    public UserRepository userRepository;

    private final PasswordEncoder encoder;

    private final JwtService jwtService;

    private final AuthenticationManager authenticationManager;

    @Autowired
    UserDao userDao;

    /**
     * No duplicate check happens here. Whether an email or mobile number is free is reported
     * separately by checkEmail and checkMobileNumber.
     */
    @Override
    public AuthenticationResponse register(UserRequest request) {
        // build user request model to User
        var user = User.builder()
                .name(request.getName())
                .email(request.getEmail())
                .password(encoder.encode(request.getPassword()))
                .role(request.getRole())
                .status(true)
                .build();
        // save user details into db
        userRepository.save(user);
        // generate token
        var jwtToken = jwtService.generateToken(user);
        // authentication response
        return AuthenticationResponse.builder()
                .token(jwtToken)
                .build();
    }

    /**
     * The authentication manager checks only the email and password, so the role matters only in
     * the lookup below. A correct password sent with the wrong role passes authentication but then
     * fails with UsernameNotFoundException.
     */
    @Override
    public AuthenticationResponse authenticate(UserRequest request) {
        // This check if the email and password are correct, and if not, it will throw an authentication exception
        authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(
                        request.getEmail(),
                        request.getPassword()
                )
        );
        // This retrieves the user from the repository with the provided email and role
        User user = userRepository.findByEmailAndRole(request.getEmail(), request.getRole())
                .orElseThrow(() -> new UsernameNotFoundException("User not found for the specified role"));
        // Check if the user's status is not active. If the status is false, throw an IllegalStateException
        if (!user.getStatus()) {
            throw new IllegalStateException("User is not active or has been deactivated");
        } // Generate a JWT token for the authenticated user
        var jwtToken = jwtService.generateToken(user);
        // Build and return the authentication response containing the JWT token
        return AuthenticationResponse.builder()
                .token(jwtToken)
                .build();
    }

    @Override
    public UserResponse getDetails(String bearerToken) {
        // A JWT has the form header.payload.signature, so this drops everything up to the first
        // dot and the next line keeps what comes before the following dot. For example,
        // "aaa.bbb.ccc" becomes "bbb.ccc" here and then the payload part "bbb". A "Bearer " prefix
        // does not matter because it sits before the first dot.
        String bearer = bearerToken.substring(bearerToken.indexOf(".") + 1);

        String payloadPart = (String) bearer.subSequence(0, bearer.indexOf("."));

        // The payload is base64url encoded, so the URL-safe decoder is needed; the standard
        // decoder rejects the '-' and '_' characters.
        Base64.Decoder decoder = Base64.getUrlDecoder();

        String token = new String(decoder.decode(payloadPart));

        JSONObject jsonObject = new JSONObject(token);

        String userName = jsonObject.getString("sub");

        // The get() calls below are unchecked, so a token whose subject matches no user ends in
        // NoSuchElementException.
        Optional<User> creator = userDao.findByEmail(userName);
        UserResponse res = new UserResponse();
        res.setEmail(creator.get().getEmail());
        res.setName(creator.get().getName());
        res.setId(creator.get().getId());
        res.setClubid(creator.get().getClubid());
        res.setUserid(creator.get().getUserid());
        res.setMobile(creator.get().getMobile());
        res.setRole(creator.get().getRole());
        return res;

    }

    @Override
    public void pass() {
        // Prints the encoded form of a fixed value to standard output; nothing is returned or
        // stored.
        System.out.println("password" + encoder.encode("2020"));
    }

    @Override
    public PasswordChangeRequest getPassDetails(String bearerToken) {

        // Uses the same payload extraction as getDetails: it takes the segment between the first
        // and second dots, base64url-decodes it and reads the sub claim as the email.
        String bearer = bearerToken.substring(bearerToken.indexOf(".") + 1);

        String payloadPart = (String) bearer.subSequence(0, bearer.indexOf("."));

        Base64.Decoder decoder = Base64.getUrlDecoder();

        String token = new String(decoder.decode(payloadPart));

        JSONObject jsonObject = new JSONObject(token);

        String userName = jsonObject.getString("sub");

        Optional<User> creator = userDao.findByEmail(userName);
        if (creator.isPresent()) {
            PasswordChangeRequest res = new PasswordChangeRequest();
            User user = creator.get();
            // The old password field receives the stored encoded value, because register and the
            // club registration in ClubModelServicesImpl store only encoded passwords.
            res.setOldpassword(user.getPassword());
            res.setUserid(user.getId());
            return res;
        } else {
            throw new RuntimeException("Error: User not found.");
        }
    }

    @Override
    public ResponseEntity<?>  checkEmail(String email, Role role) {
        try {
            // The lookup is by email alone, so an email held by any user, whatever its role,
            // yields 400 BAD_REQUEST; otherwise the result is 202 ACCEPTED.
            Optional<User> user = userDao.findByEmail(email);
            if (user.isPresent()) {
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Email ID is already present");
            }
            return ResponseEntity.status(HttpStatus.ACCEPTED).body("Email ID is Available");
        } catch (Exception e) {
            // A lookup failure is rethrown as a RuntimeException that carries the original
            // message.
            throw new RuntimeException("An error occurred while email:" + e.getMessage());
        }
    }

    @Override
    public ResponseEntity<?> checkMobileNumber(Long mobileNumber, Role role) {
        try {
            // Follows the same pattern as checkEmail, keyed on the mobile number.
            Optional<User> user = userDao.findByMobile(mobileNumber);
            if (user.isPresent()) {
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Mobile number is already present");
            }
            return ResponseEntity.status(HttpStatus.ACCEPTED).body("Mobile number is Availabe");
        } catch (Exception e) {
            throw new RuntimeException("An error occurred while mobile:" + e.getMessage());
        }
    }
}
