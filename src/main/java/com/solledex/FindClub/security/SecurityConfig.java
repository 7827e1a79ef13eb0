/*
 * Configures Spring Security so that no endpoint needs authentication. It still provides password
 * hashing, user lookup by email and an AuthenticationManager for code that checks credentials
 * itself.
 */
package com.solledex.FindClub.security;

import com.solledex.FindClub.repository.UserRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Every request is let through: the controllers read the Authorization header themselves.
 */
@Configuration
public class SecurityConfig {

	@Autowired
	private UserRepository userRepository;

	@Bean
	public PasswordEncoder passwordEncoder() {
		// BCrypt hashes carry their own salt, so the same password hashes differently each time
		// and must be checked with matches, not compared as strings.
		return new BCryptPasswordEncoder();
	}

	@Bean
	public UserDetailsService userDetailsService() {
		// The username Spring Security asks for is the email, matching User.getUsername; an
		// unknown email raises UsernameNotFoundException.
		return email -> userRepository.findByEmail(email)
				.orElseThrow(() -> new UsernameNotFoundException("User not found"));
	}

	@Bean
	public AuthenticationManager authenticationManager(AuthenticationConfiguration config) throws Exception {
		// Publishes the manager that Spring's authentication configuration builds, so other beans
		// can inject it.
		return config.getAuthenticationManager();
	}

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
		// CSRF protection is off and no HTTP session is created, so each call stands alone and
		// carries any identity only in its own header.
		return http.csrf(csrf -> csrf.disable())
				.sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
				.authorizeHttpRequests(auth -> auth.anyRequest().permitAll())
				.build();
	}
}
