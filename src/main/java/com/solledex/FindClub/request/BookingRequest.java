/*
 * Carries booking details and optional list filter values as a mutable bean; Lombok generates
 * getters, setters, a builder, both constructors, toString and value-based equality.
 */
package com.solledex.FindClub.request;

import java.sql.Time;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class BookingRequest {

    private Long bookId;
    private Long userid;
    private Long clubid;
    private Long eventId;
    private String clubname;
    private Integer noOfMembers;
    private LocalDate bookingDate;
    private Time bookingTime;
    private String qrcode;
    private Boolean qrvalid;

    private Boolean confirmationStatus;
    private String url;

    //filter criteria
    private LocalDate datefilter;
    /**
     * Lombok's equals and hashCode cover the filter fields too, so two requests that differ only
     * in a filter value compare as unequal.
     */
    private String confirmfilter;
    private String cancelfilter;
}
