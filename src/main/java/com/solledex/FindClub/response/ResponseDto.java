package com.solledex.FindClub.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An outcome such as ("Success", "Password changed successfully.", "Test"): its status, a message
 * for the reader and its type.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseDto {
	private String status;
	private String message;
	private String type;
}
