/*
 * Holds the name, email, password and role of a user account request, with Lombok accessors,
 * builder and constructors.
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
public class UserRequest {
	private String name;
	private String email;
	private String password;
	private Role role;
}
