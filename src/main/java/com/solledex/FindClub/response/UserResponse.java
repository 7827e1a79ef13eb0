/*
 * Exposes a user's id, name, email, mobile, role, clubid and userid, and leaves out the password
 * and status that User keeps.
 */
package com.solledex.FindClub.response;

import com.solledex.FindClub.model.Role;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserResponse {
	private Long id;
	private String name;
	private String email;
	private Long mobile;
	private Role role;
	private Long clubid;
	private Long userid;
}
