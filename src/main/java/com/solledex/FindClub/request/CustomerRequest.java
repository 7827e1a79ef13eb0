/*
 * Holds the customer fields a request carries, the same as Customer without its id, userid and
 * qrcode; Lombok generates accessors, a builder and both constructors.
 */
package com.solledex.FindClub.request;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CustomerRequest {
	private String name;
	private String email;
	private String password;
	private Long mobile;
	private LocalDate dob;
	private Boolean status;
	private String profile;
	private String address;
	private String location;
}
