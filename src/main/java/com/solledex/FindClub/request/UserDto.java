/*
 * Bundles an email, role, OTP and password in one object; Lombok generates its accessors, builder
 * and constructors.
 */
package com.solledex.FindClub.request;

import com.solledex.FindClub.model.Role;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserDto {
	private String email;
	private Role role;
	private String otp;
	private String password;
}
