/*
 * Holds a password change request's user id, email, old password and the new password entered
 * twice, with Lombok-generated accessors and builder.
 */
package com.solledex.FindClub.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PasswordChangeRequest {
    private Long userid;
    private String email;
    private String oldpassword;
    private String newpassword;
    private String reenterpassword;

}
