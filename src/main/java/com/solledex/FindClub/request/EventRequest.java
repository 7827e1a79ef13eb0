/*
 * Holds an event's identifiers, dates, time, seat count, status and display text, with Lombok
 * generating accessors, equality, both constructors and a builder.
 */
package com.solledex.FindClub.request;

import java.time.LocalDate;
import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class EventRequest {

    /**
     * Every field uses a reference type, so each stays null when built through the no-args
     * constructor or left unset in the builder.
     */
    private Long eventId;
    private Long clubid;

    private String eventTitle;
    private String description;
    private LocalDate eventdate;
    private LocalDate eventStartDate;
    private LocalDate eventEndDate;
    private LocalTime time;
    private Integer seatcount;
    private Boolean status;
    private String djname;
    private String eventimage;

}
