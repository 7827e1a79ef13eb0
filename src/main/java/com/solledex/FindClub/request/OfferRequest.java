/*
 * Holds an offer's identifiers, date and time window, text and image value, with Lombok supplying
 * accessors, equality, constructors and a builder.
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
public class OfferRequest {

    private Long id;
    private Long clubid;
    private String offerTitle;
    /**
     * The amount is kept as free text rather than a number.
     */
    private String offerAmount;
    private LocalDate startDate;
    private LocalDate endDate;
    private LocalTime starttime;
    private LocalTime endtime;
    private String description;
    private String offerimage;

}
