/*
 * Carries club details as a mutable holder whose getters, setters, builder, equals, hashCode,
 * toString and both constructors are generated by Lombok; every field is an object type, so each
 * stays null unless set.
 */
package com.solledex.FindClub.request;

import com.solledex.FindClub.model.Role;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ClubRequest {

    private Long id;

    private String clubName;

    private String contactPerson;

    private String email;

    private String password;

    private Long mobileNumber;

    private String profileimg;

    private String otp;

    private Boolean status;

    private Long subId;

    private Boolean planStatus;

    private Long duration;

    private Role role;

    private String location;

    private String address;

    /**
     * Boxed Integer, so an unset count stays null rather than zero.
     */
    private Integer totalseatcount;

    private String openingtime;

    private String closingtime;

}
