/*
 * Exposes sign-up, sign-in and profile lookup over HTTP under /api/findclub/sign, and each handler
 * passes its input straight to AuthenticationService and returns what the service produces.
 * Register and authenticate take the same UserRequest body and wrap the service's
 * AuthenticationResponse in a 200 reply. The details lookup hands the raw Authorization header on
 * without parsing it. No handler catches exceptions, so failures go to Spring's default error
 * handling.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.request.UserRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.response.UserResponse;
import com.solledex.FindClub.service.AuthenticationService;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/findclub/sign")
@RequiredArgsConstructor
public class LoginAndRegistrationController 
{
	@Autowired
	private  AuthenticationService authenticationService;
	
	@PutMapping("/register")
	public ResponseEntity<AuthenticationResponse> register(@RequestBody UserRequest request) 
	{
		return ResponseEntity.ok(authenticationService.register(request));
	}
	
	@PutMapping("/authenticate")
	public ResponseEntity<AuthenticationResponse> authenticate(@RequestBody UserRequest request)
	{
		return ResponseEntity.ok(authenticationService.authenticate(request));
	}
	
	/**
	 * The service result is returned unwrapped, so the reply is 200 whenever the service returns
	 * normally.
	 */
	@PostMapping("/getuserdetails")
	public UserResponse getDetails(@RequestHeader("Authorization") String token)
	{
		return authenticationService.getDetails(token);
		
	}

}
