/*
 * Declares the authentication operations: registering users and logging them in to obtain a JWT,
 * reading a user's details or stored password data from a bearer token, and checking whether an
 * email or mobile number is already taken.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.request.PasswordChangeRequest;
import com.solledex.FindClub.request.UserRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.response.UserResponse;

import org.springframework.http.ResponseEntity;

public interface AuthenticationService {

    public AuthenticationResponse register(UserRequest request);

    public AuthenticationResponse authenticate(UserRequest request);

    UserResponse getDetails(String bearerToken);

    public void pass();

    public PasswordChangeRequest getPassDetails(String bearerToken);

    ResponseEntity<?>  checkEmail(String email, Role role);

    ResponseEntity<?> checkMobileNumber(Long mobileNumber, Role role);
}
