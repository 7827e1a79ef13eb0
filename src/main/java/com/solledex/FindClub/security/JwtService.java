/*
 * Issues HMAC-signed JWTs that identify a user by email and stay valid for the configured number
 * of milliseconds after issue.
 */
package com.solledex.FindClub.security;

import com.solledex.FindClub.model.User;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;

import java.util.Date;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JwtService {

	@Value("${jwt.secret}")
	private String secret;

	@Value("${jwt.expiration}")
	private long expiration;

	// Signed token whose subject is the user's email
	public String generateToken(User user) {
		// expiration is in milliseconds, so with 3600000 a token issued at time t expires at t
		// plus one hour. The secret must be Base64 and long enough for an HMAC-SHA key, or
		// Keys.hmacShaKeyFor throws.
		long now = System.currentTimeMillis();
		return Jwts.builder()
				.subject(user.getEmail())
				.issuedAt(new Date(now))
				.expiration(new Date(now + expiration))
				.signWith(Keys.hmacShaKeyFor(Decoders.BASE64.decode(secret)))
				.compact();
	}
}
